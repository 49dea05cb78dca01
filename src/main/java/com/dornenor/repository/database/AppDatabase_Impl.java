/*
 * Implements the Room database over three tables, Photo, Size and HotSize, at schema version 7.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables
 * and hands the opened database to the base class, after which the tracker from
 * createInvalidationTracker watches the same three tables. clearAllTables empties all three in one
 * transaction and then compacts the file. photoDao and sizeDao each lazily build one DAO and share
 * it with all callers through double-checked locking on volatile fields.
 */
package com.dornenor.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dornenor.repository.database.photo.PhotoDao;
import com.dornenor.repository.database.photo.PhotoDaoImpl;
import com.dornenor.repository.database.sizes.SizeDaoImpl;
import com.dornenor.repository.database.sizes.SizeRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the first photoDao call; volatile so a thread reading it outside the lock sees a
  // fully constructed instance.
  private volatile PhotoDao _photoDao;

  // Same lazy, volatile pattern as _photoDao, filled by sizeDao.
  private volatile SizeRepository _sizeDao;

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if any of them throws, none of them is
      // committed.
      super.beginTransaction();
      // No foreign keys link these tables (the validation sets below are empty), so the order of
      // the deletes carries no constraint.
      _db.execSQL("DELETE FROM `Photo`");
      _db.execSQL("DELETE FROM `Size`");
      _db.execSQL("DELETE FROM `HotSize`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; the transaction commits only if setTransactionSuccessful
      // was reached.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM, so the space
      // freed by the deletes can actually be reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped when the caller still
      // holds an outer transaction around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and the tracker observes
    // only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Photo","Size" ,"HotSize");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares the schema version 7 with the version stored in the file to decide whether to
    // create, migrate or open as is.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // _id is filled by AUTOINCREMENT; NOT NULL marks the numeric columns, while the TEXT
        // columns may be null, exactly as the validation map below expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isshow` INTEGER NOT NULL, `http_url` TEXT, `origin_path` TEXT, `res_path_clothes` TEXT, `res_path` TEXT, `path` TEXT, `pb_path` TEXT, `pb_count` INTEGER NOT NULL, `blur` REAL NOT NULL, `color_level` REAL NOT NULL, `cheeking_level` REAL NOT NULL, `bg_color` TEXT, `title` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `is_dressing` INTEGER NOT NULL, `is_beautiful` INTEGER NOT NULL, `clothes_scale` REAL NOT NULL, `clothes_x` REAL NOT NULL, `clothes_y` REAL NOT NULL, `clothes_id` INTEGER NOT NULL, `apiclothes_id` TEXT, `current_position` INTEGER NOT NULL, `current_type` INTEGER NOT NULL, `source_id` INTEGER NOT NULL)");
        // Size is keyed by spec alone, so each spec value can occur at most once in the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        // HotSize repeats Size's columns and key and adds orderId, which is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        // room_master_table holds the identity hash that Room checks on open; the value written
        // here must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, even when the tables are
        // created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eedcd3c6f2a328b3d32e3e976ef1d49a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The tables are dropped before the callbacks run, so onDestructiveMigration observers see
        // the database without them.
        _db.execSQL("DROP TABLE IF EXISTS `Photo`");
        _db.execSQL("DROP TABLE IF EXISTS `Size`");
        _db.execSQL("DROP TABLE IF EXISTS `HotSize`");
        // The guard skips notification when no callback list has been set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Notifies registered callbacks that the database file has just been created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before user onOpen callbacks fire, so
        // those callbacks meet a fully working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migrations rewrite tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 27 equals Photo's column count.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(27);
        // The third argument marks NOT NULL and the fourth is the primary-key position: 1 for _id
        // and 0 for every other column.
        _columnsPhoto.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("isshow", new TableInfo.Column("isshow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("http_url", new TableInfo.Column("http_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("origin_path", new TableInfo.Column("origin_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("res_path_clothes", new TableInfo.Column("res_path_clothes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("res_path", new TableInfo.Column("res_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("pb_path", new TableInfo.Column("pb_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("pb_count", new TableInfo.Column("pb_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("blur", new TableInfo.Column("blur", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("color_level", new TableInfo.Column("color_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("cheeking_level", new TableInfo.Column("cheeking_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("is_dressing", new TableInfo.Column("is_dressing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("is_beautiful", new TableInfo.Column("is_beautiful", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_scale", new TableInfo.Column("clothes_scale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_x", new TableInfo.Column("clothes_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_y", new TableInfo.Column("clothes_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("clothes_id", new TableInfo.Column("clothes_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("apiclothes_id", new TableInfo.Column("apiclothes_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("current_position", new TableInfo.Column("current_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("current_type", new TableInfo.Column("current_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("source_id", new TableInfo.Column("source_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        // A missing or altered table yields info that is not equal to the expected one.
        final TableInfo _existingPhoto = TableInfo.read(_db, "Photo");
        // A difference in column name, type, nullability or key position counts as a mismatch.
        if (! _infoPhoto.equals(_existingPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "Photo(com.dornenor.repository.database.photo.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // Size expects 14 columns, with spec as its only key column.
        final HashMap<String, TableInfo.Column> _columnsSize = new HashMap<String, TableInfo.Column>(14);
        _columnsSize.put("tab", new TableInfo.Column("tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("is_print", new TableInfo.Column("is_print", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("width_mm", new TableInfo.Column("width_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("height_mm", new TableInfo.Column("height_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 must match the PRIMARY KEY(`spec`) clause in createAllTables.
        _columnsSize.put("spec", new TableInfo.Column("spec", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("print_paper", new TableInfo.Column("print_paper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("print_layout", new TableInfo.Column("print_layout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSize.put("hex_colors", new TableInfo.Column("hex_colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSize = new TableInfo("Size", _columnsSize, _foreignKeysSize, _indicesSize);
        final TableInfo _existingSize = TableInfo.read(_db, "Size");
        if (! _infoSize.equals(_existingSize)) {
          return new RoomOpenHelper.ValidationResult(false, "Size(com.dornenor.camera.model.http.bean.Size).\n"
                  + " Expected:\n" + _infoSize + "\n"
                  + " Found:\n" + _existingSize);
        }

        // HotSize expects Size's 14 columns plus orderId, 15 in all.
        final HashMap<String, TableInfo.Column> _columnsHotSize = new HashMap<String, TableInfo.Column>(15);
        // orderId is NOT NULL but has key position 0, so it does not take part in uniqueness.
        _columnsHotSize.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("tab", new TableInfo.Column("tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("is_print", new TableInfo.Column("is_print", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("width_mm", new TableInfo.Column("width_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("height_mm", new TableInfo.Column("height_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("spec", new TableInfo.Column("spec", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("print_paper", new TableInfo.Column("print_paper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("print_layout", new TableInfo.Column("print_layout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotSize.put("hex_colors", new TableInfo.Column("hex_colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotSize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotSize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotSize = new TableInfo("HotSize", _columnsHotSize, _foreignKeysHotSize, _indicesHotSize);
        final TableInfo _existingHotSize = TableInfo.read(_db, "HotSize");
        if (! _infoHotSize.equals(_existingHotSize)) {
          return new RoomOpenHelper.ValidationResult(false, "HotSize(com.dornenor.camera.model.http.bean.HotSize).\n"
                  + " Expected:\n" + _infoHotSize + "\n"
                  + " Found:\n" + _existingHotSize);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eedcd3c6f2a328b3d32e3e976ef1d49a", "e787c0a7a21e2f75936aa8501f08fc80");
    // The file name comes from the Room builder configuration, and the RoomOpenHelper is the
    // callback, so create, upgrade and open events from the helper reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _cfgBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _cfg = _cfgBuilder.build();
    // The factory supplied through the configuration builds the concrete helper, which this method
    // returns unchanged.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_cfg);
    return _helper;
  }

  @Override
  public PhotoDao photoDao() {
    // Fast path: once the DAO exists it is returned without taking the lock.
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that two threads racing past the first check build only one
        // PhotoDaoImpl.
        if(_photoDao == null) {
          _photoDao = new PhotoDaoImpl(this);
        }
        return _photoDao;
      }
    }
  }

  @Override
  public SizeRepository sizeDao() {
    // Fast path without locking once the size DAO exists.
    if (_sizeDao != null) {
      return _sizeDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that concurrent first calls share a single SizeDaoImpl.
        if(_sizeDao == null) {
          _sizeDao = new SizeDaoImpl(this);
        }
        return _sizeDao;
      }
    }
  }
}
