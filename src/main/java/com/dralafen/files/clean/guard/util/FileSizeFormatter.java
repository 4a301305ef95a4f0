package com.dralafen.files.clean.guard.util;

import java.util.Locale;

public final class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A size split into number text and unit, e.g. "12.3" and "MB". toString() joins them
     * ("12.3MB") for callers that want one string.
     */
    public static final class FormattedSize {
        public final String value;
        public final String unit;

        FormattedSize(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return value + unit;
        }
    }

    /**
     * Bytes below 1024 stay whole ("0" B for nothing); larger sizes take the largest 1024-based unit
     * whose value still shows below 1024 with one decimal.
     */
    public static FormattedSize format(long size) {
        if (size < 1024) {
            return new FormattedSize(String.valueOf(size), UNITS[0]);
        }
        double value = size / 1024.0;
        int unit = 1;
        while (value >= 1023.95 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new FormattedSize(String.format(Locale.US, "%.1f", value), UNITS[unit]);
    }
}
