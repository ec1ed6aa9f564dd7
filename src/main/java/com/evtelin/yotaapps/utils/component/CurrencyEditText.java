package com.evtelin.yotaapps.utils.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * An amount field. It reads what the user typed or what UIUtils.formatKurs / dollarCurrency wrote,
 * for example "1,234.50" or "$1,234.50".
 */
public class CurrencyEditText extends AppCompatEditText {
    private static final DecimalFormat FORMAT = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));

    public CurrencyEditText(Context context) {
        super(context);
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws ParseException when the field holds no number, for example when it is empty.
     */
    public double getCurrencyDouble() throws ParseException {
        String text = getText() == null ? "" : getText().toString().trim();
        if (text.startsWith("$")) text = text.substring(1).trim();
        synchronized (FORMAT) {
            return FORMAT.parse(text).doubleValue();
        }
    }

    /**
     * The amount as a plain number, "1234.5" for "1,234.50", or "" for an empty field.
     */
    public String getCurrencyText() throws ParseException {
        if (getText() == null || getText().toString().trim().isEmpty()) return "";
        return String.valueOf(getCurrencyDouble());
    }
}
