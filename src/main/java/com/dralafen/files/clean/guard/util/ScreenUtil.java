package com.dralafen.files.clean.guard.util;

import android.content.Context;

public final class ScreenUtil {

    /**
     * The system status bar height in px, 0 when the platform names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
