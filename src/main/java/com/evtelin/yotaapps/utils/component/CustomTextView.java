/*
 * Subclasses AppCompatTextView with the three usual View constructors, each passing its arguments
 * straight to the parent, so layouts can name this type while it adds no behaviour.
 */
package com.evtelin.yotaapps.utils.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TextView that the app's layouts use for their labels.
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
