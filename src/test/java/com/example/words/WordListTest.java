package com.example.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SearchView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
    @Test
    public void listShowsUnitWordsNewestFirst() {
        MainActivity main = App.launch();
        assertTrue(App.screen(main) instanceof WordFragment);
        assertEquals("word_database", App.title(main));
        App.insert(main, new Word("cat", "猫", false, 3, R.drawable.animal005), new Word("dog", "狗", true, 0, R.drawable.animal006));
        assertEquals(Arrays.asList("dog", "cat"), App.column(main, R.id.item_text_english));
        assertEquals(Arrays.asList("狗", "猫"), App.column(main, R.id.item_text_chinese));
        assertEquals(Arrays.asList("0", "3"), App.column(main, R.id.item_text_dif_level));
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        CardView image = list.getChildAt(1).findViewById(R.id.item_test_cardView);
        assertTrue(image.getForeground() != null);
        // dog's switch is on, so its Chinese is hidden; cat's is off.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.item_text_chinese).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_text_chinese).getVisibility());
        list.getChildAt(1).findViewById(R.id.item_test_switch1).performClick();
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.item_text_chinese).getVisibility());
    }

    @Test
    public void searchFiltersByEnglishContainingText() {
        MainActivity main = App.launch();
        App.insert(main, new Word("apple", "苹果", false, 0, 0), new Word("pineapple", "菠萝", false, 0, 0), new Word("pear", "梨", false, 0, 0));
        SearchView search = (SearchView) main.findViewById(R.id.app_bar_search);
        search.setQuery(" app", false);
        App.settle(() -> main.wordVm.getwListTemp().size() == 2);
        assertEquals(Arrays.asList("pineapple", "apple"), App.column(main, R.id.item_text_english));
        search.setQuery("", false);
        App.settle(() -> main.wordVm.getwListTemp().size() == 3);
        assertEquals(3, App.column(main, R.id.item_text_english).size());
    }

    @Test
    public void swipeAsksThenDeletesOrKeeps() {
        MainActivity main = App.launch();
        App.insert(main, new Word("one", "一", false, 0, 0), new Word("two", "二", false, 0, 0));
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        App.swipe(list, 0);
        App.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("two", "one"), App.column(main, R.id.item_text_english));
        App.swipe(list, 0);
        App.press(DialogInterface.BUTTON_POSITIVE);
        App.settle(() -> main.wordVm.getwListTemp().size() == 1);
        assertEquals(Arrays.asList("one"), App.column(main, R.id.item_text_english));
    }

    @Test
    public void drawerSwitchSwapsColumnsAndOrderShuffles() {
        MainActivity main = App.launch();
        App.insert(main, new Word("a", "甲", false, 0, 0), new Word("b", "乙", false, 0, 0), new Word("c", "丙", false, 0, 0));
        App.drawer(main, R.id.menu_item_switch);
        assertEquals(Arrays.asList("丙", "乙", "甲"), App.column(main, R.id.item_text_english));
        assertEquals(Arrays.asList("c", "b", "a"), App.column(main, R.id.item_text_chinese));
        App.drawer(main, R.id.menu_item_switch);
        App.drawer(main, R.id.menu_item_order);
        assertEquals(3, main.wordVm.getwListTemp().size());
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), new HashSet<>(App.column(main, R.id.item_text_english)));
    }
}
