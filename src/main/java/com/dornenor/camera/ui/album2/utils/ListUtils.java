/*
 * Static helper that reads a list element, returning null instead of throwing when the index is
 * past the end.
 */
package com.dornenor.camera.ui.album2.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListUtils {

    public static final ListUtils instance = new ListUtils();

    private ListUtils() { }

    public static <E> E getOrNull(int index, List<E> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // An empty list or an index at or beyond the size gives null.
        if (list.isEmpty() || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
