/*
 * Stores print-size records in two tables, Size and HotSize, whose rows hold the same fields
 * except for HotSize's extra orderId, and turns cursor rows back into Size and HotSize objects.
 * The constructor builds the insert adapters and delete statements once, and later calls acquire
 * them, bind their arguments and release them, so all calls share them. Each read binds its
 * arguments into a pooled query before building its stream, and it keeps that query until the
 * callable that reads it is finalized. The colors and hex_colors lists are written and read
 * through one shared converter, so both directions rely on the same string form.
 */
package com.dornenor.repository.database.sizes;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dornenor.camera.model.http.bean.HotSize;
import com.dornenor.camera.model.http.bean.Size;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the Size and HotSize tables. Writes return Single and each runs inside its
 * own transaction, while reads return Flowable values built through RxRoom.
 */
public final class SizeDaoImpl implements SizeRepository {
  /**
   * Every adapter, statement and query below goes through this one handle, which also begins and
   * ends the transactions used by the write methods.
   */
  private final RoomDatabase database;

  /**
   * Reused by each insertSize call; the order of the bind calls must match the column list in its
   * query.
   */
  private final EntityInsertionAdapter<Size> sizeInsertionAdapter;

  /**
   * Reused by each insertHotSize call; it differs from the Size adapter only by the leading
   * orderId column.
   */
  private final EntityInsertionAdapter<HotSize> hotSizeInsertionAdapter;

  /**
   * One instance serves both bind and the read loops, so a list written through serialize comes
   * back through deserialize on the same converter.
   */
  private final JsonListConverter converter = new JsonListConverter();

  /**
   * Has a single tab placeholder, which deleteByTab binds each time it acquires the statement.
   */
  private final SharedSQLiteStatement deleteByTabStatement;

  private final SharedSQLiteStatement clearHotSizesStatement;

