/*
 * Both getItemOffsets and onDraw call the subclass's getDivider with each item's adapter position.
 * getItemOffsets reserves space under the item equal to the bottom line's thickness, and onDraw
 * paints a filled rectangle in that space. A null divider or a hidden bottom line means no space
 * and no drawing.
 */
package com.dornenor.camera.base.ui.utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that asks getDivider for each position and draws its lines.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        // Rounds to the nearest pixel: 0.5 dp at density 3 gives 1.5 + 0.5 = 2 px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is being removed can report position -1, so getDivider may be called with
        // -1.
        Y_Divider divider = getDivider(parent.getChildAdapterPosition(view));
        outRect.set(0, 0, 0, divider != null && divider.bottomVisible ? px(divider.bottomWidthDp) : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null || !divider.bottomVisible) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin, which is where getItemOffsets
            // reserved its space.
            int top = child.getBottom() + lp.bottomMargin;
            paint.setColor(divider.bottomColor);
            // Spans the child including its side margins, with the start padding taken off the
            // left and the end padding off the right whatever the layout direction. For example,
            // left 0 with a 16 dp start padding at density 2 begins at 32 px.
            c.drawRect(child.getLeft() - lp.leftMargin + px(divider.bottomStartPaddingDp), top,
                    child.getRight() + lp.rightMargin - px(divider.bottomEndPaddingDp), top + px(divider.bottomWidthDp), paint);
        }
    }
}
