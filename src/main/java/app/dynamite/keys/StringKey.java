/*
 * Key wrapping one string, possibly null, that compares and hashes by that string alone.
 */
package app.dynamite.keys;

import app.dynamite.common.services.model.spi.markers.KeyType;
import util.lang.ObjectsUtil;

import java.util.Arrays;

public class StringKey implements KeyType {

    public static final StringKey EMPTY = new StringKey(null);

    public final String value;

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the string's hash, or 31 for the null value
        // held by EMPTY.
        return Arrays.hashCode(new Object[] { this.value });
    }

    public StringKey(String string) {
        this.value = string;
    }

    @Override
    public final boolean equals(Object object) {
        return (object == this || object instanceof StringKey
                && ObjectsUtil.equal(value, ((StringKey) object).value));
    }
}
