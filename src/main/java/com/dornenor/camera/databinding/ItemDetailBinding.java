/*
 * Binds a layout whose LinearLayout root contains seven TextViews, one ImageView and two
 * LinearLayouts, located through ten ids and passed to PriceCardBinding. The public constructor
 * gathers them with mapBindings. The private one casts each slot, keeps and untags the root,
 * records the binding on the root view and requests a rebind. No variables or observed fields are
 * involved, so executeBindings only clears the flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenor.camera.R;

public class ItemDetailBinding extends com.dornenor.camera.databinding.PriceCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(R.id.leftIcon, 1);
        sViewsWithIds.put(R.id.countLayout, 2);
        sViewsWithIds.put(R.id.apertureText, 3);
        sViewsWithIds.put(R.id.btnPhoto, 4);
        sViewsWithIds.put(R.id.countText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.infoLayout, 8);
        sViewsWithIds.put(R.id.priceText, 9);
        sViewsWithIds.put(R.id.tvSize, 10);
    }

    public ItemDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // Eleven slots: the root at index 0 plus ids 1 to 10 above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View view, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not index order, so the slots go 7,
        // 10, 6, 9, 5, 3, 1, 8, 2, 4. For example, the titleText id maps to 7 and is passed first.
        // Each cast must match the real view type, or construction throws ClassCastException.
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
