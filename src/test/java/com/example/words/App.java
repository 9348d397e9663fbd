/*
 * Test helpers that drive the app through its own screens and Robolectric's main looper. launch
 * resets the held database and follows the splash to MainActivity, settle and awaitThreads bridge
 * real background threads and the virtual clock, and the rest read the navigation host, drawer
 * menu, dialogs and list rows, most of them idling the looper so posted work has run before a test
 * asserts.
 */
package com.example.words;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would, from its launcher, for the tests. */
final class App {
    private App() {
    }

    /** Starts StartActivity and, when its splash hands over, MainActivity with the intent it sent. */
    static MainActivity launch() {
        // Each test is a fresh install, while the held database would outlive it in this JVM.
        WordDatabase.setINSTANCE1(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 3 s of virtual time covers the splash's delayed handover; the started intent is then
        // replayed into MainActivity so it sees the same extras.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // launch returns only once the first list load has reached the view model, so tests may
        // call getwListTemp without a null check.
        settle("the word list's first load", () -> main.wordVm.getwListTemp() != null);
        return main;
    }

    /**
     * Runs the main looper, letting background threads work, until the condition holds; fails,
     * naming what it waited for, when it doesn't within 10 s.
     */
    static void settle(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each round, so one already true costs only the final
        // idle; otherwise virtual looper time and real sleep alternate so background threads can
        // finish and post back.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The final idle runs whatever the condition's arrival posted in turn.
        idle();
    }

    /** Runs what the main thread has been handed, for steps that stay on it. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The threads alive now, to tell the ones that the app starts next. */
    static Set<Thread> threads() {
        return Thread.getAllStackTraces().keySet();
    }

    /** Waits for the threads that the app started since then (its requests), then runs what they handed on. */
    static void awaitThreads(Set<Thread> before) throws InterruptedException {
        for (Thread thread : threads()) {
            // Only new threads with the default Thread- name count, which leaves out pools and
            // framework threads that name themselves; each gets 10 s to end.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
                assertFalse("timed out waiting for " + thread.getName(), thread.isAlive());
            }
        }
        idle();
    }

    static void insert(MainActivity main, Word... words) {
        // The wait counts on the list growing by exactly words.length; an insert that adds fewer
        // rows times out.
        int before = main.wordVm.getwListTemp().size();
        main.wordVm.vwInsertWords(words);
        settle("the inserted words in the list", () -> main.wordVm.getwListTemp().size() == before + words.length);
    }

    static void drawer(MainActivity main, int itemId) {
        NavigationView navigationView = main.findViewById(R.id.navView1);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static AlertDialog dialog() {
        // The cast fails with ClassCastException if the latest dialog is not an androidx
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static Fragment screen(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String title(MainActivity main) {
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    /** The text of the given view in each card that the list shows, top first. */
    static List<String> column(MainActivity main, int viewId) {
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        List<String> texts = new ArrayList<>();
        // Only attached rows are read, so cards scrolled out of view are missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** Swipes a card of the list to the end with the finger. */
    static void swipe(RecyclerView list, int index) {
        Dialog before = ShadowDialog.getLatestDialog();
        View card = list.getChildAt(index);
        // The finger goes from x=5 to the list's full width in ten even steps 10 ms apart, at the
        // card's vertical middle.
        float y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // Compares by identity with the dialog seen before, so a swipe that shows no new dialog
        // times out.
        settle("the swipe's dialog", () -> ShadowDialog.getLatestDialog() != before);
    }
}
