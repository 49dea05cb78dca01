/*
 * Declares storage operations for Size and HotSize records: inserts that return a Long, lookups by
 * id, title or tab, and deletes by tab or of all hot sizes that return an Integer.
 */
package com.dornenor.repository.database.sizes;

import com.dornenor.camera.model.http.bean.HotSize;
import com.dornenor.camera.model.http.bean.Size;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

/**
 * Writes and deletes return Single, while reads, including single-row lookups, return Flowable.
 */
public interface SizeRepository {
    Single<Long> insertSize(Size size);

    Single<Long> insertHotSize(HotSize hotSize);

    Flowable<List<Size>> getAllSizes();

    Flowable<List<HotSize>> getHotSizes();

    Flowable<Size> getSizeBySpec(int id);

    Single<Integer> deleteByTab(int id);

    Flowable<Size> getSizeByTitle(String name);

    Flowable<List<Size>> getSizesByTab(int category);

    Single<Integer> deleteHotSizes();
}
