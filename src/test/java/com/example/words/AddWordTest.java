/*
 * Exercises the Add screen reached from the main floating action button: picking an image in the
 * horizontal picker, keeping its highlight while rows are recycled, storing the word with its
 * spaces trimmed, and enabling submit only when both fields hold non-blank text.
 */
package com.example.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddWordTest {
    /** The image of each row of the picker that is highlighted. */
    private static List<Object> highlighted(RecyclerView images) {
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < images.getChildCount(); i++) {
            View row = images.getChildAt(i);
            // A row counts as highlighted when its inner layout has a foreground drawable; the
            // image view's tag is expected to hold the drawable id that the assertions compare
            // with R.drawable values.
            if (row.findViewById(R.id.list_item_linelayout_linelayout).getForeground() != null) {
                tags.add(row.findViewById(R.id.listview_item_imageView).getTag());
            }
        }
        return tags;
    }

    @Test
    public void addStoresWordWithPickedImageAndGoesBack() {
        MainActivity main = App.launch();
        main.findViewById(R.id.floatingActionButton1).performClick();
        App.settle("the Add screen", () -> App.screen(main) instanceof AddFragment);
        assertEquals("Add word", App.title(main));
        RecyclerView images = main.findViewById(R.id.insert_recyclerview_image);
        // A lone ACTION_DOWN, with no UP, is what the assertions below treat as picking animal003.
        View third = images.getChildAt(2).findViewById(R.id.list_item_linelayout_linelayout);
        long t = SystemClock.uptimeMillis();
        third.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The highlight stays with the picked image while its row is handed to other images.
        for (int i = 0; i < 60; i++) {
            // Scrolling 60 steps of 50 px one way and then back recycles the rows, so a highlight
            // left on a reused row would show under another image's tag.
            images.scrollBy(50, 0);
            for (Object image : highlighted(images)) {
                assertEquals(R.drawable.animal003, image);
            }
        }
        for (int i = 0; i < 60; i++) {
            images.scrollBy(-50, 0);
        }
        // Once scrolled back, exactly one visible row, the picked one, is highlighted.
        assertEquals(Arrays.asList(R.drawable.animal003), highlighted(images));
        ((EditText) main.findViewById(R.id.text_english)).setText(" bird ");
        ((EditText) main.findViewById(R.id.text_chinese)).setText("鸟");
        main.findViewById(R.id.button_submit).performClick();
        // Waits until the list holds exactly one word, which also shows the fresh install started
        // empty.
        App.settle("the word list with the new word", () -> App.screen(main) instanceof WordFragment && main.wordVm.getwListTemp().size() == 1);
        List<Word> words = main.wordVm.getwListTemp();
        assertEquals("bird", words.get(0).getTextEnglish());
        assertEquals("鸟", words.get(0).getTextChinese());
        assertEquals(R.drawable.animal003, words.get(0).getImageId());
    }

    @Test
    public void submitIsEnabledOnlyWithBothTexts() {
        MainActivity main = App.launch();
        main.findViewById(R.id.floatingActionButton1).performClick();
        App.settle("the Add screen", () -> App.screen(main) instanceof AddFragment);
        Button submit = main.findViewById(R.id.button_submit);
        EditText english = main.findViewById(R.id.text_english);
        EditText chinese = main.findViewById(R.id.text_chinese);
        assertFalse(submit.isEnabled());
        english.setText("fish");
        assertFalse(submit.isEnabled());
        // Whitespace alone does not count as text.
        chinese.setText("  ");
        assertFalse(submit.isEnabled());
        chinese.setText("鱼");
        assertTrue(submit.isEnabled());
        // Clearing either field disables submit again.
        english.setText("");
        assertFalse(submit.isEnabled());
    }
}