  /**
   * The statements are only constructed here; their SQL comes from createQuery when each one is
   * first acquired.
   */
  public SizeDaoImpl(RoomDatabase database1) {
    this.database = database1;
    this.sizeInsertionAdapter = new EntityInsertionAdapter<Size>(database1) {
      @Override
      public String createQuery() {
        // Under INSERT OR ABORT a constraint conflict stops this insert and throws, so the Single
        // from insertSize fails and its transaction rolls back.
        return "INSERT OR ABORT INTO `Size` (`tab`,`is_print`,`width`,`height`,`width_mm`,`height_mm`,`name`,`dpi`,`spec`,`print_paper`,`print_layout`,`tips`,`colors`,`hex_colors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Size entity) {
        // Placeholders are 1-based and follow the column list in createQuery, so tab is 1 and
        // hex_colors is 14; reordering the columns there without renumbering here would write
        // values into the wrong columns.
        statement.bindLong(1, entity.tab);
        statement.bindLong(2, entity.is_print);
        statement.bindLong(3, entity.width);
        statement.bindLong(4, entity.height);
        statement.bindLong(5, entity.width_mm);
        statement.bindLong(6, entity.height_mm);
        // bindString does not accept null, so a null string field is bound as SQL NULL instead.
        if (entity.name == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.name);
        }
        statement.bindLong(8, entity.dpi);
        statement.bindLong(9, entity.spec);
        if (entity.print_paper == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.print_paper);
        }
        statement.bindLong(11, entity.print_layout);
        if (entity.tips == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.tips);
        }
        // The color list is stored in the converter's string form; if the converter returns null,
        // the column gets SQL NULL.
        final String _tmp = converter.serialize(entity.colors);
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        final String _tmp_1 = converter.serialize(entity.hex_colors);
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
      }
    };
    this.hotSizeInsertionAdapter = new EntityInsertionAdapter<HotSize>(database1) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `HotSize` (`orderId`,`tab`,`is_print`,`width`,`height`,`width_mm`,`height_mm`,`name`,`dpi`,`spec`,`print_paper`,`print_layout`,`tips`,`colors`,`hex_colors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HotSize entity) {
        // Every index here is one higher than in the Size adapter because orderId takes
        // placeholder 1; for example name is 8 here and 7 there.
        statement.bindLong(1, entity.orderId);
        statement.bindLong(2, entity.tab);
        statement.bindLong(3, entity.is_print);
        statement.bindLong(4, entity.width);
        statement.bindLong(5, entity.height);
        statement.bindLong(6, entity.width_mm);
        statement.bindLong(7, entity.height_mm);
        if (entity.name == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.name);
        }
        statement.bindLong(9, entity.dpi);
        statement.bindLong(10, entity.spec);
        if (entity.print_paper == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.print_paper);
        }
        statement.bindLong(12, entity.print_layout);
        if (entity.tips == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.tips);
        }
        // The lists go through the same conversion as for Size, shifted to placeholders 14 and 15.
        final String _tmp = converter.serialize(entity.colors);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        final String _tmp_1 = converter.serialize(entity.hex_colors);
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
      }
    };
    // deleteByTab acquires this one object and releases it after each delete, so the statement is
    // shared across calls rather than rebuilt.
    this.deleteByTabStatement = new SharedSQLiteStatement(database1) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM size WHERE tab=?";
        return _query;
      }
    };
    // Built but never kept or used.
    new SharedSQLiteStatement(database1) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HotSize WHERE spec=?";
        return _query;
      }
    };
    // Deletes every HotSize row and is run only by deleteHotSizes.
    this.clearHotSizesStatement = new SharedSQLiteStatement(database1) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HotSize";
        return _query;
      }
    };
  }

  /**
   * Nothing runs until the Single is subscribed, and each subscription inserts again on the
   * subscribing thread; the value is the row id that insertAndReturnId reports for the new row.
   */
  @Override
  public Single<Long> insertHotSize(final HotSize hotSize) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // insert back, so the Single reports the error and no row stays behind.
          long _result = hotSizeInsertionAdapter.insertAndReturnId(hotSize);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // Placed in finally so the transaction is closed whether the insert returned or threw.
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the first size row whose name equals the argument, and runs the query again when the
   * size table changes.
   */
  @Override
  public Flowable<Size> getSizeByTitle(final String name) {
    // The query is acquired and bound once here, outside the callable, so every rerun of the
    // callable uses the same bound name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM size WHERE name=?", 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and name=NULL is never true in SQL, so the query then matches no
    // row and the result is null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The array names the tables RxRoom watches, so a write to size reruns call and pushes the new
    // result; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(database, false, new String[] {"size"}, new Callable<Size>() {
      @Override
      public Size call() throws Exception {
        // Each run opens a new cursor, and the finally block closes it even when a column lookup
        // throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so their position in the table does not
          // matter; a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          final Size _result;
          // Only the first matching row is read, so further rows with the same name are ignored;
          // with no row the result is null, which RxRoom does not pass on as an item.
          if (_cursor.moveToFirst()) {
            _result = new Size();
            _result.tab = _cursor.getInt(_cursorIndexOfTab);
            _result.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _result.width = _cursor.getInt(_cursorIndexOfWidth);
            _result.height = _cursor.getInt(_cursorIndexOfHeight);
            _result.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _result.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _result.spec = _cursor.getInt(_cursorIndexOfSpec);
            _result.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _result.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _result.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp = _cursor.getString(_cursorIndexOfColors);
            // The stored text goes back through the same converter that bind used to write it.
            _result.colors = converter.deserialize(_tmp);
            final String _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _result.hex_colors = converter.deserialize(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, so it stays held for as
      // long as the callable is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Removes every HotSize row and yields the number of rows removed, for example 0 on an empty
   * table; like the other writes it runs only when subscribed.
   */
  @Override
  public Single<Integer> deleteHotSizes() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction begins, and the release in finally
        // hands it back even when the delete throws.
        final SupportSQLiteStatement _stmt = clearHotSizesStatement.acquire();
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the statement affected, which becomes
          // the value of the Single.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          clearHotSizesStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits every size row with the given tab as one list, and emits a new list whenever the size
   * table changes.
   */
  @Override
  public Flowable<List<Size>> getSizesByTab(final int tab) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM size WHERE tab=?", 1);
    int _argIndex = 1;
    // The tab argument is bound a single time, so every rerun of the callable queries the same
    // tab.
    _statement.bindLong(_argIndex, tab);
    return RxRoom.createFlowable(database, false, new String[] {"size"}, new Callable<List<Size>>() {
      @Override
      public List<Size> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          // The list is sized from the row count so adding never regrows it; a tab with no rows
          // yields an empty list rather than null, so this stream still emits.
          final List<Size> _result = new ArrayList<Size>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once; the query
          // has no ORDER BY, so the order of the list is not fixed.
          while (_cursor.moveToNext()) {
            final Size _item;
            _item = new Size();
            _item.tab = _cursor.getInt(_cursorIndexOfTab);
            _item.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _item.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _item.spec = _cursor.getInt(_cursorIndexOfSpec);
            _item.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _item.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _item.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp = _cursor.getString(_cursorIndexOfColors);
            _item.colors = converter.deserialize(_tmp);
            final String _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _item.hex_colors = converter.deserialize(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every size row with the given tab and yields how many rows went, for example 0 when no
   * row has that tab.
   */
  @Override
  public Single<Integer> deleteByTab(final int tab) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByTabStatement.acquire();
        int _argIndex = 1;
        // The tab is bound before the transaction starts, on the statement just acquired for this
        // call.
        _stmt.bindLong(_argIndex, tab);
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs before release, so the statement goes back for reuse only after
          // its delete is committed or rolled back.
          database.endTransaction();
          deleteByTabStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits every size row with no filter; the query declares 0 arguments, so nothing is bound.
   */
  @Override
  public Flowable<List<Size>> getAllSizes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM size", 0);
    return RxRoom.createFlowable(database, false, new String[] {"size"}, new Callable<List<Size>>() {
      @Override
      public List<Size> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          // As in getSizesByTab, an empty table gives an empty list that is still emitted.
          final List<Size> _result = new ArrayList<Size>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Size _item;
            _item = new Size();
            _item.tab = _cursor.getInt(_cursorIndexOfTab);
            _item.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _item.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _item.spec = _cursor.getInt(_cursorIndexOfSpec);
            _item.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _item.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _item.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp = _cursor.getString(_cursorIndexOfColors);
            _item.colors = converter.deserialize(_tmp);
            final String _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _item.hex_colors = converter.deserialize(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits all HotSize rows as one list sorted by orderId in ascending order, and emits again
   * whenever HotSize changes.
   */
  @Override
  public Flowable<List<HotSize>> getHotSizes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HotSize ORDER BY orderId", 0);
    // This stream watches HotSize rather than size, so insertHotSize and deleteHotSizes cause
    // reruns while writes to size do not.
    return RxRoom.createFlowable(database, false, new String[] {"HotSize"}, new Callable<List<HotSize>>() {
      @Override
      public List<HotSize> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          final List<HotSize> _result = new ArrayList<HotSize>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HotSize _item;
            _item = new HotSize();
            // orderId is read back as well, so each HotSize item carries the value the list was
            // sorted by.
            _item.orderId = _cursor.getInt(_cursorIndexOfOrderId);
            _item.tab = _cursor.getInt(_cursorIndexOfTab);
            _item.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _item.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _item.spec = _cursor.getInt(_cursorIndexOfSpec);
            _item.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _item.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _item.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp = _cursor.getString(_cursorIndexOfColors);
            _item.colors = converter.deserialize(_tmp);
            final String _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _item.hex_colors = converter.deserialize(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the first size row whose spec equals the argument; as in getSizeByTitle, no match gives
   * a null result, which is not emitted.
   */
  @Override
  public Flowable<Size> getSizeBySpec(final int spec) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM size WHERE spec=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spec);
    return RxRoom.createFlowable(database, false, new String[] {"size"}, new Callable<Size>() {
      @Override
      public Size call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "is_print");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "width_mm");
          final int _cursorIndexOfHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_mm");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "spec");
          final int _cursorIndexOfPrintPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "print_paper");
          final int _cursorIndexOfPrintLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout");
          final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfHexColors = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_colors");
          final Size _result;
          // With several rows sharing a spec, which one comes first depends on the cursor order,
          // which this query does not fix.
          if (_cursor.moveToFirst()) {
            _result = new Size();
            _result.tab = _cursor.getInt(_cursorIndexOfTab);
            _result.is_print = _cursor.getInt(_cursorIndexOfIsPrint);
            _result.width = _cursor.getInt(_cursorIndexOfWidth);
            _result.height = _cursor.getInt(_cursorIndexOfHeight);
            _result.width_mm = _cursor.getInt(_cursorIndexOfWidthMm);
            _result.height_mm = _cursor.getInt(_cursorIndexOfHeightMm);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.dpi = _cursor.getInt(_cursorIndexOfDpi);
            _result.spec = _cursor.getInt(_cursorIndexOfSpec);
            _result.print_paper = _cursor.getString(_cursorIndexOfPrintPaper);
            _result.print_layout = _cursor.getInt(_cursorIndexOfPrintLayout);
            _result.tips = _cursor.getString(_cursorIndexOfTips);
            final String _tmp = _cursor.getString(_cursorIndexOfColors);
            _result.colors = converter.deserialize(_tmp);
            final String _tmp_1 = _cursor.getString(_cursorIndexOfHexColors);
            _result.hex_colors = converter.deserialize(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs only when subscribed and inserts again on each subscription; the value is the row id that
   * insertAndReturnId reports for the new size row.
   */
  @Override
  public Single<Long> insertSize(final Size size) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // A constraint conflict under INSERT OR ABORT throws here, which skips
          // setTransactionSuccessful and rolls the insert back.
          long _result = sizeInsertionAdapter.insertAndReturnId(size);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
