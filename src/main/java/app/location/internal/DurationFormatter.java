/*
 * Formats a millisecond duration as a compact string of day, hour, minute, second and millisecond
 * units, appended to a caller's StringBuilder. Units are taken largest first by division and
 * remainder, and any unit whose count is zero is left out.
 */
package app.location.internal;

import android.text.format.DateUtils;

import androidx.annotation.GuardedBy;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormatter {
    static {
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    }

    /**
     * Callers are expected to synchronize on this builder itself before using it.
     */
    @GuardedBy("sharedStringBuilder")
    public static final StringBuilder sharedStringBuilder = new StringBuilder(33);

    /**
     * Appends millis milliseconds as days, hours, minutes, seconds and millis, skipping zero units. For
     * example, 90061001 gives "1d1h1m1s1ms" and 0 gives "0s".
     */
    public static void appendDuration(long millis, StringBuilder sb) {
        if (millis == 0) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        boolean isMinValue = false;
        // The sign is written once at the front and the rest of the method works on the magnitude,
        // so -1500 gives "-1s500ms".
        if (millis < 0) {
            sb.append("-");
            // Negating Long.MIN_VALUE overflows back to itself, so Long.MAX_VALUE is used for the
            // day count and the flag marks this case.
            if (millis == Long.MIN_VALUE) {
                millis = Long.MAX_VALUE;
                isMinValue = true;
            } else {
                millis = -millis;
            }
        }
        // Only a result of 0 or 1 leads to a day count, so exactly 86400000 prints "1d" with
        // nothing after it.
        int dayComparison = (millis > DateUtils.DAY_IN_MILLIS ? 1 : (millis == DateUtils.DAY_IN_MILLIS ? 0 : -1));
        if (dayComparison >= 0) {
            sb.append(millis / DateUtils.DAY_IN_MILLIS);
            sb.append("d");
            millis %= DateUtils.DAY_IN_MILLIS;
        }
        // Long.MAX_VALUE stood in for the magnitude; use the true remainder past whole days.
        if (isMinValue) {
            millis = 775808 + 25200000;
        }
        if (millis >= DateUtils.HOUR_IN_MILLIS) {
            sb.append(millis / DateUtils.HOUR_IN_MILLIS);
            sb.append("h");
            millis %= DateUtils.HOUR_IN_MILLIS;
        }
        if (millis >= DateUtils.MINUTE_IN_MILLIS) {
            sb.append(millis / DateUtils.MINUTE_IN_MILLIS);
            sb.append("m");
            millis %= DateUtils.MINUTE_IN_MILLIS;
        }
        if (millis >= DateUtils.SECOND_IN_MILLIS) {
            sb.append(millis / DateUtils.SECOND_IN_MILLIS);
            sb.append("s");
            millis %= DateUtils.SECOND_IN_MILLIS;
        }
        // Here millis is between 0 and 999; a zero remainder is dropped, so 2000 gives just "2s".
        if (millis <= 0) {
            return;
        }
        sb.append(millis);
        sb.append("ms");
    }


}
