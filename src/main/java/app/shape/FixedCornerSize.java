/*
 * Reports one fixed corner size for any bounds. Two instances are equal when their float sizes
 * compare equal, and the hash is taken from the boxed size.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    @Override
    public float getCornerSize(RectF rectF) {
        // The rectangle is ignored, so the corner stays the same absolute size whatever the
        // shape's bounds.
        return size;
    }

    public FixedCornerSize(float f) {
        size = f;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        return size == ((FixedCornerSize) obj).size;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(size)});
    }
}
