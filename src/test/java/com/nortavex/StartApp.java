/*
 * Runs the app from its launcher as one JUnit test. It builds each screen, waits until that screen
 * finishes or starts another, and follows up to five screens. It then prints the last screen's
 * class, title and visible texts and draws its window to a PNG file. A failure along the way is
 * printed rather than thrown, so the last screen reached is still reported.
 */
package com.nortavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app from the manifest's launcher intent
 * with the server stand-in running, follows the screens it opens by itself, and prints what the last one
 * shows (its title and visible texts, and target/start-screen.png), or what stops it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The package name is fixed here rather than taken from the application context.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.nortavex");
        Activity activity = null;
        try {
            // Ends when a screen starts nothing, giving a null intent, or after five screens.
            for (int screen = 0; intent != null && screen < 5; screen++) {
                System.out.println("[start] " + intent.getComponent().getClassName());
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                // The lambda needs a variable that never changes, and activity is reassigned by
                // the loop.
                Activity shown = activity;
                Start.settleUntil(() -> shown.isFinishing() || shadowOf(shown).peekNextStartedActivity() != null);
                // Null when the screen only finished or the wait ran out, which ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } catch (Throwable stop) {
            System.out.println("[start] stopped by:");
            stop.printStackTrace(System.out);
        }
        // activity stays null only when the first screen could not be built.
        if (activity == null) return;
        View root = activity.getWindow().getDecorView();
        System.out.println("[screen] " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(root);
        // A window that was never laid out has zero size, and createBitmap needs at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] picture: target/start-screen.png");
    }

    private static void print(View view) {
        // isShown checks the view and all its ancestors, so a hidden subtree prints nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[screen]   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
