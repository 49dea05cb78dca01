package util.numeric;

/**
 * Wrapper for a primitive number long.
 *
 */
public final class LongWrapper implements Cloneable {

    public long value;

    public LongWrapper(long n) {
        value = n;
    }

    /**
     * Compares this object with the specified object for equality.
     *
     * @param val2 Object
     */
    @Override
    public boolean equals(Object val2) {
        return ((val2 != null) && (val2 instanceof LongWrapper) && (((LongWrapper) val2).value == value));
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits, so 1L and 0x100000001L share a hash. Equal values still hash
        // alike.
        return (int) value;
    }

}
