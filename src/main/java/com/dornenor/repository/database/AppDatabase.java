/*
 * Abstract Room database exposing two DAO getters; AppDatabase_Impl supplies the tables and lazily
 * builds each DAO.
 */
package com.dornenor.repository.database;

import androidx.room.RoomDatabase;

import com.dornenor.repository.database.photo.PhotoDao;
import com.dornenor.repository.database.sizes.SizeRepository;

/**
 * Describe: 数据库
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract PhotoDao photoDao();
    public abstract SizeRepository sizeDao();
}
