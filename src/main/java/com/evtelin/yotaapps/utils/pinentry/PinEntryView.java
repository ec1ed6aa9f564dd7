/*
 * Turns an EditText into a fixed-length numeric code field. init limits input to DIGITS numbers,
 * hides the cursor and background, and adds a watcher that passes the text to the listener once it
 * reaches DIGITS characters. onDraw replaces the normal text drawing with DIGITS outlined boxes
 * spread across the padded width, each holding its typed character.
 */
package com.evtelin.yotaapps.utils.pinentry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.evtelin.yotaapps.R;

/**
 * A four-digit code entry drawn as four boxes. The box the next digit goes to is drawn in the
 * accent colour (ACCENT_CHARACTER). The OnPinEnteredListener gets the code as soon as the fourth
 * digit is typed, before any text watcher added later.
 */
public class PinEntryView extends AppCompatEditText {
    public static final int ACCENT_CHARACTER = 2;
    /**
     * One value sets the input limit, the minimum width, the box count and the length that fires
     * the listener.
     */
    private static final int DIGITS = 4;

    /**
     * Always ACCENT_CHARACTER, so in onDraw only focus and text length decide which box is
     * accented.
     */
    @AccentType
    private final int accentType = ACCENT_CHARACTER;
    private OnPinEnteredListener onPinEnteredListener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int accentColor;

    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }

    public PinEntryView(Context context) {
        super(context);
        init(context);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        accentColor = ContextCompat.getColor(context, R.color.backgroundTop);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * density);
        // The text never exceeds DIGITS characters, so the watcher can test for exact equality.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        // 48 dp per box: 192 by 48 px at density 1.
        setMinWidth((int) (DIGITS * 48 * density));
        setMinHeight((int) (48 * density));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again whenever the text returns to DIGITS characters, for example after
                // the last digit is deleted and typed again.
                if (s.length() == DIGITS && onPinEnteredListener != null) {
                    onPinEnteredListener.onPinEntered(s.toString());
                }
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener onPinEnteredListener) {
        this.onPinEnteredListener = onPinEnteredListener;
    }

    public void clearText() {
        setText("");
    }

    /**
     * super.onDraw is not called, so the EditText's own text and cursor are never drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = getText() == null ? "" : getText();
        // At 200 px width with no padding the boxes are 50 px wide with a 6.25 px margin, so box 1
        // spans 56.25 to 93.75.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DIGITS;
        float margin = boxWidth / 8;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        // ascent is negative, so this centres the glyphs vertically between top and bottom.
        float baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < DIGITS; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            // Accents the box at the index equal to the text length, capped at the last box: 2
            // digits light box 2, and 4 digits light box 3.
            boolean accent = accentType == ACCENT_CHARACTER && isFocused()
                    && i == Math.min(text.length(), DIGITS - 1);
            boxPaint.setColor(accent ? accentColor : Color.GRAY);
            canvas.drawRect(left + margin, top, left + boxWidth - margin, bottom, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
