/*
 * getNetworkType folds the active NetworkInfo from ConnectivityManager into the four TYPE_
 * constants. isNetworkAvailable only compares that result with TYPE_NONE.
 */
package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * 0 no connection, 1 Wi-Fi, 2 mobile data, 3 any other connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected, such as one still connecting, counts as
        // none, just like a missing network or manager.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            default:
                // Any platform type other than Wi-Fi or mobile, such as Ethernet, lands here.
                return TYPE_OTHER;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != TYPE_NONE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager yields null, which the check in getNetworkType turns into TYPE_NONE.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
