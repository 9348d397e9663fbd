/*
 * Checks the side drawer and what it opens: the menu button sliding the end-side drawer open and
 * shut, Help's five cards sized from display metrics, the About dialog's text, and the
 * unit-operation group replacing the main items until one of its items is chosen.
 */
package com.example.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /** Under Robolectric the drawer slides only while the window is drawn. */
    private static boolean drawn(MainActivity main) {
        View window = main.getWindow().getDecorView();
        // The bitmap is thrown away; drawing only pumps the drawer's animation, and returning true
        // lets drawn sit first in the settle conditions so every poll draws.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    @Test
    public void menuButtonSlidesTheDrawerOpenAndShut() {
        MainActivity main = App.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawlayout1);
        main.findViewById(R.id.side_menu_show).performClick();
        // Opening is checked with isDrawerOpen and shutting with isDrawerVisible, so the drawer
        // must end fully hidden, not merely closing.
        App.settle("the drawer open", () -> drawn(main) && drawer.isDrawerOpen(GravityCompat.END));
        main.findViewById(R.id.side_menu_show).performClick();
        App.settle("the drawer shut", () -> drawn(main) && !drawer.isDrawerVisible(GravityCompat.END));
    }

    @Test
    public void helpShowsFiveCardsAtThreeQuartersOfTheScreen() {
        MainActivity main = App.launch();
        // App.drawer runs the selection directly, so Help is shown without opening the drawer.
        App.drawer(main, R.id.menu_item_help);
        assertTrue(App.screen(main) instanceof HelpFragment);
        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        int[] cards = {R.id.help_card_view1, R.id.help_card_view2, R.id.help_card_view3, R.id.help_card_view4, R.id.help_card_view5};
        for (int id : cards) {
            View card = main.findViewById(id);
            // The expected sizes truncate 75% of the screen's pixels with an int cast, so they
            // match only when the cards' sizes are rounded the same way.
            assertEquals((int) (dm.widthPixels * 0.75), card.getLayoutParams().width);
            assertEquals((int) (dm.heightPixels * 0.75), card.getLayoutParams().height);
        }
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        MainActivity main = App.launch();
        App.drawer(main, R.id.menu_item_about);
        // trim drops surrounding whitespace, so only the name and version joined by an underscore
        // are checked.
        assertEquals("Words_1.0", ((TextView) App.dialog().findViewById(android.R.id.message)).getText().toString().trim());
    }

    @Test
    public void unitOperationsSwapTheDrawerItemsUntilOneIsPicked() {
        MainActivity main = App.launch();
        Menu menu = ((NavigationView) main.findViewById(R.id.navView1)).getMenu();
        int[] mainItems = {R.id.menu_item_switch, R.id.menu_item_order, R.id.menu_item_unit_operation, R.id.menu_item_test, R.id.menu_item_help, R.id.menu_item_about};
        int[] unitItems = {R.id.menu_item_new, R.id.menu_item_read, R.id.menu_download, R.id.menu_item_delete};
        App.drawer(main, R.id.menu_item_unit_operation);
        for (int id : mainItems) {
            assertFalse(menu.findItem(id).isVisible());
        }
        for (int id : unitItems) {
            assertTrue(menu.findItem(id).isVisible());
        }
        // Picking read, one of the unit items, brings the main group back.
        App.drawer(main, R.id.menu_item_read);
        for (int id : mainItems) {
            assertTrue(menu.findItem(id).isVisible());
        }
        for (int id : unitItems) {
            assertFalse(menu.findItem(id).isVisible());
        }
    }
}
