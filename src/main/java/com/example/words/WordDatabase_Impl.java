package com.example.words;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.s0_2;
import androidx.room.v0_2;

import f5.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import m4.p_2;

import r3.t_2;

import s3.c_2;

import t1.k_2;

/**
 * Database with one table, `user`; the Word DAO is built lazily on first request and then shared.
 */
public final class WordDatabase_Impl extends WordDatabase {
    private volatile WordDao _wordDao;

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // The first hash string here is the same literal that createAllTables writes into
        // room_master_table, so the two must change together with the version number.
        return new RoomOpenDelegate(4, "48132f82d71e78650457e70387a532a7", "a893a560cd485c86961856a46e140463") {
            @Override
            public void createAllTables(w1.a_2 connection) {
                // The column types and NOT NULL flags here must match the expectations built in
                // onValidateSchema, or validation reports a mismatch.
                t1.a_2.f("CREATE TABLE IF NOT EXISTS `user` (`Idnum` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `English` TEXT, `Chinese` TEXT, `BShow` INTEGER, `Error_Times` INTEGER NOT NULL, `image_Id` INTEGER NOT NULL)", connection);
                t1.a_2.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
                // INSERT OR REPLACE keeps a single row for this id, so running it again overwrites
                // the stored hash instead of adding a row.
                t1.a_2.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48132f82d71e78650457e70387a532a7')", connection);
            }

            @Override
            public void dropAllTables(w1.a_2 connection) {
                // Only `user` is dropped; room_master_table stays in place.
                t1.a_2.f("DROP TABLE IF EXISTS `user`", connection);
            }

            @Override
            public void onCreate(w1.a_2 connection) {
            }

            @Override
            public void onOpen(w1.a_2 connection) {
                WordDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(w1.a_2 connection) {
            }

            // Drops leftover FTS content sync triggers before migrating
            @Override
            public void onPreMigrate(w1.a_2 connection) {
                f4.h.e(connection, "connection");
                c_2 triggerNames = d_2.o();
                w1.c_2 statement = connection.R("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (statement.K()) {
                        triggerNames.add(statement.m(0));
                    }
                } catch (Throwable th) {
                    s0_2.r(statement, th);
                    throw th;
                }
                s0_2.r(statement, null);
                // All trigger names are read into a collection before any trigger is dropped, so
                // no DROP runs while the sqlite_master query is still being stepped.
                ListIterator it = d_2.g(triggerNames).listIterator(0);
                while (true) {
                    s3.a_2 triggerIterator = (s3.a_2) it;
                    if (!triggerIterator.hasNext()) {
                        return;
                    }
                    String triggerName = (String) triggerIterator.next();
                    if (p_2.h0(triggerName, "room_fts_content_sync_", false)) {
                        // Other triggers are left in place; IF EXISTS keeps the drop from failing
                        // if the trigger is already gone.
                        t1.a_2.f("DROP TRIGGER IF EXISTS ".concat(triggerName), connection);
                    }
                }
            }

            // Compares the expected `user` table schema with the one found in the database
            @Override
            public v0_2 onValidateSchema(w1.a_2 connection) {
                // The arguments follow the same order as the found columns below: name, type,
                // not-null flag, primary-key position, default. Only Idnum has position 1.
                HashMap hashMap = new HashMap(6);
                hashMap.put("Idnum", new t1.h("Idnum", "INTEGER", true, 1, null, 1));
                hashMap.put("English", new t1.h("English", "TEXT", false, 0, null, 1));
                hashMap.put("Chinese", new t1.h("Chinese", "TEXT", false, 0, null, 1));
                hashMap.put("BShow", new t1.h("BShow", "INTEGER", false, 0, null, 1));
                hashMap.put("Error_Times", new t1.h("Error_Times", "INTEGER", true, 0, null, 1));
                hashMap.put("image_Id", new t1.h("image_Id", "INTEGER", true, 0, null, 1));
                // Both sets start empty because the table is expected to have no foreign keys or
                // indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                k_2 expected = new k_2(hashMap, hashSet, hashSet2);
                f4.h.e(connection, "connection");

                w1.c_2 columnStatement = connection.R("PRAGMA table_info(`user`)");
                Map foundColumns;
                try {
                    if (!columnStatement.K()) {
                        foundColumns = t_2.a;
                    } else {
                        int nameIndex = t1.a_2.a(columnStatement, "name");
                        int typeIndex = t1.a_2.a(columnStatement, "type");
                        int notNullIndex = t1.a_2.a(columnStatement, "notnull");
                        int pkIndex = t1.a_2.a(columnStatement, "pk");
                        int defaultIndex = t1.a_2.a(columnStatement, "dflt_value");
                        s3.f_2 columnMap = new s3.f_2();
                        do {
                            String name = columnStatement.m(nameIndex);
                            String type = columnStatement.m(typeIndex);
                            // notnull is 0 or 1, and pk is the column's 1-based position in the
                            // primary key, or 0 when the column is not part of it.
                            boolean notNull = columnStatement.getLong(notNullIndex) != 0;
                            int pk = (int) columnStatement.getLong(pkIndex);
                            // A missing default is kept as null rather than read as text.
                            String defaultValue = columnStatement.isNull(defaultIndex) ? null : columnStatement.m(defaultIndex);
                            columnMap.put(name, new t1.h(name, type, notNull, pk, defaultValue, 2));
                        } while (columnStatement.K());
                        foundColumns = columnMap.b();
                    }
                } catch (Throwable th) {
                    s0_2.r(columnStatement, th);
                    throw th;
                }
                s0_2.r(columnStatement, null);

                w1.c_2 foreignKeyStatement = connection.R("PRAGMA foreign_key_list(`user`)");
                s3.i_2 foundForeignKeys;
                try {
                    int idIndex = t1.a_2.a(foreignKeyStatement, "id");
                    int seqIndex = t1.a_2.a(foreignKeyStatement, "seq");
                    int tableIndex = t1.a_2.a(foreignKeyStatement, "table");
                    int onDeleteIndex = t1.a_2.a(foreignKeyStatement, "on_delete");
                    int onUpdateIndex = t1.a_2.a(foreignKeyStatement, "on_update");
                    Iterable references = t1.f_2.p(foreignKeyStatement);
                    // The statement is rewound so the loop below starts again from the first row.
                    foreignKeyStatement.reset();
                    s3.i_2 foreignKeySet = new s3.i_2();
                    while (foreignKeyStatement.K()) {
                        // foreign_key_list returns one row per key column, numbered by seq. Only
                        // the seq 0 row starts a key, and its columns are gathered from references
                        // with the same id. For example, a two-column key with id 0 has rows with
                        // seq 0 and 1 and becomes one entry.
                        if (foreignKeyStatement.getLong(seqIndex) == 0) {
                            int id = (int) foreignKeyStatement.getLong(idIndex);
                            ArrayList arrayList = new ArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            ArrayList arrayList3 = new ArrayList();
                            for (Object obj : references) {
                                if (((t1.e_2) obj).a == id) {
                                    arrayList3.add(obj);
                                }
                            }
                            for (Object obj : arrayList3) {
                                t1.e_2 reference = (t1.e_2) obj;
                                arrayList.add(reference.c);
                                arrayList2.add(reference.d);
                            }
                            foreignKeySet.add(new t1.i_2(foreignKeyStatement.m(tableIndex), foreignKeyStatement.m(onDeleteIndex), foreignKeyStatement.m(onUpdateIndex), arrayList, arrayList2));
                        }
                    }
                    foundForeignKeys = s0_2.e(foreignKeySet);
                } catch (Throwable th) {
                    s0_2.r(foreignKeyStatement, th);
                    throw th;
                }
                s0_2.r(foreignKeyStatement, null);

                w1.c_2 indexStatement = connection.R("PRAGMA index_list(`user`)");
                s3.i_2 foundIndices = null;
                try {
                    int nameIndex = t1.a_2.a(indexStatement, "name");
                    int originIndex = t1.a_2.a(indexStatement, "origin");
                    int uniqueIndex = t1.a_2.a(indexStatement, "unique");
                    // If any of the three columns is absent, foundIndices stays null.
                    if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                        s3.i_2 indexSet = new s3.i_2();
                        // an unreadable index leaves the found indices null
                        readIndices:
                        {
                            while (indexStatement.K()) {
                                // Origin "c" marks indexes made by CREATE INDEX; indexes created
                                // for UNIQUE or PRIMARY KEY constraints ("u", "pk") are skipped.
                                if ("c".equals(indexStatement.m(originIndex))) {
                                    // unique is compared with 1, so any other value counts as
                                    // non-unique.
                                    t1.j_2 index = t1.f_2.q(connection, indexStatement.m(nameIndex), indexStatement.getLong(uniqueIndex) == 1);
                                    if (index == null) {
                                        break readIndices;
                                    }
                                    indexSet.add(index);
                                }
                            }
                            foundIndices = s0_2.e(indexSet);
                        }
                    }
                } catch (Throwable th) {
                    s0_2.r(indexStatement, th);
                    throw th;
                }
                s0_2.r(indexStatement, null);

                k_2 found = new k_2(foundColumns, foundForeignKeys, foundIndices);
                // On a mismatch the message carries both descriptions; a match carries no message.
                return !expected.equals(found) ? new v0_2("user(com.example.words.Word).\n Expected:\n" + expected + "\n Found:\n" + found, false) : new v0_2(null, true);
            }
        };
    }

    @Override
    public void clearAllTables() {
        // `user` is the only table to clear.
        performClear(false, "user");
    }

    @Override
    public List<r1.a_2> getAutoMigrations(Map<Class<Object>, Object> map) {
        return new ArrayList();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(WordDao.class, WordDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public WordDao getWordDao() {
        WordDao wordDao;
        // The volatile field lets this fast path skip the lock. The second null check inside the
        // lock stops two threads from each creating a DAO.
        if (this._wordDao != null) {
            return this._wordDao;
        }
        synchronized (this) {
            if (this._wordDao == null) {
                this._wordDao = new WordDao_Impl(this);
            }
            wordDao = this._wordDao;
        }
        return wordDao;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only `user` is tracked; both maps are empty.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "user");
    }
}
