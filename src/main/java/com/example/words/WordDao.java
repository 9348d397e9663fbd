/*
 * Declares the word table operations: varargs insert, delete and update, clearing the table, and
 * two observable queries sorted by highest id first.
 */
package com.example.words;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WordDao {
    @Insert
    void InsertWord(Word... word);

    @Delete
    void DeleteWord(Word... word);

    @Update
    void UpdateWord(Word... word);

    @Query("DELETE FROM USER")
    void DeleteAll();

    @Query("SELECT * FROM USER ORDER BY Idnum DESC")
    LiveData<List<Word>> getWordsLive();

    /**
     * The pattern is used exactly as given, so callers must add any % wildcards themselves.
     */
    @Query("SELECT * FROM USER WHERE English LIKE :word ORDER BY Idnum DESC")
    LiveData<List<Word>> getWordsQuery(String word);
}
