// Stand-in for MaterialShowcaseView, not served at a version the sources can use: one item of a
// sequence, a plain overlay over the activity's content with its text and a dismiss button, put
// below its target view, or above it when the target is in the lower half.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final Activity activity;
    private final View target;
    private final LinearLayout box;
    private MaterialShowcaseSequence sequence;

    MaterialShowcaseView(Activity activity, View target, String content, String dismissText) {
        super(activity);
        this.activity = activity;
        this.target = target;
        // The layer is one flat dim colour with no cut-out around the target, unlike the library,
        // which draws a highlight shape (a circle by default) around the target view.
        setBackgroundColor(Color.argb(221, 0, 0, 0));
        // Taps on the overlay don't reach the screen under it.
        setClickable(true);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(padding, padding, padding, padding);
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(18);
        contentView.setGravity(Gravity.CENTER);
        box.addView(contentView);
        TextView dismissView = new TextView(activity);
        dismissView.setText(dismissText);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setTextSize(16);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setPadding(padding, padding / 2, padding, padding / 2);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        box.addView(dismissView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void show(MaterialShowcaseSequence sequence, long delay) {
        this.sequence = sequence;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay appears at once when the delay ends, with no fade-in, unlike the library,
        // which fades its view in by default.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    placeBox(content);
                    content.addView(MaterialShowcaseView.this, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }, delay);
    }

    private void placeBox(ViewGroup content) {
        int[] targetAt = new int[2];
        int[] contentAt = new int[2];
        target.getLocationInWindow(targetAt);
        content.getLocationInWindow(contentAt);
        int top = targetAt[1] - contentAt[1];
        LayoutParams params = (LayoutParams) box.getLayoutParams();
        if (top + target.getHeight() / 2 < content.getHeight() / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = top + target.getHeight();
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = content.getHeight() - top;
        }
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        sequence.onItemDismissed(this);
    }
}
