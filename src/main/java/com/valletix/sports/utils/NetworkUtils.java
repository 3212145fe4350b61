package com.valletix.sports.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks, plus per-screen flags remembering that the user agreed to play or upload
 * over mobile data during this process's life.
 */
public class NetworkUtils {

    // AllSearchVideoDeatailActivity: playing over mobile data was allowed
    public static boolean allowMobileData = false;
    // ThreeFragment: playing over mobile data was allowed
    public static boolean allowMobilePlay = false;
    // TeamVoteDetailActivity: playing over mobile data was allowed
    public static boolean mobileDataAllowed = false;
    // TeachingDetailActivity: playing over mobile data was confirmed
    public static boolean mobileDataConfirmed = false;
    // UpLoadVideoActivity: uploading over mobile data was allowed
    public static boolean useMobileData = false;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * True when the active, connected network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /**
     * True when the active, connected network is mobile data.
     */
    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileConnected(Context context) {
        return isMobile(context);
    }
}
