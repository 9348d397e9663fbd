/*
 * Lazily builds one Room database under the application context and hands out its word DAO; the
 * setter replaces or clears the held instance.
 */
package com.example.words;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The Room database of one unit, a file such as word_database.db holding the table `user`. One
 * instance is held at a time; callers set it to null to switch to another unit's file.
 */
@Database(entities = {Word.class}, version = 4, exportSchema = false)
public abstract class WordDatabase extends RoomDatabase {
    private static WordDatabase INSTANCE1;

    public static synchronized WordDatabase getINSTANCE1(Context context, String dbName) {
        // dbName only counts when nothing is held; with an instance already held, any other name
        // still returns that instance.
        if (INSTANCE1 == null) {
            INSTANCE1 = Room.databaseBuilder(context.getApplicationContext(), WordDatabase.class, dbName).build();
        }
        return INSTANCE1;
    }

    public static synchronized void setINSTANCE1(WordDatabase instance) {
        INSTANCE1 = instance;
    }

    public abstract WordDao getWordDao();
}
