/*
 * Reports the active connection's type as a ConnectivityManager constant. It returns -1 when there
 * is no manager, no active network, or the network is not connected.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前连接的类型：-1 没有网络，ConnectivityManager.TYPE_WIFI（1）为 Wi-Fi，
     * ConnectivityManager.TYPE_MOBILE（0）等为流量
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting also counts as no network.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
