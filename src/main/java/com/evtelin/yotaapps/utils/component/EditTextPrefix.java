/*
 * Subclasses AppCompatEditText with the three usual View constructors, each passing its arguments
 * straight to the parent, so it behaves exactly as a plain AppCompatEditText.
 */
package com.evtelin.yotaapps.utils.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The EditText of the withdrawal form's account fields.
 */
public class EditTextPrefix extends AppCompatEditText {
    public EditTextPrefix(Context context) {
        super(context);
    }

    public EditTextPrefix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPrefix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
