/*
 * Formats a time in milliseconds as an eight-digit day stamp in the device's default time zone.
 */
package app.input;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MotionEvents {
    // the day stamp (year, month, day) that ends the keys of SessionPrefs
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }
}
