package com.evtelin.yotaapps.utils.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evtelin.yotaapps.utils.common.UIUtils;

import java.text.ParseException;

/**
 * An amount field. It reads what the user typed or what UIUtils.dollarCurrency / formatKurs wrote,
 * for example "1,234.50" or "$1,234.50", with UIUtils.currencyFormat.
 */
public class CurrencyEditText extends AppCompatEditText {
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
        String text = getText().toString().trim();
        if (text.startsWith("$")) text = text.substring(1).trim();
        return UIUtils.currencyFormat().parse(text).doubleValue();
    }

    /**
     * The amount as a plain number, "1234.5" for "1,234.50", or "" for an empty field.
     */
    public String getCurrencyText() throws ParseException {
        if (getText().toString().trim().isEmpty()) return "";
        return String.valueOf(getCurrencyDouble());
    }
}
