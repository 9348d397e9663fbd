/*
 * Checks downloading units and the remote version check against a local ContentServer serving a
 * content folder, either the shared one or a temp folder written per test. Results are read from
 * the shared preferences file db_name, the shown screen, toasts and the drawer's red dot; one test
 * installs a default uncaught-exception handler so that late answers on background threads, after
 * the screen is gone, fail the test instead of going unnoticed.
 */
package com.example.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import stubs.ContentServer;

/** Download and the version check, against the content server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndVersionTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("db_name", Context.MODE_PRIVATE);
    }

    private static void download(MainActivity main) {
        // Download lies under the unit operations item, so the drawer is switched to that group
        // first.
        App.drawer(main, R.id.menu_item_unit_operation);
        App.drawer(main, R.id.menu_download);
    }

    private static int redDot(MainActivity main) {
        NavigationView navigationView = main.findViewById(R.id.navView1);
        // The dot lives in the About item's action view; the tests compare its visibility with
        // VISIBLE and INVISIBLE.
        return navigationView.getMenu().findItem(R.id.menu_item_about).getActionView().findViewById(R.id.menu_red_dot).getVisibility();
    }

    @Test
    public void downloadListsRemoteUnitsAndStoresTheClickedOne() throws Exception {
        try (ContentServer server = new ContentServer(ContentServer.CONTENT.toAbsolutePath())) {
            MainActivity main = App.launch();
            download(main);
            App.settle("the remote unit list", () -> App.screen(main) instanceof ReadFragment);
            assertEquals("Download unit", App.title(main));
            ListView list = main.findViewById(R.id.listview_read_file);
            assertEquals("animals.json", list.getAdapter().getItem(0));
            assertEquals("fruits.json", list.getAdapter().getItem(1));
            list.performItemClick(null, 0, 0);
            App.settle("the downloaded unit's words", () -> App.screen(main) instanceof WordFragment && main.wordVm.getwListTemp().size() == 3);
            assertEquals("animals", App.title(main));
            assertEquals(Arrays.asList("horse", "dog", "cat"), App.column(main, R.id.item_text_english));
            // The stored name joins the default database file and the downloaded unit's file with
            // an exclamation mark, and position is expected to be -1 after a download.
            assertEquals("word_database.db!animals.db", prefs().getString("name", ""));
            assertEquals(-1, prefs().getInt("position", 0));
            // The unit is stored as its own database file, named after the JSON file without
            // .json.
            assertTrue(main.getDatabasePath("animals.db").exists());
        }
    }

    @Test
    public void downloadErrorsShowAsToast() throws Exception {
        MainActivity main = App.launch();
        Path content = Files.createTempDirectory("content");
        Files.createDirectory(content.resolve("json"));
        // The list names gone.json, which the folder lacks, and broken.json, which holds HTML, so
        // the first click fails to fetch and the second fails to parse.
        Files.writeString(content.resolve("json/unitlist.json"), "[\"gone.json\", \"broken.json\"]");
        Files.writeString(content.resolve("json/broken.json"), "<html>Not Found</html>");
        try (ContentServer server = new ContentServer(content)) {
            download(main);
            App.settle("the remote unit list", () -> App.screen(main) instanceof ReadFragment);
            ListView list = main.findViewById(R.id.listview_read_file);
            list.performItemClick(null, 0, 0);
            App.settle("the failure toast", () -> "Filed!".equals(ShadowToast.getTextOfLatestToast()));
            list.performItemClick(null, 1, 1);
            App.settle("the parse error toast", () -> ShadowToast.getTextOfLatestToast().contains("JsonSyntaxException"));
            assertTrue(App.screen(main) instanceof ReadFragment);
            // Neither failure switches the stored unit away from the default file.
            assertEquals("word_database.db", prefs().getString("name", ""));
            main.onSupportNavigateUp();
            App.idle();
            // Deleting the list turns the next download into a fetch failure with the same toast;
            // the toasts are reset first so the settle cannot match the earlier one.
            Files.delete(content.resolve("json/unitlist.json"));
            ShadowToast.reset();
            download(main);
            App.settle("the failure toast", () -> "Filed!".equals(ShadowToast.getTextOfLatestToast()));
        }
        // With the server closed the connection is refused; the toast names the exception class
        // and the app stays on the word list.
        download(main);
        App.settle("the exception toast", () -> ShadowToast.getTextOfLatestToast().contains("Exception"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertTrue(App.screen(main) instanceof WordFragment);
    }

    @Test
    public void newerRemoteVersionShowsTheRedDot() throws Exception {
        MainActivity first = App.launch();
        // The first launch, with no server, stores the app's own version.
        assertEquals("1.0", prefs().getString("version", ""));
        assertEquals(View.INVISIBLE, redDot(first));
        try (ContentServer server = new ContentServer(ContentServer.CONTENT.toAbsolutePath())) {
            MainActivity second = App.launch();
            // The second launch reads version 1.1 from the shared content and stores it.
            App.settle("the red dot", () -> redDot(second) == View.VISIBLE);
            assertEquals(View.VISIBLE, redDot(second));
            assertEquals("1.1", prefs().getString("version", ""));
        }
        // Once a newer version is stored, the dot shows without asking the server.
        assertEquals(View.VISIBLE, redDot(App.launch()));
    }

    @Test
    public void sameOrUnreadableRemoteVersionLeavesTheDotHidden() throws Exception {
        App.launch();
        Path content = Files.createTempDirectory("content");
        Files.createDirectory(content.resolve("json"));
        // The same version, a reply without one, and an error page.
        for (String reply : new String[]{"{\"version\": \"1.0\"}", "{\"appName\": \"Words\"}", "<html>Not Found</html>"}) {
            Files.writeString(content.resolve("json/version.json"), reply);
            try (ContentServer server = new ContentServer(content)) {
                Set<Thread> before = App.threads();
                MainActivity second = App.launch();
                // The check asks from a thread of its own and hands its answer to the main thread.
                App.awaitThreads(before);
                // The reply doubles as the assertion message, so a failure names which reply broke
                // it.
                assertEquals(reply, View.INVISIBLE, redDot(second));
                // In every case the stored version stays 1.0.
                assertEquals(reply, "1.0", prefs().getString("version", ""));
            }
        }
    }

    @Test
    public void leavingDuringADownloadDropsItsAnswer() throws Exception {
        List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on threads after their screen is gone are collected here, and the
        // previous handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
        try (ContentServer server = new ContentServer(ContentServer.CONTENT.toAbsolutePath())) {
            MainActivity main = App.launch();
            // Help opens before the unit list arrives.
            Menu drawer = ((NavigationView) main.findViewById(R.id.navView1)).getMenu();
            Set<Thread> before = App.threads();
            // The three actions run back to back with no idle between, so Help is on screen before
            // the unit list reply is handled.
            drawer.performIdentifierAction(R.id.menu_item_unit_operation, 0);
            drawer.performIdentifierAction(R.id.menu_download, 0);
            drawer.performIdentifierAction(R.id.menu_item_help, 0);
            App.awaitThreads(before);
            assertTrue(App.screen(main) instanceof HelpFragment);
            main.onSupportNavigateUp();
            download(main);
            App.settle("the remote unit list", () -> App.screen(main) instanceof ReadFragment);
            // Back is pressed before the unit's words arrive.
            before = App.threads();
            ((ListView) main.findViewById(R.id.listview_read_file)).performItemClick(null, 0, 0);
            main.onSupportNavigateUp();
            App.idle();
            App.awaitThreads(before);
            // The unit's words arrive after back, yet neither the screen nor the stored name
            // changes.
            assertTrue(App.screen(main) instanceof WordFragment);
            assertEquals("word_database.db", prefs().getString("name", ""));
            // The app is left before the unit list arrives.
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            App.settle("the word list's first load", () -> left.get().wordVm.getwListTemp() != null);
            before = App.threads();
            download(left.get());
            left.pause().stop().destroy();
            App.awaitThreads(before);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing the list's text puts every collected exception into the failure message.
        assertEquals("[]", failures.toString());
    }
}
