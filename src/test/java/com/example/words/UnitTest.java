/*
 * Robolectric tests of the unit menu: each test launches MainActivity, drives the drawer, dialogs
 * and read list, then checks the title, the rows and the SharedPreferences file db_name. Its key
 * name holds the unit files joined by '!', with word_database.db first by default. Its key
 * position holds the index of the open unit, where -1 stands for the last entry, as the read and
 * delete cases show.
 */
package com.example.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitTest {
    private static SharedPreferences units() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("db_name", Context.MODE_PRIVATE);
    }

    /** Stores a unit list and position as an earlier run of the app would have left them. */
    private static void stored(String names, int position) {
        // commit writes synchronously, so both values are in place before App.launch reads them.
        units().edit().putString("name", names).putInt("position", position).commit();
    }

    /**
     * New sits under the unit operation item, so that item is opened first; the typed name is then
     * confirmed with the positive button.
     */
    private static void newUnit(MainActivity main, String name) {
        App.drawer(main, R.id.menu_item_unit_operation);
        App.drawer(main, R.id.menu_item_new);
        ((EditText) App.dialog().findViewById(R.id.edittext_new_database_name)).setText(name);
        App.press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void deleteUnit(MainActivity main) {
        App.drawer(main, R.id.menu_item_unit_operation);
        App.drawer(main, R.id.menu_item_delete);
        // Kept by reference so that settle waits, by identity, for the view model to hand over a
        // new list rather than the same one.
        List<Word> before = main.wordVm.getwListTemp();
        App.press(DialogInterface.BUTTON_POSITIVE);
        App.settle("the next unit's list", () -> App.screen(main) instanceof WordFragment && main.wordVm.getwListTemp() != before);
    }

    @Test
    public void newUnitSwitchesToAnEmptyDatabaseAndAppendsIt() {
        MainActivity main = App.launch();
        App.insert(main, new Word("old", "旧", false, 0, R.drawable.animal001));
        newUnit(main, "my unit");
        // The space becomes an underscore, and right after creation the title keeps the .db suffix
        // that titles at launch drop.
        assertEquals("my_unit.db", App.title(main));
        assertEquals("word_database.db!my_unit.db", units().getString("name", ""));
        // The new unit is appended last, so position is -1, not its index 1.
        assertEquals(-1, units().getInt("position", 0));
        assertEquals(0, App.column(main, R.id.item_text_english).size());
        // The list watches the old unit until the screen is rebuilt; the word goes to the new one.
        main.wordVm.vwInsertWords(new Word("new", "新", false, 0, R.drawable.animal001));
        App.settle("my_unit.db on disk", () -> main.getDatabasePath("my_unit.db").exists());
    }

    private static String dayAndHour() {
        Calendar now = Calendar.getInstance();
        // No padding: the 5th at 09:00 gives 59, and the 15th at 23:00 gives 1523.
        return String.valueOf(now.get(Calendar.DAY_OF_MONTH)) + now.get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void newUnitWithoutNameIsNamedByDayAndTime() {
        MainActivity main = App.launch();
        // Taken both before and after creation, so a change of hour in between still matches.
        String before = dayAndHour();
        newUnit(main, "  ");
        String name = main.wordVm.getDbName();
        assertTrue(name, (name.startsWith(before) || name.startsWith(dayAndHour())) && name.matches("\\d+\\.db"));
        assertEquals("word_database.db!" + name, units().getString("name", ""));
    }

    @Test
    public void readListsUnitsAndSwitchesToTheClickedOne() {
        stored("a.db!b.db!c.db", -1);
        MainActivity main = App.launch();
        assertEquals("c", App.title(main));
        // Gives c one word, so the later wait for size 1 tells c's list apart from b's empty one.
        App.insert(main, new Word("in c", "丙", false, 0, R.drawable.animal001));
        App.drawer(main, R.id.menu_item_unit_operation);
        App.drawer(main, R.id.menu_item_read);
        assertTrue(App.screen(main) instanceof ReadFragment);
        assertEquals("Read unit", App.title(main));
        ListView list = main.findViewById(R.id.listview_read_file);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        App.settle("unit b's list", () -> App.screen(main) instanceof WordFragment && main.wordVm.getwListTemp().isEmpty());
        assertEquals("b", App.title(main));
        assertEquals(1, units().getInt("position", 0));
        App.drawer(main, R.id.menu_item_unit_operation);
        App.drawer(main, R.id.menu_item_read);
        ((ListView) main.findViewById(R.id.listview_read_file)).performItemClick(null, 2, 2);
        App.settle("unit c's list", () -> App.screen(main) instanceof WordFragment && main.wordVm.getwListTemp().size() == 1);
        assertEquals("c", App.title(main));
        // Picking the last row stores -1 rather than 2.
        assertEquals(-1, units().getInt("position", 0));
    }

    @Test
    public void deleteUnitAtEachPositionKeepsTheListConsistent() {
        // The nested-name rows check that deletion matches whole entries: removing a.db leaves
        // ba.db, and removing the last b.db leaves b.db_x.db. Deleting the only unit falls back to
        // word_database.db.
        String[][] cases = {
                // stored list, position, then per delete: list after, position after, unit shown after
                {"a.db!b.db!c.db", "0", "b.db!c.db", "0", "b"},
                {"a.db!b.db!c.db!d.db", "1", "a.db!c.db!d.db", "1", "c"},
                {"a.db!b.db!c.db", "1", "a.db!c.db", "-1", "c", "a.db", "-1", "a"},
                {"a.db!b.db!c.db", "-1", "a.db!b.db", "-1", "b"},
                // a name inside another name
                {"a.db!ba.db!c.db", "0", "ba.db!c.db", "0", "ba"},
                {"a.db!b.db_x.db!c.db!b.db", "-1", "a.db!b.db_x.db!c.db", "-1", "c"},
                {"a.db!b.db", "0", "b.db", "-1", "b"},
                {"a.db", "-1", "word_database.db", "-1", "word_database"},
        };
        // Each case stores its state, relaunches and runs one delete per triple. For example,
        // a.db!b.db!c.db at 1 shows b; deleting b leaves a.db!c.db with c shown at -1, since c is
        // now last; deleting c then leaves a.db at -1.
        for (String[] c : cases) {
            stored(c[0], Integer.parseInt(c[1]));
            MainActivity main = App.launch();
            for (int i = 2; i < c.length; i += 3) {
                // Read before the delete so that this unit's database file can be checked
                // afterwards.
                String shown = App.title(main);
                // Clears earlier toasts, so the latest toast comes from this delete.
                ShadowToast.reset();
                deleteUnit(main);
                assertEquals(c[0] + " at " + c[1], c[i], units().getString("name", ""));
                assertEquals(c[0] + " at " + c[1], Integer.parseInt(c[i + 1]), units().getInt("position", 0));
                assertEquals(c[0] + " at " + c[1], c[i + 2], App.title(main));
                assertEquals("file is deleted!", ShadowToast.getTextOfLatestToast());
                assertFalse(main.getDatabasePath(shown + ".db").exists());
            }
        }
    }

    @Test
    public void longUnitNameIsShortenedInTheTitle() {
        stored("word_database.db!abcdefghijklmnopqrst.db", -1);
        MainActivity main = App.launch();
        // The 20-character name keeps its last 13 characters behind three dots, 16 characters in
        // all.
        assertEquals("...hijklmnopqrst", App.title(main));
        assertEquals(16, App.title(main).length());
    }
}
