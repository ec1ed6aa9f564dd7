package com.evtelin.yotaapps.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * The server's date format; chat messages written on the device use it too.
     */
    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_FORMAT = "dd MMM yyyy, HH:mm";

    public static String getTime() {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Turns a server date into one with the month's name; anything else is returned as it came.
     */
    public static String convertDateNames(String date) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date);
            return new SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
