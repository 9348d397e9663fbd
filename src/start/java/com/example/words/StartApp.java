package com.example.words;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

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
 * The start: runs the app under Robolectric (the Android host here) from its launcher, with the
 * content server's stand-in, walks through every screen and dialog as a person would and saves a
 * PNG of each to target/screens. Run it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File SCREENS = new File("target/screens");

    private static void shot(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(SCREENS, name + ".png"));
    }

    private static void shot(Activity activity, String name) throws IOException {
        shot(activity.getWindow().getDecorView(), name);
    }

    private static void shotDialog(String name) throws IOException {
        shot(App.dialog().getWindow().getDecorView(), name);
    }

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        try (ContentServer server = new ContentServer(ContentServer.CONTENT.toAbsolutePath())) {
            StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
            shot(splash, "01-splash");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent intent = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            App.settle(() -> true);

            main.findViewById(R.id.floatingActionButton1).performClick();
            App.settle(() -> App.screen(main) instanceof AddFragment);
            ((EditText) main.findViewById(R.id.text_english)).setText("cat");
            ((EditText) main.findViewById(R.id.text_chinese)).setText("猫");
            shot(main, "02-add");
            main.findViewById(R.id.button_submit).performClick();
            App.settle(() -> App.screen(main) instanceof WordFragment);
            App.insert(main, new Word("dog", "狗", false, 1, R.drawable.animal010), new Word("bird", "鸟", false, 2, R.drawable.animal020));
            shot(main, "03-word-list");

            ((DrawerLayout) main.findViewById(R.id.drawlayout1)).openDrawer(GravityCompat.END);
            App.settle(() -> true);
            shot(main, "04-drawer");
            ((DrawerLayout) main.findViewById(R.id.drawlayout1)).closeDrawers();
            App.settle(() -> true);

            App.swipe(main.findViewById(R.id.recyclerview1), 0);
            shotDialog("05-swipe-dialog");
            App.press(DialogInterface.BUTTON_NEGATIVE);

            App.drawer(main, R.id.menu_item_about);
            shotDialog("06-about-dialog");
            App.press(DialogInterface.BUTTON_POSITIVE);

            App.drawer(main, R.id.menu_item_help);
            shot(main, "07-help");
            main.onSupportNavigateUp();
            App.settle(() -> App.screen(main) instanceof WordFragment);

            App.drawer(main, R.id.menu_item_test);
            App.dialog().findViewById(R.id.radioButton_1).performClick();
            App.dialog().findViewById(R.id.radioButton_7).performClick();
            shotDialog("08-test-dialog");
            App.press(DialogInterface.BUTTON_POSITIVE);
            App.settle(() -> App.screen(main) instanceof TestFragment);
            RecyclerView cards = main.findViewById(R.id.recycler_view_test);
            cards.getChildAt(0).findViewById(R.id.item_text_edit_english).requestFocus();
            ((EditText) cards.getChildAt(0).findViewById(R.id.item_text_edit_english)).setText("bird");
            shot(main, "09-test");
            main.findViewById(R.id.floatingActionButton_test).performClick();
            App.settle(() -> true);
            shotDialog("10-score-dialog");
            App.press(DialogInterface.BUTTON_POSITIVE);
            App.settle(() -> App.screen(main) instanceof WordFragment);

            App.drawer(main, R.id.menu_item_unit_operation);
            shot(main, "11-unit-operations");
            App.drawer(main, R.id.menu_item_new);
            ((EditText) App.dialog().findViewById(R.id.edittext_new_database_name)).setText("second");
            shotDialog("12-new-unit-dialog");
            App.press(DialogInterface.BUTTON_POSITIVE);

            App.drawer(main, R.id.menu_item_unit_operation);
            App.drawer(main, R.id.menu_item_read);
            shot(main, "13-read");
            ((ListView) main.findViewById(R.id.listview_read_file)).performItemClick(null, 0, 0);
            App.settle(() -> App.screen(main) instanceof WordFragment);

            App.drawer(main, R.id.menu_item_unit_operation);
            App.drawer(main, R.id.menu_download);
            App.settle(() -> App.screen(main) instanceof ReadFragment);
            shot(main, "14-download");
            ((ListView) main.findViewById(R.id.listview_read_file)).performItemClick(null, 0, 0);
            App.settle(() -> App.screen(main) instanceof WordFragment && main.wordVm.getwListTemp().size() == 3);
            shot(main, "15-downloaded-unit");

            App.drawer(main, R.id.menu_item_unit_operation);
            App.drawer(main, R.id.menu_item_delete);
            shotDialog("16-delete-unit-dialog");
            App.press(DialogInterface.BUTTON_POSITIVE);
            App.settle(() -> App.screen(main) instanceof WordFragment);
            shot(main, "17-after-delete");

            MainActivity again = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            NavigationView drawer = again.findViewById(R.id.navView1);
            App.settle(() -> drawer.getMenu().findItem(R.id.menu_item_about).getActionView().findViewById(R.id.menu_red_dot).getVisibility() == View.VISIBLE);
            ((DrawerLayout) again.findViewById(R.id.drawlayout1)).openDrawer(GravityCompat.END);
            App.settle(() -> true);
            shot(again, "18-version-dot");
        }
    }
}
