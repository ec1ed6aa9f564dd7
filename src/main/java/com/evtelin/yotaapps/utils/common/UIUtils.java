/*
 * Static UI helpers: amount formatting with one fixed US-style pattern, a non-cancellable progress
 * dialog, and simple e-mail and password checks.
 */
package com.evtelin.yotaapps.utils.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UIUtils {

    /**
     * Amounts are shown as "1,234.50"; CurrencyEditText reads the same pattern back.
     */
    public static final String CURRENCY_PATTERN = "#,##0.00";

    public static DecimalFormat currencyFormat() {
        // Builds a new formatter on each call and uses US symbols, so the grouping mark is a comma
        // and the decimal mark a point whatever the device locale.
        return new DecimalFormat(CURRENCY_PATTERN, new DecimalFormatSymbols(Locale.US));
    }

    public static String dollarCurrency(double amount) {
        return currencyFormat().format(amount);
    }

    public static String formatKurs(double amount) {
        // For example 1234.5 gives "$1,234.50".
        return "$" + dollarCurrency(amount);
    }

    public static ProgressDialog generateProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        // Only the length is checked: "abcdefg" passes and "abcdef" fails.
        return password.length() >= 7;
    }
}
