/*
 * Asks the ConnectivityManager whether an active network exists and is connected.
 */
package com.example.encomplas.fmi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * @return true when the device has a connected network
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no active network, for example in airplane mode.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Connected means a network is up, not that the server can be reached.
        return networkInfo != null && networkInfo.isConnected();
    }
}
