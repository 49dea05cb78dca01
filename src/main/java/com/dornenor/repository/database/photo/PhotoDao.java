/*
 * Data access contract for Photo rows: single and bulk insert, delete, and an observable listing
 * of every row.
 */
package com.dornenor.repository.database.photo;

import io.reactivex.Flowable;

import java.util.List;

public interface PhotoDao {
    void insert(Photo photos);

    void insertAll(List<Photo> photoList);

    void delete(Photo photo);

    Flowable<List<Photo>> getAll();

}
