/*
 * Receives broadcasts as a BroadcastReceiver and turns each one into a single callback carrying
 * the current connection state, which isConnected works out from the system ConnectivityManager.
 */
package com.nortavex.Models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screen that registered itself through MyApplication.setConnectivityListener when the
 * connection comes or goes, and answers whether the device is connected now.
 */
public class NetworkConnectionReciever extends BroadcastReceiver {

    /**
     * A single static slot shared by every instance; setting it replaces the previous listener,
     * and while it is null no callback is made.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            // Reports the state at the moment the broadcast is handled, read fresh from
            // ConnectivityManager, not any value carried by the intent.
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Falls back to null when the service is unavailable, and with no active network the
        // method returns false rather than failing.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
