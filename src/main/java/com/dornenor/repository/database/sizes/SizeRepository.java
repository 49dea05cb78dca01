package com.dornenor.repository.database.sizes;

import com.dornenor.camera.model.http.bean.HotSize;
import com.dornenor.camera.model.http.bean.Size;

import fOtSK.ewBy6n.AU4oq;
import fOtSK.ewBy6n.KyvP_2;

import java.util.List;

/**
 * Writes and counts return AU4oq, while reads, including single-row lookups, return KyvP_2.
 */
public interface SizeRepository {
    AU4oq<Long> insertSize(Size size);

    AU4oq<Long> insertHotSize(HotSize hotSize);

    KyvP_2<List<Size>> getAllSizes();

    KyvP_2<List<HotSize>> getAllHotSizes();

    KyvP_2<Size> getSizeById(int id);

    AU4oq<Integer> deleteSize(int id);

    KyvP_2<Size> findSize(String name);

    KyvP_2<List<Size>> getSizesByCategory(int category);

    AU4oq<Integer> countSizes();
}
