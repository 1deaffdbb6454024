/*
 * Gives every app test the same setup: before each test a new StandInServer is started and kept in
 * server, the static DataBase and SnackbarManager singletons are cleared by reflection, and every
 * content provider in the manifest is opened. After each test the server is stopped. Subclasses
 * inherit these JUnit hooks. JUnit 4 does not fix the order among several @Before methods in one
 * class, so each hook must work without the others. idleUntil is the polling loop tests use when
 * answers arrive on other threads.
 */
package com.nortavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.StandInServer;

/** What every test of the app shares: the Robolectric runner, and the server stand-in running around each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Replaced before every test; subclasses read its store and the requests it received through
     * this field.
     */
    protected StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandIn.start();
    }

    /** Each test starts as a fresh install: the app's Room singleton from an earlier test is dropped. */
    @Before
    public void freshDatabase() throws Exception {
        // The field is private and static, so it is read by reflection and set on a null receiver;
        // if DataBase renames it, getDeclaredField throws and every test fails in setup.
        java.lang.reflect.Field database = com.nortavex.Database.DataBase.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }

    /**
     * Material's SnackbarManager is one for the whole run (a static) and shows a snackbar only once the one
     * before it has gone, after its animations and timeout; a snackbar left from an earlier test can hold every
     * later one back. A new manager shows the next snackbar at once.
     */
    @Before
    public void forgetSnackbars() throws Exception {
        // The field is looked up by name inside Material's class, so a library that renames it
        // makes this hook throw before any test body runs.
        java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Creates the manifest's content providers as Android does at start (Robolectric only makes them on first use). */
    @Before
    public void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client is enough to create the provider; the client is closed at once
            // because only that creation is wanted.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    @After
    public void stopStandIn() throws Exception {
        // Stopped through the static StandIn entry point, not through the server field.
        StandIn.stop();
    }

    /** Runs the main looper until done holds (Volley answers from its own threads), for at most 20 s. */
    public static boolean idleUntil(BooleanSupplier done) {
        Clock clock = Clock.systemUTC();
        // The deadline is fixed once at 20000 ms from the first pass; each condition check does
        // not extend it.
        long end = clock.millis() + 20000;
        while (clock.millis() < end) {
            // idle runs every task queued on the main looper so far, so callbacks that worker
            // threads posted since the last pass run before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                // The 5 ms pause lets worker threads move on between passes, so there are at most
                // about 4000 passes in 20 s.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A false result means the deadline passed; callers wrap the call in assertTrue.
        return false;
    }
}
