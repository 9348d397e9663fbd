/*
 * Implements WordDao on a RoomDatabase with prepared SQLite statements. Writes go through
 * DBUtil.performBlocking as blocking transactions. Each kind of write uses its own adapter, which
 * binds a Word's fields to the statement's placeholders in column order. The two queries return
 * LiveData built by the database's invalidation tracker, which reruns the query when the table
 * changes and maps each row back into a Word, setting the id after construction.
 */
package com.example.words;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WordDao_Impl implements WordDao {
  /**
   * The three adapters are built once in the constructor and reused for every call.
   */
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Word> __insertAdapterOfWord;

  private final EntityDeleteOrUpdateAdapter<Word> __deleteAdapterOfWord;

  private final EntityDeleteOrUpdateAdapter<Word> __updateAdapterOfWord;

  public WordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWord = new EntityInsertAdapter<Word>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; any other id
        // is inserted as given. OR ABORT makes a duplicate id fail the statement.
        return "INSERT OR ABORT INTO `user` (`Idnum`,`English`,`Chinese`,`BShow`,`Error_Times`,`image_Id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, Word entity) {
        statement.bindLong(1, entity.getIdnum());
        if (entity.getTextEnglish() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTextEnglish());
        }
        if (entity.getTextChinese() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTextChinese());
        }
        final Integer _tmp;
        // A Boolean is stored as 1 or 0, and null stays NULL in the column.
        if (entity.getBShow() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getBShow() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getError());
        statement.bindLong(6, entity.getImageId());
      }
    };
    this.__deleteAdapterOfWord = new EntityDeleteOrUpdateAdapter<Word>() {
      @Override
      public String createQuery() {
        // Only the id matters for a delete; the other fields of the passed Word are ignored.
        return "DELETE FROM `user` WHERE `Idnum` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement, Word entity) {
        statement.bindLong(1, entity.getIdnum());
      }
    };
    this.__updateAdapterOfWord = new EntityDeleteOrUpdateAdapter<Word>() {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value and once in the WHERE clause, so an update
        // never changes a row's id. A Word whose id is not in the table changes nothing.
        return "UPDATE OR ABORT `user` SET `Idnum` = ?,`English` = ?,`Chinese` = ?,`BShow` = ?,`Error_Times` = ?,`image_Id` = ? WHERE `Idnum` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement, Word entity) {
        statement.bindLong(1, entity.getIdnum());
        if (entity.getTextEnglish() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTextEnglish());
        }
        if (entity.getTextChinese() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTextChinese());
        }
        final Integer _tmp;
        if (entity.getBShow() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getBShow() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getError());
        statement.bindLong(6, entity.getImageId());
        statement.bindLong(7, entity.getIdnum());
      }
    };
  }

  @Override
  public void InsertWord(final Word... word) {
    // The false and true flags ask for a writable connection inside a transaction, and the call
    // blocks until the work completes.
    DBUtil.performBlocking(__db, false, true, new WordDaoOperation(this, word, 1));
  }

  Object runInsertWord(final Word[] word, SQLiteConnection __db) {
    // Binds and inserts each word in turn on the connection passed in; the null return only fills
    // the Object result.
    __insertAdapterOfWord.insert(__db, word); return null;
  }

  @Override
  public void DeleteWord(final Word... word) {
    DBUtil.performBlocking(__db, false, true, new WordDaoOperation(this, word, 0));
  }

  Object runDeleteWord(final Word[] word, SQLiteConnection __db) {
    // Runs the delete statement once for each word on the connection passed in.
    __deleteAdapterOfWord.handleMultiple(__db, word); return null;
  }

  @Override
  public void UpdateWord(final Word... word) {
    DBUtil.performBlocking(__db, false, true, new WordDaoOperation(this, word, 2));
  }

  Object runUpdateWord(final Word[] word, SQLiteConnection __db) {
    // Runs the update once per word; a word whose id matches no row leaves the table as it was.
    __updateAdapterOfWord.handleMultiple(__db, word); return null;
  }

  @Override
  public void DeleteAll() {
    // Prepares the statement on the connection it is given and steps it once to delete every row.
    // The statement is closed in finally even if the step throws.
    DBUtil.performBlocking(__db, false, true, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare("DELETE FROM USER");
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public LiveData<List<Word>> getWordsLive() {
    final String _sql = "SELECT * FROM USER ORDER BY Idnum DESC";
    final InvalidationTracker _tracker = __db.getInvalidationTracker();
    final String[] _tableNames = new String[]{"USER"};
    // validate the observed tables, then let the tracker's container build the live data
    return _tracker.createLiveData(_tableNames, false, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare(_sql);
      try {
        // Column positions are looked up by name once per run, so a missing column throws instead
        // of reading the wrong one.
        final int _cursorIndexOfIdnum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Idnum");
        final int _cursorIndexOfTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "English");
        final int _cursorIndexOfTextChinese = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Chinese");
        final int _cursorIndexOfBShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BShow");
        final int _cursorIndexOfError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Error_Times");
        final int _cursorIndexOfImageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_Id");
        final List<Word> _result = new ArrayList<Word>();
        // Each step moves to the next row and returns false after the last, so an empty table
        // yields an empty list rather than null.
        while (_stmt.step()) {
          final String _tmpTextEnglish;
          if (_stmt.isNull(_cursorIndexOfTextEnglish)) {
            _tmpTextEnglish = null;
          } else {
            _tmpTextEnglish = _stmt.getText(_cursorIndexOfTextEnglish);
          }
          final String _tmpTextChinese;
          if (_stmt.isNull(_cursorIndexOfTextChinese)) {
            _tmpTextChinese = null;
          } else {
            _tmpTextChinese = _stmt.getText(_cursorIndexOfTextChinese);
          }
          final Boolean _tmpBShow;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfBShow)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfBShow));
          }
          if (_tmp == null) {
            _tmpBShow = null;
          } else {
            // Any nonzero stored value reads back as true.
            _tmpBShow = _tmp != 0;
          }
          final int _tmpError;
          // Error_Times and image_Id are read without a NULL check; SQLite returns 0 for a NULL
          // integer, and the long is narrowed to int.
          _tmpError = (int) (_stmt.getLong(_cursorIndexOfError));
          final int _tmpImageId;
          _tmpImageId = (int) (_stmt.getLong(_cursorIndexOfImageId));
          final Word _item;
          _item = new Word(_tmpTextEnglish,_tmpTextChinese,_tmpBShow,_tmpError,_tmpImageId);
          final int _tmpIdnum;
          _tmpIdnum = (int) (_stmt.getLong(_cursorIndexOfIdnum));
          // Idnum is applied after construction because the Word constructor has no id parameter.
          _item.setIdnum(_tmpIdnum);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Word>> getWordsQuery(final String word) {
    final String _sql = "SELECT * FROM USER WHERE English LIKE ? ORDER BY Idnum DESC";
    final InvalidationTracker _tracker = __db.getInvalidationTracker();
    final String[] _tableNames = new String[]{"USER"};
    // validate the observed tables, then let the tracker's container build the live data
    return _tracker.createLiveData(_tableNames, false, (_db) -> {
      final SQLiteStatement _stmt = _db.prepare(_sql);
      try {
        // A null pattern binds NULL, and LIKE NULL matches no row, so the live data then holds an
        // empty list.
        if (word == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, word);
        }
        final int _cursorIndexOfIdnum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Idnum");
        final int _cursorIndexOfTextEnglish = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "English");
        final int _cursorIndexOfTextChinese = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Chinese");
        final int _cursorIndexOfBShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BShow");
        final int _cursorIndexOfError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Error_Times");
        final int _cursorIndexOfImageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_Id");
        final List<Word> _result = new ArrayList<Word>();
        while (_stmt.step()) {
          final String _tmpTextEnglish;
          if (_stmt.isNull(_cursorIndexOfTextEnglish)) {
            _tmpTextEnglish = null;
          } else {
            _tmpTextEnglish = _stmt.getText(_cursorIndexOfTextEnglish);
          }
          final String _tmpTextChinese;
          if (_stmt.isNull(_cursorIndexOfTextChinese)) {
            _tmpTextChinese = null;
          } else {
            _tmpTextChinese = _stmt.getText(_cursorIndexOfTextChinese);
          }
          final Boolean _tmpBShow;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfBShow)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfBShow));
          }
          if (_tmp == null) {
            _tmpBShow = null;
          } else {
            _tmpBShow = _tmp != 0;
          }
          final int _tmpError;
          _tmpError = (int) (_stmt.getLong(_cursorIndexOfError));
          final int _tmpImageId;
          _tmpImageId = (int) (_stmt.getLong(_cursorIndexOfImageId));
          final Word _item;
          _item = new Word(_tmpTextEnglish,_tmpTextChinese,_tmpBShow,_tmpError,_tmpImageId);
          final int _tmpIdnum;
          _tmpIdnum = (int) (_stmt.getLong(_cursorIndexOfIdnum));
          _item.setIdnum(_tmpIdnum);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * No type converters are needed, because the Boolean column is converted to and from 1 and 0
   * inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
