package com.droidnet;

/**
 * Stand-in for the DroidNet library's listener (the library is not served): told whether a network is
 * connected, once when it registers and again on each change.
 */
public interface DroidListener {

    void onInternetConnectivityChanged(boolean isConnected);
}
