/*
 * ViewModel holding the word screen's shared state: the selected database name, test settings, a
 * swap flag, a temporary word list, an action bar and the keyboard manager. setContext must run
 * before any word access, because it resolves the database name from shared preferences, opens
 * that database and takes its WordDao; the LiveData getters and the insert, update and delete
 * methods all go through that dao.
 */
package com.example.words;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class WordViewModel extends ViewModel {
    /**
     * Preference key for the stored database names, joined with '!'.
     */
    public static final String STRING_LABEL = "name";
    public static final String SHF_LABEL = "db_name";
    /**
     * Preference key for the index of the chosen name; -1 means none was picked.
     */
    public static final String STRING_CURRENT = "position";
    private SharedPreferences shf;
    ActionBar actionBar;


    /**
     * Unset until setContext runs, so every dao-backed method depends on that call.
     */
    private WordDao wDao;
    private String dbName;
    private boolean BoSwitch;
    private int number_test = 0;
    private int difficult_test = 0;
    private int selectTag;
    private List<Word> wListTemp;
    private InputMethodManager imm;


    public WordViewModel() {
        super();

    }


    /**
     * A tag of 0 or below falls back to the first animal drawable.
     */
    public int getSelectTag() {
        if (selectTag > 0)
            return selectTag;
        else {
            return R.drawable.animal001;
        }
    }

    public void setSelectTag(int selectTag) {
        this.selectTag = selectTag;
    }

    public LiveData getLivedWords() {
        return wDao.getWordsLive();

    }

    /**
     * Wraps the search text in percent signs, e.g. "cat" becomes "%cat%", before passing it to the
     * DAO query.
     */
    public LiveData getQueryWords(String s) {
        return wDao.getWordsQuery("%" + s + "%");
    }

    public List<Word> getwListTemp() {
        return wListTemp;
    }

    public void setwListTemp(List<Word> wListTemp) {
        this.wListTemp = wListTemp;
    }

    public boolean isBoSwitch() {
        return BoSwitch;
    }

    public void setBoSwitch(boolean boSwitch) {
        BoSwitch = boSwitch;

    }


    public int getNumber_test() {
        return number_test;
    }

    public void setNumber_test(int number_test) {
        this.number_test = number_test;
    }

    public int getDifficult_test() {
        return difficult_test;
    }

    public void setDifficult_test(int difficult_test) {
        this.difficult_test = difficult_test;
    }

    /**
     * Reads preferences from the application context, so the ViewModel keeps no reference to the
     * activity through them.
     */
    public void setContext(Context context) {
        shf = context.getApplicationContext().getSharedPreferences(SHF_LABEL, Context.MODE_PRIVATE);
        // A name already held, whether from an earlier call or setDbName, skips the preference
        // lookup and is used as is.
        if (dbName == null) {
            dbName = shf.getString(STRING_LABEL, "");
            // First run: the default file name is saved with position -1 so later runs take the
            // else branch.
            if (dbName.isEmpty()) {
                dbName = "word_database.db";
                SharedPreferences.Editor editor = shf.edit();
                editor.putString(STRING_LABEL, dbName);
                editor.putInt(STRING_CURRENT, -1);
                editor.apply();

            } else {
                // stored names are separated by '!'; the saved position selects one, else the last
                String[] names = dbName.split("!", -1);
                int a = shf.getInt(STRING_CURRENT, -1);
                // E.g. stored "a.db!b.db": position 0 picks "a.db", while -1 or 5 picks the last
                // entry "b.db"; the -1 limit in split keeps a trailing empty entry, so "a.db!"
                // with -1 yields an empty name.
                if (a == -1 || a >= names.length) {
                    dbName = names[names.length - 1];
                } else {
                    dbName = names[a];
                }
            }
        }
        // Opens the database under the resolved name and takes its WordDao for all later reads and
        // writes.
        WordDatabase db = WordDatabase.getINSTANCE1(context, dbName);
        this.wDao = db.getWordDao();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public SharedPreferences getShf() {
        return shf;
    }

    /**
     * Each write runs through a new MyAsyncTask given the dao and an operation code: 1 here, 2 for
     * update and 3 for delete.
     */
    public void vwInsertWords(Word... words) {
        MyAsyncTask mt = new MyAsyncTask(wDao, 1);
        mt.execute(words);
    }

    public void vwUpdateWords(Word... words) {
        MyAsyncTask mt = new MyAsyncTask(wDao, 2);
        mt.execute(words);
    }

    public void vwDeleteWords(Word... words) {
        MyAsyncTask mt = new MyAsyncTask(wDao, 3);
        mt.execute(words);
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public String getDbName() {
        return dbName;
    }

    public InputMethodManager getImm() {
        return imm;
    }

    /**
     * Only the stored name changes; the dao stays on the current database until setContext runs
     * again and opens the new name.
     */
    public void setDbName(String dbName) {
        this.dbName = dbName;
    }


}
