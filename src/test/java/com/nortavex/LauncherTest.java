/*
 * Checks two start-up facts: the package's launch intent starts Splashscreen2, and
 * Constants.isConnected reports reachability as the test server allows it.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import java.time.Clock;

/** The build's ground: the manifest's launcher, and the app's reachability check through the stand-in. */
public class LauncherTest extends AppTest {

    @Test
    public void launcherIntentStartsTheSplashScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.nortavex");
        assertEquals(Splashscreen2.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void reachabilityCheckFollowsTheStandIn() {
        Context context = RuntimeEnvironment.getApplication();
        // blockingFirst waits for the first value the check emits.
        assertTrue(Constants.isConnected(context).blockingFirst());

        server.hosts.remove("www.google.com");
        Clock clock = Clock.systemUTC();
        long start = clock.millis();
        assertFalse(Constants.isConnected(context).blockingFirst());
        // The failure must arrive within 2000 ms, which rules out waiting for a timeout.
        assertTrue("refused at once", clock.millis() - start < 2000);
    }
}
