/*
 * Each call builds its own SimpleDateFormat, because that class keeps state while it works and one
 * shared instance could mix up calls from several threads.
 */
package com.ixdalix.hotvideo.service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes and reads dates in one pattern, both in UTC.
 */
public class ProjectDateUtils {

    private static final String FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";

    public static String dateToString(Date date) {
        return utcFormat().format(date);
    }

    public static Date dateFromUtc(String date) {
        try {
            // parse(String) may stop before the end, so text after a matching date is ignored;
            // text that does not match becomes an unchecked IllegalArgumentException.
            return utcFormat().parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }
}
