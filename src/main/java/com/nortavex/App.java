/*
 * Holds process-wide state: on startup it builds one Room database and publishes itself through
 * the static INSTANCE, so code without a Context can reach the database via get().getDB(). It also
 * keeps a force-update boolean in private SharedPreferences. get() returns null until onCreate has
 * run.
 */
package com.nortavex;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.room.Room;

import com.nortavex.Database.DataBase;

public class App extends Application {

    public static int counter = 0;

    public static Bitmap bmp;
    public static App INSTANCE;
    private static final String DATABASE_NAME = "nortavex_db";
    private DataBase database;
    private static final String KEY_FORCE_UPDATE = "force_update";
    private static final String PREFERENCES = "RoomDemo.preferences";

    public static App get() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The builder is only configured here; Room opens the database file on first use, not at
        // this point.
        database = Room.databaseBuilder(getApplicationContext(),
                DataBase.class, DATABASE_NAME).build();
        // INSTANCE is assigned after the database exists, so anyone reaching it through get()
        // finds getDB() already set.
        INSTANCE = this;
    }

    public DataBase getDB() {
        return database;
    }

    public boolean isForceUpdate() {
        // Defaults to true when the flag has never been written.
        return getSP().getBoolean(KEY_FORCE_UPDATE, true);
    }

    public void setForceUpdate(boolean forceUpdate) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.putBoolean(KEY_FORCE_UPDATE, forceUpdate);
        // apply() writes to disk in the background, but the in-memory value is visible to the next
        // read at once.
        editor.apply();
    }

    private SharedPreferences getSP() {
        return getSharedPreferences(PREFERENCES, MODE_PRIVATE);
    }
}
