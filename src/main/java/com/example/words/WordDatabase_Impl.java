package com.example.words;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class WordDatabase_Impl extends WordDatabase {
    /**
     * Volatile so the unlocked read in getWordDao sees a fully built dao once another thread has
     * published it.
     */
    private volatile WordDao _wordDao;

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 4 with two identity strings; createAllTables stores the first one in
        // room_master_table.
        return new RoomOpenDelegate(4, "48132f82d71e78650457e70387a532a7", "a8034a15366cfc69d71df02f6e87b18f") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // Idnum is an autoincrement key; English, Chinese and BShow may be null, while
                // Error_Times and image_Id are NOT NULL with no default, so every insert has to
                // give them a value.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user` (`Idnum` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `English` TEXT, `Chinese` TEXT, `BShow` INTEGER, `Error_Times` INTEGER NOT NULL, `image_Id` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the same identity string passed as the delegate's first hash, and
                // INSERT OR REPLACE keeps it a single row on repeated creation.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48132f82d71e78650457e70387a532a7')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only `user` is dropped; room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Ties the tracker built by createInvalidationTracker to this connection each time
                // the database opens.
                WordDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            // Drops leftover FTS content sync triggers before migrating
            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // All names are read and the statement closed before any trigger is dropped, so no
                // drop runs while the sqlite_master query is still stepping.
                List<String> triggerNames = new ArrayList<>();
                SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (statement.step()) {
                        triggerNames.add(statement.getText(0));
                    }
                } catch (Throwable th) {
                    // The statement is closed on both the failing and the normal path before the
                    // error propagates.
                    statement.close();
                    throw th;
                }
                statement.close();
                ListIterator triggerIterator = triggerNames.listIterator(0);
                while (true) {
                    if (!triggerIterator.hasNext()) {
                        return;
                    }
                    String triggerName = (String) triggerIterator.next();
                    // Triggers without this prefix are left untouched.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
                    }
                }
            }

            // Compares the expected `user` table schema with the one found in the database
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                HashMap hashMap = new HashMap(6);
                // Idnum is primary-key position 1 and not null; every other column has position 0,
                // and only Idnum, Error_Times and image_Id are marked not null, matching the
                // CREATE TABLE statement.
                hashMap.put("Idnum", new TableInfo.Column("Idnum", "INTEGER", true, 1, null, 1));
                hashMap.put("English", new TableInfo.Column("English", "TEXT", false, 0, null, 1));
                hashMap.put("Chinese", new TableInfo.Column("Chinese", "TEXT", false, 0, null, 1));
                hashMap.put("BShow", new TableInfo.Column("BShow", "INTEGER", false, 0, null, 1));
                hashMap.put("Error_Times", new TableInfo.Column("Error_Times", "INTEGER", true, 0, null, 1));
                hashMap.put("image_Id", new TableInfo.Column("image_Id", "INTEGER", true, 0, null, 1));
                // The entity declares no foreign keys and no indices, so the expected sets are
                // empty.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("user", hashMap, hashSet, hashSet2);

                SQLiteStatement columnStatement = connection.prepare("PRAGMA table_info(`user`)");
                Map foundColumns;
                try {
                    if (!columnStatement.step()) {
                        foundColumns = Collections.emptyMap();
                    } else {
                        int nameIndex = SQLiteStatementUtil.columnIndexOf(columnStatement, "name");
                        int typeIndex = SQLiteStatementUtil.columnIndexOf(columnStatement, "type");
                        int notNullIndex = SQLiteStatementUtil.columnIndexOf(columnStatement, "notnull");
                        int pkIndex = SQLiteStatementUtil.columnIndexOf(columnStatement, "pk");
                        int defaultIndex = SQLiteStatementUtil.columnIndexOf(columnStatement, "dflt_value");
                        Map columnMap = new HashMap();
                        do {
                            String name = columnStatement.getText(nameIndex);
                            String type = columnStatement.getText(typeIndex);
                            // notnull is read as nonzero-means-true, and pk is the column's
                            // 1-based place in the key, 0 when it is not part of it.
                            boolean notNull = columnStatement.getLong(notNullIndex) != 0;
                            int pk = (int) columnStatement.getLong(pkIndex);
                            // A column with no default gets null rather than text.
                            String defaultValue = columnStatement.isNull(defaultIndex) ? null : columnStatement.getText(defaultIndex);
                            columnMap.put(name, new TableInfo.Column(name, type, notNull, pk, defaultValue, 2));
                        } while (columnStatement.step());
                        foundColumns = columnMap;
                    }
                } catch (Throwable th) {
                    columnStatement.close();
                    throw th;
                }
                columnStatement.close();

                SQLiteStatement foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`user`)");
                Set foundForeignKeys;
                try {
                    int idIndex = SQLiteStatementUtil.columnIndexOf(foreignKeyStatement, "id");
                    int seqIndex = SQLiteStatementUtil.columnIndexOf(foreignKeyStatement, "seq");
                    int tableIndex = SQLiteStatementUtil.columnIndexOf(foreignKeyStatement, "table");
                    int onDeleteIndex = SQLiteStatementUtil.columnIndexOf(foreignKeyStatement, "on_delete");
                    int onUpdateIndex = SQLiteStatementUtil.columnIndexOf(foreignKeyStatement, "on_update");
                    // Each row gives its key id, then the column it maps from and the one it maps to.
                    List<Object[]> references = new ArrayList<>();
                    while (foreignKeyStatement.step()) {
                        references.add(new Object[]{(int) foreignKeyStatement.getLong(idIndex), foreignKeyStatement.getText(SQLiteStatementUtil.columnIndexOf(foreignKeyStatement, "from")), foreignKeyStatement.getText(SQLiteStatementUtil.columnIndexOf(foreignKeyStatement, "to"))});
                    }
                    // Rewinds the same statement for a second pass instead of preparing it again.
                    foreignKeyStatement.reset();
                    Set foreignKeySet = new HashSet();
                    while (foreignKeyStatement.step()) {
                        // Only the row with seq 0 starts a key, so each id yields one ForeignKey;
                        // e.g. a two-column key with id 0 has rows seq 0 and 1, and the seq-0 row
                        // gathers both references of id 0 into from-columns and to-columns in row
                        // order.
                        if (foreignKeyStatement.getLong(seqIndex) == 0) {
                            int id = (int) foreignKeyStatement.getLong(idIndex);
                            ArrayList arrayList = new ArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            ArrayList arrayList3 = new ArrayList();
                            for (Object obj : references) {
                                if ((int) ((Object[]) obj)[0] == id) {
                                    arrayList3.add(obj);
                                }
                            }
                            for (Object obj : arrayList3) {
                                Object[] reference = (Object[]) obj;
                                arrayList.add(reference[1]);
                                arrayList2.add(reference[2]);
                            }
                            foreignKeySet.add(new TableInfo.ForeignKey(foreignKeyStatement.getText(tableIndex), foreignKeyStatement.getText(onDeleteIndex), foreignKeyStatement.getText(onUpdateIndex), arrayList, arrayList2));
                        }
                    }
                    foundForeignKeys = foreignKeySet;
                } catch (Throwable th) {
                    foreignKeyStatement.close();
                    throw th;
                }
                foreignKeyStatement.close();

                SQLiteStatement indexStatement = connection.prepare("PRAGMA index_list(`user`)");
                Set foundIndices = null;
                try {
                    int nameIndex = SQLiteStatementUtil.columnIndexOf(indexStatement, "name");
                    int originIndex = SQLiteStatementUtil.columnIndexOf(indexStatement, "origin");
                    int uniqueIndex = SQLiteStatementUtil.columnIndexOf(indexStatement, "unique");
                    if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                        Set indexSet = new HashSet();
                        // an unreadable index leaves the found indices null
                        readIndices:
                        {
                            while (indexStatement.step()) {
                                // Origin "c" marks an index made by CREATE INDEX; indices that
                                // SQLite builds for UNIQUE or PRIMARY KEY constraints are skipped.
                                if ("c".equals(indexStatement.getText(originIndex))) {
                                    // unique equal to 1 marks a unique index; any other value
                                    // counts as not unique.
                                    TableInfo.Index index = readIndex(connection, indexStatement.getText(nameIndex), indexStatement.getLong(uniqueIndex) == 1);
                                    if (index == null) {
                                        break readIndices;
                                    }
                                    indexSet.add(index);
                                }
                            }
                            foundIndices = indexSet;
                        }
                    }
                } catch (Throwable th) {
                    indexStatement.close();
                    throw th;
                }
                indexStatement.close();

                TableInfo found = new TableInfo("user", foundColumns, foundForeignKeys, foundIndices);
                // A mismatch fails validation with both table descriptions in the message; a match
                // succeeds with no message.
                return !expected.equals(found) ? new RoomOpenDelegate.ValidationResult(false, "user(com.example.words.Word).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    public void clearAllTables() {
        // Empties the `user` table only.
        performClear(false, "user");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations are declared, so both lookups return empty collections.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The type converters WordDao needs come from WordDao_Impl under the WordDao key.
        hashMap.put(WordDao.class, WordDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public WordDao getWordDao() {
        WordDao wordDao;
        // Double-checked locking: the fast path skips the lock once the dao exists, and the second
        // null check inside the lock stops two threads from each building one.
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
        // Both maps are empty and `user` is the only table watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "user");
    }

    // The key columns of an index in their order, or null when the index cannot be read.
    private static TableInfo.Index readIndex(SQLiteConnection connection, String name, boolean unique) {
        SQLiteStatement statement = connection.prepare("SELECT name, desc FROM pragma_index_xinfo(?) WHERE cid >= 0 ORDER BY seqno");
        try {
            statement.bindText(1, name);
            List<String> columns = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            while (statement.step()) {
                columns.add(statement.getText(0));
                // desc nonzero means the column is sorted descending, otherwise ascending.
                orders.add(statement.getLong(1) != 0 ? "DESC" : "ASC");
            }
            // An index with no key columns returns null, which makes onValidateSchema give up on
            // the whole index set.
            return columns.isEmpty() ? null : new TableInfo.Index(name, unique, columns, orders);
        } finally {
            // Closes the statement whether reading succeeds or throws.
            statement.close();
        }
    }
}
