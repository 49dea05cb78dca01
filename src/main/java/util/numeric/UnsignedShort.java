package util.numeric;

public final class UnsignedShort implements Cloneable {

    public int value;

    public UnsignedShort(int i) {
        value = i;
    }

    /**
     * Reads the value from two bytes, addr[0] being the low byte and addr[1] the high byte.
     */
    public UnsignedShort(byte[] addr) {
        // Masks drop the sign extension of Java bytes. {0x34, 0x12} gives 0x1234 (4660), always
        // within 0..65535. Arrays shorter than 2 throw.
        value = ((addr[1] << 8) & 0xFF00);
        value += (addr[0] & 0xFF);
    }

    @Override
    public boolean equals(Object val2) {
        return ((val2 != null) && (val2 instanceof UnsignedShort) && (((UnsignedShort) val2).value == value));
    }

    @Override
    public int hashCode() {
        return value;
    }
}
