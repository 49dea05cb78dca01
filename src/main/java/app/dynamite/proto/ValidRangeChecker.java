/*
 * Accepts only 0 through 3 inclusive, so -1 or 4 fail; INSTANCE is shared.
 */
package app.dynamite.proto;

public final class ValidRangeChecker implements IntValidator {
    public static final IntValidator INSTANCE = new ValidRangeChecker();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
