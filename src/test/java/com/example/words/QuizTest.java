/*
 * Runs the quiz from the drawer's test item: startTest picks a count and a difficulty in the
 * dialog, confirms it and returns the card list, whose Chinese prompts show which words were
 * chosen. The tests seed words with known error counts through App.insert, type answers, submit
 * with the test screen's button, and read the score dialog and the error counts shown back on the
 * word list.
 */
package com.example.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /** Opens the test dialog from the drawer, checks the given buttons and says yes. */
    private static RecyclerView startTest(MainActivity main, int count, int difficulty) {
        App.drawer(main, R.id.menu_item_test);
        // Quarter and hard are also what an unchecked group gives, so 0 leaves a group as it is.
        for (int button : new int[]{count, difficulty}) {
            if (button != 0) {
                App.dialog().findViewById(button).performClick();
            }
        }
        App.press(DialogInterface.BUTTON_POSITIVE);
        App.settle("the test screen", () -> App.screen(main) instanceof TestFragment);
        return main.findViewById(R.id.recycler_view_test);
    }

    private static List<String> prompts(RecyclerView cards) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            texts.add(((TextView) cards.getChildAt(i).findViewById(R.id.item_text_chinese)).getText().toString());
        }
        return texts;
    }

    @Test
    public void testScoresAnswersAndUpdatesErrorCounts() {
        MainActivity main = App.launch();
        // one starts at 0 errors and two at 1; with two words, this count and difficulty put both
        // on the test.
        App.insert(main, new Word("one", "一", false, 0, R.drawable.animal001), new Word("two", "二", false, 1, R.drawable.animal002));
        RecyclerView cards = startTest(main, R.id.radioButton_1, R.id.radioButton_7);
        assertEquals(2, cards.getChildCount());
        for (int i = 0; i < 2; i++) {
            EditText answer = cards.getChildAt(i).findViewById(R.id.item_text_edit_english);
            assertEquals("", answer.getText().toString());
            answer.requestFocus();
            // Cards may come in any order, so the answer follows the prompt: the card for 一 gets
            // one with spaces around it, which still scores, and the other a wrong answer.
            answer.setText("一".equals(prompts(cards).get(i)) ? " one " : "too");
        }
        main.findViewById(R.id.floatingActionButton_test).performClick();
        App.idle();
        String message = ((TextView) App.dialog().findViewById(android.R.id.message)).getText().toString();
        // One right out of two gives 50, and the message goes on to list each wrong prompt with
        // the answer given.
        assertTrue(message, message.startsWith("Score: 50"));
        assertTrue(message, message.contains("二: too"));
        // Yes closes the result and returns to the word list.
        App.press(DialogInterface.BUTTON_POSITIVE);
        // two was wrong (1 -> 2); one was right and stays at 0, never below.
        App.settle("the updated error counts", () -> App.screen(main) instanceof WordFragment && "[2, 0]".equals(App.column(main, R.id.item_text_dif_level).toString()));
    }

    @Test
    public void allRightShowsOnlyTheScoreAndLowersTheCount() {
        MainActivity main = App.launch();
        App.insert(main, new Word("sun", "日", false, 2, R.drawable.animal001));
        // 0, 0 leaves both groups unchecked, which means a quarter and hard; a quarter of one word
        // still gives one card.
        RecyclerView cards = startTest(main, 0, 0);
        cards.getChildAt(0).findViewById(R.id.item_text_edit_english).requestFocus();
        ((EditText) cards.getChildAt(0).findViewById(R.id.item_text_edit_english)).setText("sun");
        main.findViewById(R.id.floatingActionButton_test).performClick();
        App.idle();
        assertEquals("Score: 100", ((TextView) App.dialog().findViewById(android.R.id.message)).getText().toString());
        // No keeps the test screen, yet going back still shows the count lowered from 2 to 1, so
        // the counts change on submit whichever button closes the result.
        App.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(App.screen(main) instanceof TestFragment);
        main.onSupportNavigateUp();
        App.settle("the lowered error count", () -> App.screen(main) instanceof WordFragment && "[1]".equals(App.column(main, R.id.item_text_dif_level).toString()));
    }

    @Test
    public void rangeFollowsCountAndDifficulty() {
        MainActivity main = App.launch();
        // Words w0 to w7 carry 0 to 7 errors, one each.
        for (int e = 7; e >= 0; e--) {
            App.insert(main, new Word("w" + e, "词" + e, false, e, R.drawable.animal001));
        }
        // half of 8 is 4: easy takes the fewest errors, medium the middle, hard the most.
        assertEquals("[词0, 词1, 词2, 词3]", prompts(startTest(main, R.id.radioButton_2, R.id.radioButton_7)).toString());
        main.onSupportNavigateUp();
        App.settle("the word list", () -> App.screen(main) instanceof WordFragment);
        // radioButton_8 takes the middle four of the eight, with counts 2 to 5.
        assertEquals("[词2, 词3, 词4, 词5]", prompts(startTest(main, R.id.radioButton_2, R.id.radioButton_8)).toString());
        main.onSupportNavigateUp();
        App.settle("the word list", () -> App.screen(main) instanceof WordFragment);
        // a quarter of 8 is 2.
        assertEquals("[词6, 词7]", prompts(startTest(main, 0, 0)).toString());
    }

    @Test
    public void emptyTestScoresZeroAndHardTakesTheMostErrors() {
        MainActivity main = App.launch();
        startTest(main, R.id.radioButton_1, R.id.radioButton_7);
        main.findViewById(R.id.floatingActionButton_test).performClick();
        App.idle();
        // An empty test scores 0 and lists no wrong answers.
        assertEquals("Score: 0", ((TextView) App.dialog().findViewById(android.R.id.message)).getText().toString());
        App.press(DialogInterface.BUTTON_POSITIVE);
        App.settle("the word list", () -> App.screen(main) instanceof WordFragment);
        // Shown newest first, the counts are 2, 3, 1.
        App.insert(main, new Word("w1", "词1", false, 1, R.drawable.animal001), new Word("w3", "词3", false, 3, R.drawable.animal001),
                new Word("w2", "词2", false, 2, R.drawable.animal001));
        // A quarter of three words is one card, and hard takes the word with the most errors, 3,
        // though it is not shown first.
        assertEquals("[词3]", prompts(startTest(main, 0, 0)).toString());
    }
}
