package com.dralafen.files.clean.guard.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeFormatterTest {

    private static String f(long size) {
        return FileSizeFormatter.format(size).toString();
    }

    @Test
    public void bytesStayWholeBelowOneKilobyte() {
        assertEquals("0", FileSizeFormatter.format(0).value);
        assertEquals("0B", f(0));
        assertEquals("1023B", f(1023));
        assertEquals("1.0KB", f(1024));
    }

    @Test
    public void valuesThatWouldRoundTo1024MoveUpAUnit() {
        assertEquals("1023.9KB", f(1023 * 1024 + 921));
        assertEquals("1.0MB", f(1024 * 1024 - 1));
        assertEquals("1.0GB", f(1024L * 1024 * 1024 - 1));
        FileSizeFormatter.FormattedSize size = FileSizeFormatter.format(12_900_000L);
        assertEquals("12.3", size.value);
        assertEquals("MB", size.unit);
    }

    @Test
    public void hugeSizesStayInTheLargestUnit() {
        assertEquals("2048.0TB", f(2048L * 1024 * 1024 * 1024 * 1024));
    }
}
