package com.dornenor.repository.database.sizes;

import com.dornenor.camera.model.http.bean.HotSize;
import com.dornenor.camera.model.http.bean.Size;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

/**
 * Writes and counts return Single, while reads, including single-row lookups, return Flowable.
 */
public interface SizeRepository {
    Single<Long> insertSize(Size size);

    Single<Long> insertHotSize(HotSize hotSize);

    Flowable<List<Size>> getAllSizes();

    Flowable<List<HotSize>> getAllHotSizes();

    Flowable<Size> getSizeById(int id);

    Single<Integer> deleteSize(int id);

    Flowable<Size> findSize(String name);

    Flowable<List<Size>> getSizesByCategory(int category);

    Single<Integer> countSizes();
}
