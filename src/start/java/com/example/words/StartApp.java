/*
 * Runs the app's whole start once under Robolectric with native graphics, driving the main looper
 * by hand, and writes screenshots through shot. The test waits on the view model's word list,
 * polling with both virtual and real time, before it photographs the main screen.
 */
package com.example.words;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import stubs.ContentServer;

/**
 * The start: Robolectric, the Android host here, starts the app as its launcher would, with the
 * content server's stand-in running. StartActivity's splash hands over after 3 s, MainActivity
 * starts with the intent it sent and settles, and a PNG of the splash and of the main screen goes
 * to target/screens. Run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File SCREENS = new File("target/screens");

    /**
     * Draws the decor view into an ARGB bitmap of its current size and writes it as a lossless PNG
     * named after the screen; the view must already be laid out, since a zero width or height
     * makes createBitmap throw.
     */
    private static void shot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        try (ContentServer server = new ContentServer(ContentServer.CONTENT.toAbsolutePath())) {
            StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
            shot(splash, "splash");
            // The splash posts its handover on the main looper, so advancing virtual time by 3 s
            // runs it; the started intent is then read from the shadow.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent intent = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // The word list loads on a background thread; the version check asks on its own.
            long end = System.currentTimeMillis() + 10000;
            // Each round advances the looper 20 ms of virtual time and sleeps 10 ms of real time
            // so background threads can post their results; after 10 s of wall-clock time it stops
            // and the assertion below reports it.
            while (main.wordVm.getwListTemp() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            assertTrue("the word list has loaded", main.wordVm.getwListTemp() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shot(main, "main");
        }
    }
}
