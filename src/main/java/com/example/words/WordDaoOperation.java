/*
 * Wraps one of three WordDao_Impl write routines as a Kotlin one-argument function of a
 * SQLiteConnection, so the same words array can be deleted, inserted or updated once a caller
 * supplies the connection.
 */
package com.example.words;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Runs the delete, insert or update selected by action on the given connection
public final class WordDaoOperation implements Function1 {
    public final int action;

    public final WordDao_Impl dao;

    public final Word[] words;

    public WordDaoOperation(WordDao_Impl wordDao_Impl, Word[] wordArr, int i) {
        this.action = i;
        this.dao = wordDao_Impl;
        this.words = wordArr;
    }

    @Override
    public final Object invoke(Object obj) {
        // The routine's return value is passed back unchanged; an argument that is not a
        // SQLiteConnection makes the cast throw before the dao runs.
        switch (this.action) {
            case 0:
                return this.dao.runDeleteWord(this.words, (SQLiteConnection) obj);
            case 1:
                return this.dao.runInsertWord(this.words, (SQLiteConnection) obj);
            default:
                return this.dao.runUpdateWord(this.words, (SQLiteConnection) obj);
        }
    }
}
