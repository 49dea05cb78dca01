/*
 * Room-backed implementation of PhotoDao that maps Photo fields to the Photo table through two
 * prebuilt adapters, one for insert and one for delete by `_id`. Each write runs inside its own
 * database transaction, which commits only if every statement succeeds. getAll returns a Flowable
 * that reruns its query whenever Room reports a change to the Photo table. Each run rebuilds every
 * Photo from the cursor, turning 0/1 columns back into booleans.
 */
package com.dornenor.repository.database.photo;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PhotoDaoImpl implements PhotoDao {
  /**
   * Shared by both adapters and the query; each write opens and ends its transaction here.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and field binding, reused by insert and insertAll.
   */
  private final EntityInsertionAdapter<Photo> __insertionAdapterOfPhoto;

  private final EntityDeletionOrUpdateAdapter<Photo> __deletionAdapterOfPhoto;

  /**
   * Both adapters are built once here, so their SQL and binding order are fixed for the life of
   * this object.
   */
  public PhotoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoto = new EntityInsertionAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clash with an existing `_id` throw instead of replacing the row. nullif
        // turns a photoId of 0 into NULL, so an unsaved Photo gets a key from the database.
        return "INSERT OR ABORT INTO `Photo` (`_id`,`isshow`,`http_url`,`origin_path`,`res_path_clothes`,`res_path`,`path`,`pb_path`,`pb_count`,`blur`,`color_level`,`cheeking_level`,`bg_color`,`title`,`width`,`height`,`create_time`,`is_dressing`,`is_beautiful`,`clothes_scale`,`clothes_x`,`clothes_y`,`clothes_id`,`apiclothes_id`,`current_position`,`current_type`,`source_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo value) {
        // Placeholders are 1-based and must follow the column order of the INSERT above; adding a
        // column means updating both together.
        stmt.bindLong(1, value.photoId);
        // Booleans are stored as integers, so true becomes 1 and false becomes 0.
        final int _tmp = value.isShow ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each nullable string is bound as SQL NULL when unset, because bindString does not take a
        // null value.
        if (value.httpUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.httpUrl);
        }
        if (value.originPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.originPath);
        }
        if (value.resPathClothes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.resPathClothes);
        }
        if (value.resPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.resPath);
        }
        if (value.path == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.path);
        }
        if (value.pbPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pbPath);
        }
        stmt.bindLong(9, value.pbCount);
        // Float fields widen to double for binding, so a blur of 0.5f is stored as 0.5.
        stmt.bindDouble(10, value.blur);
        stmt.bindDouble(11, value.colorLevel);
        stmt.bindDouble(12, value.cheekingLevel);
        if (value.bgColor == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bgColor);
        }
        if (value.title == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.title);
        }
        stmt.bindLong(15, value.width);
        stmt.bindLong(16, value.height);
        // createTime is the long value that getAll orders on.
        stmt.bindLong(17, value.createTime);
        final int _tmp_1 = value.isDressing ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2 = value.isBeautiful ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindDouble(20, value.clothesScale);
        stmt.bindDouble(21, value.clothesX);
        stmt.bindDouble(22, value.clothesY);
        stmt.bindLong(23, value.clothesId);
        if (value.apiclothesId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.apiclothesId);
        }
        stmt.bindLong(25, value.currentPosition);
        stmt.bindLong(26, value.currentType);
        stmt.bindLong(27, value.sourceId);
      }
    };
    // Deletes match on `_id` alone, so the other fields of the passed Photo do not affect which
    // row goes.
    this.__deletionAdapterOfPhoto = new EntityDeletionOrUpdateAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Photo` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo value) {
        // A photoId with no stored row deletes nothing and raises no error.
        stmt.bindLong(1, value.photoId);
      }
    };
  }

  @Override
  public void insertAll(final List<Photo> photoList) {
    // Room check that fails fast when called from inside a suspending transaction, which this
    // blocking transaction would otherwise clash with.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted in this one transaction. If any insert throws,
      // setTransactionSuccessful is skipped, and endTransaction rolls back the whole list.
      __insertionAdapterOfPhoto.insert(photoList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed; without a prior
      // success mark it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is discarded, so callers cannot tell whether a row
      // matched.
      __deletionAdapterOfPhoto.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Photo>> getAll() {
    // Newest first: rows with create_time 200 and 100 come out in that order.
    final String _sql = "select * from Photo ORDER BY create_time DESC";
    // A pooled query with no bind arguments; it is released only in finalize below, since the
    // Flowable reuses it on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table list makes Room rerun call
    // and emit a new list each time Photo changes.
    return RxRoom.createFlowable(__db, false, new String[] {"Photo"}, new Callable<List<Photo>>() {
      @Override
      public List<Photo> call() throws Exception {
        // Reads the current rows; the cursor is closed in the finally block after every run,
        // including one that throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfPhotoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIsShow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isshow");
          final int _cursorIndexOfHttpUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "http_url");
          final int _cursorIndexOfOriginPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "origin_path");
          final int _cursorIndexOfResPathClothes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "res_path_clothes");
          final int _cursorIndexOfResPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "res_path");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPbPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pb_path");
          final int _cursorIndexOfPbCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pb_count");
          final int _cursorIndexOfBlur = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "blur");
          final int _cursorIndexOfColorLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "color_level");
          final int _cursorIndexOfCheekingLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cheeking_level");
          final int _cursorIndexOfBgColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfIsDressing = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_dressing");
          final int _cursorIndexOfIsBeautiful = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_beautiful");
          final int _cursorIndexOfClothesScale = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_scale");
          final int _cursorIndexOfClothesX = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_x");
          final int _cursorIndexOfClothesY = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_y");
          final int _cursorIndexOfClothesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clothes_id");
          final int _cursorIndexOfApiclothesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "apiclothes_id");
          final int _cursorIndexOfCurrentPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
          final int _cursorIndexOfCurrentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_type");
          final int _cursorIndexOfSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          // Sized to the row count, so an empty table yields an empty list, never null.
          final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Photo _item;
            _item = new Photo();
            _item.photoId = _cursor.getInt(_cursorIndexOfPhotoId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShow);
            // Any nonzero stored value reads back as true, the reverse of the 1/0 binding on
            // insert.
            _item.isShow = _tmp != 0;
            // A NULL column comes back as a null string, matching the bindNull path on insert.
            _item.httpUrl = _cursor.getString(_cursorIndexOfHttpUrl);
            _item.originPath = _cursor.getString(_cursorIndexOfOriginPath);
            _item.resPathClothes = _cursor.getString(_cursorIndexOfResPathClothes);
            _item.resPath = _cursor.getString(_cursorIndexOfResPath);
            _item.path = _cursor.getString(_cursorIndexOfPath);
            _item.pbPath = _cursor.getString(_cursorIndexOfPbPath);
            _item.pbCount = _cursor.getInt(_cursorIndexOfPbCount);
            _item.blur = _cursor.getFloat(_cursorIndexOfBlur);
            _item.colorLevel = _cursor.getFloat(_cursorIndexOfColorLevel);
            _item.cheekingLevel = _cursor.getFloat(_cursorIndexOfCheekingLevel);
            _item.bgColor = _cursor.getString(_cursorIndexOfBgColor);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.width = _cursor.getInt(_cursorIndexOfWidth);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDressing);
            _item.isDressing = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBeautiful);
            _item.isBeautiful = _tmp_2 != 0;
            _item.clothesScale = _cursor.getFloat(_cursorIndexOfClothesScale);
            _item.clothesX = _cursor.getFloat(_cursorIndexOfClothesX);
            _item.clothesY = _cursor.getFloat(_cursorIndexOfClothesY);
            _item.clothesId = _cursor.getInt(_cursorIndexOfClothesId);
            _item.apiclothesId = _cursor.getString(_cursorIndexOfApiclothesId);
            _item.currentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
            _item.currentType = _cursor.getInt(_cursorIndexOfCurrentType);
            _item.sourceId = _cursor.getInt(_cursorIndexOfSourceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, which ties its lifetime
        // to the Flowable.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final Photo photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertAll for one row; a duplicate `_id` throws from here and
      // rolls back.
      __insertionAdapterOfPhoto.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
