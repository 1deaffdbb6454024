/*
 * Sets up shared state when the app process starts: onCreate initializes DroidNet and stores this
 * instance and its Resources in static fields, which are read through getInstance and resources.
 */
package com.nortavex.Models;

import android.app.Application;
import android.content.res.Resources;

import com.droidnet.DroidNet;

public class MyApplication extends Application {

    public static Resources resources;

    @Override
    public void onCreate() {
        super.onCreate();

        DroidNet.init(this);

        mInstance = this;
        resources = this.getResources();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        DroidNet.getInstance().removeAllInternetConnectivityChangeListeners();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized MyApplication getInstance() {

        return mInstance;
    }

    private static MyApplication mInstance;

    /**
     * Writes a single static slot, so each call replaces the listener set by the call before.
     */
    public void setConnectivityListener(NetworkConnectionReciever.ConnectivityReceiverListener listener) {

        NetworkConnectionReciever.connectivityReceiverListener = listener;
    }
}
