package app.location.internal;

import androidx.annotation.GuardedBy;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormatter {
    static {
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    }

    /**
     * Shared scratch buffer. Per the annotation, callers must lock on this builder while they use
     * it.
     */
    @GuardedBy("sharedStringBuilder")
    public static final StringBuilder sharedStringBuilder = new StringBuilder(33);

    /**
     * Appends j milliseconds as days, hours, minutes, seconds and millis, skipping zero units. For
     * example, 90061001 gives "1d1h1m1s1ms" and 0 gives "0s".
     */
    public static void appendDuration(long j, StringBuilder sb) {
        if (j == 0) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        boolean isMinValue = false;
        if (j < 0) {
            sb.append("-");
            // Negating Long.MIN_VALUE overflows back to itself, so MAX_VALUE is used for the day
            // count instead.
            if (j == Long.MIN_VALUE) {
                j = Long.MAX_VALUE;
                isMinValue = true;
            } else {
                j = -j;
            }
        }
        int i = (j > 86400000L ? 1 : (j == 86400000L ? 0 : -1));
        if (i >= 0) {
            sb.append(j / 86400000L);
            sb.append("d");
            j %= 86400000L;
        }
        // Long.MAX_VALUE stood in for the magnitude; use the true remainder past whole days.
        if (isMinValue) {
            j = 775808 + 25200000;
        }
        if (j >= 3600000) {
            sb.append(j / 3600000);
            sb.append("h");
            j %= 3600000;
        }
        if (j >= 60000) {
            sb.append(j / 60000);
            sb.append("m");
            j %= 60000;
        }
        if (j >= 1000) {
            sb.append(j / 1000);
            sb.append("s");
            j %= 1000;
        }
        if (j <= 0) {
            return;
        }
        sb.append(j);
        sb.append("ms");
    }


}
