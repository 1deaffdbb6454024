package com.droidnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DroidNet library (not served): a connectivity listener on Android's ConnectivityManager.
 * init() once per process; each listener hears the current state when it registers (at once on the main thread)
 * and again whenever the connectivity broadcast changes it.
 */
public class DroidNet {

    private static DroidNet instance;
    private final Context context;
    private final List<DroidListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private DroidNet(Context context) {
        this.context = context;
        connected = isConnected();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean now = isConnected();
                if (now == connected) return;
                connected = now;
                for (DroidListener listener : new ArrayList<>(listeners)) listener.onInternetConnectivityChanged(now);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static DroidNet init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new DroidNet(context.getApplicationContext());
        return instance;
    }

    public static DroidNet getInstance() {
        if (instance == null) throw new IllegalStateException("DroidNet.init(context) was not called");
        return instance;
    }

    public void addInternetConnectivityListener(DroidListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        // at once on the main thread, so a screen registering in onCreate knows the state before it goes on
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onInternetConnectivityChanged(connected = isConnected());
            return;
        }
        handler.post(() -> {
            if (listeners.contains(listener)) listener.onInternetConnectivityChanged(connected = isConnected());
        });
    }

    public void removeInternetConnectivityChangeListener(DroidListener listener) {
        listeners.remove(listener);
    }

    public void removeAllInternetConnectivityChangeListeners() {
        listeners.clear();
    }

    /**
     * Connected here means only that the active network reports itself connected, whereas the
     * DroidNet library also checks that the internet can actually be reached.
     */
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
