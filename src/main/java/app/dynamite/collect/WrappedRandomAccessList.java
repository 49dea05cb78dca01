/*
 * Adds the RandomAccess marker to WrappedList so callers may use indexed loops; all four
 * constructor arguments go to WrappedList unchanged.
 */
package app.dynamite.collect;

import java.util.List;
import java.util.RandomAccess;

public final class WrappedRandomAccessList extends WrappedList implements RandomAccess {

    public WrappedRandomAccessList(
            WrappedMultimap wrappedMultimap,
            Object obj,
            List list,
            WrappedCollection wrappedCollection) {
        super(wrappedMultimap, obj, list, wrappedCollection);
    }
}
