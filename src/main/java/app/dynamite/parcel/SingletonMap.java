/*
 * Read-only map keeping the key at index 0 and its value at index 1 of one array, with the entry
 * count stored separately.
 */
package app.dynamite.parcel;

import java.util.Objects;

public final class SingletonMap extends ImmutableMap {

    public final transient Object[] entries;
    public final transient int size;

    public SingletonMap(Object[] objArr, int i) {
        this.entries = objArr;
        this.size = i;
    }

    @Override
    public final Object get(Object obj) {
        Object[] objArr = this.entries;
        int i = this.size;
        Object obj2 = null;
        // Only a single key/value pair is looked up.
        if (obj != null && i == 1 && objArr[0].equals(obj)) {
            obj2 = objArr[1];
            Objects.requireNonNull(obj2);
        }
        return obj2 == null ? null : obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
