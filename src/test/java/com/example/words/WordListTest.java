/*
 * Robolectric tests of the word list screen: after App.launch and App.insert they read rows back
 * through App.column and the view model's getwListTemp. They cover newest-first order, the per-row
 * switch that hides the Chinese text, search filtering, swipe-to-delete with a confirm dialog, and
 * the drawer items that swap columns and shuffle. Waits use settle with a condition on the list,
 * often a new list object by identity.
 */
package com.example.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SearchView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
    @Test
    public void listShowsUnitWordsNewestFirst() {
        MainActivity main = App.launch();
        assertTrue(App.screen(main) instanceof WordFragment);
        assertEquals("word_database", App.title(main));
        App.insert(main, new Word("cat", "猫", false, 3, R.drawable.animal005), new Word("dog", "狗", true, 0, R.drawable.animal006));
        // cat was inserted first, so dog, the newer word, leads.
        assertEquals(Arrays.asList("dog", "cat"), App.column(main, R.id.item_text_english));
        assertEquals(Arrays.asList("狗", "猫"), App.column(main, R.id.item_text_chinese));
        assertEquals(Arrays.asList("0", "3"), App.column(main, R.id.item_text_dif_level));
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        CardView image = list.getChildAt(1).findViewById(R.id.item_test_cardView);
        // Only checks that cat's card has some foreground set.
        assertTrue(image.getForeground() != null);
        // dog's switch is on, so its Chinese is hidden; cat's is off.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.item_text_chinese).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_text_chinese).getVisibility());
        // Clicking cat's switch hides its Chinese at once.
        list.getChildAt(1).findViewById(R.id.item_test_switch1).performClick();
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.item_text_chinese).getVisibility());
    }

    @Test
    public void searchFiltersByEnglishContainingText() {
        MainActivity main = App.launch();
        App.insert(main, new Word("apple", "苹果", false, 0, 0), new Word("pineapple", "菠萝", false, 0, 0), new Word("pear", "梨", false, 0, 0));
        SearchView search = (SearchView) main.findViewById(R.id.app_bar_search);
        // The leading space is ignored and matching is by containment, so pineapple matches but
        // pear does not; newest first puts pineapple before apple.
        search.setQuery(" app", false);
        App.settle("the filtered list", () -> main.wordVm.getwListTemp().size() == 2);
        assertEquals(Arrays.asList("pineapple", "apple"), App.column(main, R.id.item_text_english));
        // A change of the words keeps the list filtered by the last text alone.
        List<Word> before = main.wordVm.getwListTemp();
        search.setQuery("appl", false);
        App.settle("the list for the new text", () -> main.wordVm.getwListTemp() != before);
        List<List<Word>> shown = new ArrayList<>();
        ((WordFragment) App.screen(main)).adapter1.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(main.wordVm.getwListTemp());
            }
        });
        // Of the two new words, only applet contains appl.
        main.wordVm.vwInsertWords(new Word("grape", "葡萄", false, 0, 0), new Word("applet", "小程序", false, 0, 0));
        App.settle("the filtered list with the new word", () -> main.wordVm.getwListTemp().size() == 3);
        App.idle();
        // Every recorded change must already hold the three matches, never the five unfiltered
        // words.
        for (List<Word> words : shown) {
            assertEquals(3, words.size());
        }
        assertEquals(Arrays.asList("applet", "pineapple", "apple"), App.column(main, R.id.item_text_english));
        search.setQuery("", false);
        // An empty query restores all five words.
        App.settle("the whole list", () -> main.wordVm.getwListTemp().size() == 5);
        assertEquals(5, App.column(main, R.id.item_text_english).size());
    }

    @Test
    public void swipeAsksThenDeletesOrKeeps() {
        MainActivity main = App.launch();
        App.insert(main, new Word("one", "一", false, 0, 0), new Word("two", "二", false, 0, 0));
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        App.swipe(list, 0);
        // The negative button keeps both words, in the same order.
        App.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("two", "one"), App.column(main, R.id.item_text_english));
        App.swipe(list, 0);
        // Swiped row 0 is two, the newer word, so only one remains.
        App.press(DialogInterface.BUTTON_POSITIVE);
        App.settle("the list without the deleted word", () -> main.wordVm.getwListTemp().size() == 1);
        assertEquals(Arrays.asList("one"), App.column(main, R.id.item_text_english));
    }

    /**
     * Reads the view model's list, not the screen, so the order can be compared apart from the
     * rows drawn.
     */
    private static List<String> english(MainActivity main) {
        List<String> texts = new ArrayList<>();
        for (Word word : main.wordVm.getwListTemp()) {
            texts.add(word.getTextEnglish());
        }
        return texts;
    }

    @Test
    public void drawerSwitchSwapsColumnsAndOrderShuffles() {
        MainActivity main = App.launch();
        Word[] words = new Word[10];
        // Ten words make an unchanged shuffle unlikely: about 1 in 3,628,800 (10!) if every order
        // is equally likely.
        for (int i = 0; i < words.length; i++) {
            words[i] = new Word("w" + i, "词" + i, false, 0, 0);
        }
        App.insert(main, words);
        App.drawer(main, R.id.menu_item_switch);
        // After the switch the English column shows the Chinese text and the other way round; w9,
        // the newest word, is first.
        assertEquals("词9", App.column(main, R.id.item_text_english).get(0));
        assertEquals("w9", App.column(main, R.id.item_text_chinese).get(0));
        // Switching again restores the columns before the order is checked.
        App.drawer(main, R.id.menu_item_switch);
        List<String> before = english(main);
        App.drawer(main, R.id.menu_item_order);
        List<String> after = english(main);
        assertNotEquals(before, after);
        // The same words, only reordered.
        assertEquals(new HashSet<>(before), new HashSet<>(after));
        // The screen follows the view model's new order.
        assertEquals(after.get(0), App.column(main, R.id.item_text_english).get(0));
    }
}
