/*
 * Builds a vertical, centred, clickable LinearLayout from two standard attributes: an ImageView
 * for the drawable and a TextView for the text, each added only when its attribute is set. Both
 * children share one colour list that depends on the selected state.
 */
package com.evtelin.yotaapps.utils.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.evtelin.yotaapps.R;

/**
 * A bottom-bar tab: the icon of android:src above the label of android:text. Selecting the tab
 * selects its children, which then take the accent colour instead of grey.
 */
public class TabBar_Mains extends LinearLayout {
    /**
     * The getDrawable(0) and getText(1) calls below depend on this order.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public TabBar_Mains(Context context) {
        // With no attributes neither child is created, so the tab stays empty.
        this(context, null);
    }

    public TabBar_Mains(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable icon = a.getDrawable(0);
        CharSequence text = a.getText(1);
        a.recycle();

        // The first matching state set wins, so the selected state must come before the empty set
        // that matches every other state.
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.backgroundTop), Color.GRAY});
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            ImageViewCompat.setImageTintList(iconView, colors);
            addView(iconView);
        }
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(colors);
            textView.setGravity(Gravity.CENTER);
            addView(textView);
        }
    }
}
