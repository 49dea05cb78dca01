/*
 * Opens the Room database file "idPhoto" for AppDatabase through a lazily created singleton, and
 * registers six migrations that each jump straight from one old schema version (1 through 6) to
 * version 7. initDatabase must run before getDatabase, because the database reference is a static
 * field set only there, so getDatabase returns null until then. Each migration adds only the Photo
 * columns that its starting version lacks and then creates the HotSize and Size tables, so the
 * migrations get shorter as the starting version rises. Calling initDatabase again builds a new
 * database object and replaces the shared reference.
 */
package com.dornenor.repository.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Deprecated
public class PhotoDatabaseHolder {

    /**
     * Created on the first getInstance call and never cleared afterwards.
     */
    private static PhotoDatabaseHolder instance;
    /**
     * Static, so every caller sees the same reference no matter which holder it goes through.
     */
    private static  AppDatabase database;

    /**
     * Private so that getInstance is the only way to obtain a holder.
     */
    private PhotoDatabaseHolder() {

    }

    @Deprecated
    public static PhotoDatabaseHolder getInstance() {
        // The outer check skips the lock on every call after the holder exists. The inner check
        // stops two threads that both saw null from each creating a holder.
        if (null == instance) {
            synchronized (PhotoDatabaseHolder.class) {
                if (null == instance) {
                    instance = new PhotoDatabaseHolder();
                }
            }
        }
        return instance;
    }


    /**
     * Takes the application context from the given one, so the database is tied to the app's
     * lifetime rather than to whatever context the caller passed.
     */
    public void initDatabase(Context context) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext()
                , AppDatabase.class, "idPhoto");
        // Every migration ends at 7, so Room can reach 7 in a single step from any stored version
        // 1 to 6. For example, a file at version 4 runs only migration4To7. Any other stored
        // version below the one AppDatabase declares has no path, and Room fails when it opens the
        // file.
        builder.addMigrations(migration1To7,migration2To7,migration3To7,migration4To7,migration5To7,migration6To7);
        // build does not open the file. Room opens it, and runs any needed migration, on the first
        // real database access.
        database = builder.build();
    }

    /**
     * Starting from version 1, nine Photo columns are added. They are nullable and have no
     * default, so existing rows read NULL in each of them.
     */
    static final Migration migration1To7 = new Migration(1, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Photo ADD COLUMN is_beautiful INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN origin_path VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN pb_count INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  isshow INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            // HotSize repeats every Size column and adds orderId. In both tables spec is the
            // primary key, so a second row with the same spec conflicts.
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };

    /**
     * Adds eight columns, one fewer than from version 1: is_beautiful is left out because a
     * version 2 Photo table is expected to have it already.
     */
    static final Migration migration2To7 = new Migration(2, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Photo ADD COLUMN origin_path VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN pb_count INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  isshow INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };

    /**
     * Begins at isshow, which assumes origin_path and pb_count are already present at version 3.
     * That gives six columns plus the two tables.
     */
    static final Migration migration3To7 = new Migration(3, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Photo ADD COLUMN  isshow INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };

    /**
     * Begins at current_position, five columns in all. Adding a column that already exists makes
     * ALTER TABLE fail, so the starting point must match the version 4 schema exactly.
     */
    static final Migration migration4To7 = new Migration(4, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_position INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  current_type INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  source_id INTEGER");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };

    /**
     * By version 5 only the two clothes-related columns are missing from Photo.
     */
    static final Migration migration5To7 = new Migration(5, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Photo ADD COLUMN  apiclothes_id VARCHAR");
            database.execSQL("ALTER TABLE Photo ADD COLUMN  res_path_clothes VARCHAR");
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };

    /**
     * Changes nothing in Photo and only creates the two tables. CREATE TABLE is used without IF
     * NOT EXISTS, so this step fails if either table is already there.
     */
    static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `HotSize` (`orderId` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
            database.execSQL("CREATE TABLE `Size` (`tab` INTEGER NOT NULL, `is_print` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `width_mm` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `name` TEXT, `dpi` INTEGER NOT NULL, `spec` INTEGER NOT NULL, `print_paper` TEXT, `print_layout` INTEGER NOT NULL, `tips` TEXT, `colors` TEXT, `hex_colors` TEXT, PRIMARY KEY(`spec`))");
        }
    };

    /**
     * Hands back the shared static reference, which stays null until initDatabase has run.
     */
    @Deprecated
    public AppDatabase getDatabase() {
        return database;
    }


}
