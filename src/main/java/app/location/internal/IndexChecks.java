package app.location.internal;

import java.util.Locale;

public final class IndexChecks {
    private IndexChecks() {
    }

    /**
     * Message for a position outside 0..size; a negative size is itself an error.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return String.format(Locale.ROOT, "%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return String.format(Locale.ROOT, "%s (%s) must not be greater than size (%s)", desc, index, size);
    }
}
