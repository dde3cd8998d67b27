/*
 * Static helpers that format values for display: ISO-style timestamps with a colon in the zone
 * offset, dip-to-pixel conversion, clock-style durations, rating and view-count labels, and
 * relative "time ago" text. The rating and view labels share roundingNumber for their one-decimal
 * output.
 */
package com.ixdalix.hotvideo.service;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.TypedValue;

import com.ixdalix.hotvideo.model.Video;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommonUtils {

    public static final String FACEBBOOK_PACKAGE = "com.facebook.katana";
    public static final String TWITTER_PACKAGE = "com.twitter.android";

    /**
     * A null date gives null. Otherwise the result uses the device's default time zone.
     */
    public static String convertDateToString(Date date) {
        String dateISO = null;
        if (date == null) {
            dateISO = null;
        } else {
            final String FORMAT_DATE_ISO = "yyyy-MM-dd'T'HH:mm:ss";
            final String FORMAT_DATE_TIMEZONE = "Z";
            SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE_ISO);
            SimpleDateFormat timeZoneFormat = new SimpleDateFormat(FORMAT_DATE_TIMEZONE);

            dateFormat.setTimeZone(TimeZone.getDefault());
            timeZoneFormat.setTimeZone(TimeZone.getDefault());
            // The "Z" pattern yields an offset such as "+0530". It is split after three characters
            // and a colon is inserted, giving "+05:30" after the local yyyy-MM-ddTHH:mm:ss part.
            String time = timeZoneFormat.format(date);

            dateISO = dateFormat.format(date) + time.substring(0, 3) + ":" + time.substring(3);
        }

        return dateISO;
    }


    /**
     * Scales dips by the context's display density; on a 2.0-density screen, 16 dips gives 32.0
     * pixels.
     */
    public static float getPixel(Context context, int dips) {
        Resources r = context.getResources();
        return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, r.getDisplayMetrics());
    }

    /**
     * Takes seconds. 45 gives "0:45". 125 gives 2 minutes and 5 seconds, "2:05". 3725 gives 62
     * minutes, which splits into 1 hour and 2 minutes, "1:02:05". Hours are not zero-padded.
     */
    public static String calculateDuration(long duration) {
        String durationString;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        if (duration < 60) {
            durationString =  "0:" + decimalFormat.format(duration);
        } else  {
            int seconds;
            seconds = (int)(duration % 60);
            int minutes = (int)(duration / 60);
            if (minutes < 60) {
                durationString = minutes + ":" + decimalFormat.format(seconds);
            } else {
                int hours = minutes / 60;
                minutes = minutes % 60;
                durationString = hours + ":" + decimalFormat.format(minutes) +":" + decimalFormat.format(seconds);
            }
        }

        return durationString;

    }

    public static String getRating(Video video) {
        return  "Rating: " + roundingNumber(video.getRating()) + " - " + roundingViews(video.getViewCount());
    }

    /**
     * "#.0" always prints one decimal digit and no forced leading zero, so 4.56 gives "4.6" and
     * 0.5 gives ".5".
     */
    public static String roundingNumber(double number) {
        DecimalFormat oneDecimalFormat = new DecimalFormat("#.0");
        return   oneDecimalFormat.format(number);
    }

    /**
     * 999 gives "999 views". 1500 has 1 whole thousand, so it takes the K branch: 1.5, "1.5K
     * views". 2,345,678 has 2345 whole thousands, above 1000, so it takes the M branch: 2.345,
     * "2.3M views". The M value is built from the truncated thousands.
     */
    public static String roundingViews(long view) {
        String views = null;
        if (view < 1000) {
            views = view + " views";
        } else
        {
            long thounsandViews = view / 1000;
            if (thounsandViews >  1000) {
                double millionViews = thounsandViews / 1000d;
                views = roundingNumber(millionViews) + "M views";
            } else {
                double thounsandsViews = view / 1000d;
                views = roundingNumber(thounsandsViews) + "K views";
            }
        }

        return views;

    }

    /**
     * Expects epoch milliseconds; a null createdAt fails when unboxed. The date is formatted and
     * reparsed through ProjectDateUtils, and DateUtils then phrases the gap to the current time
     * with no minimum resolution.
     */
    public static String getPublishedRelativeTime(Long createdAt) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(createdAt);
        String dataString = ProjectDateUtils.dateToString(date);
        Date gmtDate = ProjectDateUtils.dateFromUtc(dataString);
        long gmtTime = gmtDate.getTime();
        CharSequence relative = DateUtils.getRelativeTimeSpanString(gmtTime, rightNow.getTimeInMillis(), 0);
        return relative.toString();
    }

}
