/*
 * Binds a layout whose RelativeLayout root holds two ImageViews, found by id and passed to
 * TwoImageBaseBinding as slots 1 then 2. Construction maps the views, stores and untags the root,
 * records the binding on the root view and schedules a rebind. With no variables or observed
 * fields, executeBindings only clears the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenor.camera.R;

public class ItemImagePairBinding extends com.dornenor.camera.databinding.TwoImageBaseBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(R.id.firstImage, 1);
        sViewsWithIds.put(R.id.secondImage2, 2);
    }

    public ItemImagePairBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // Three slots: the root at index 0 and the two ids registered above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemImagePairBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View view, Object[] bindings) {
        // Either cast throws ClassCastException if its id resolves to a view that is not an
        // ImageView.
        super(bindingComponent, view, 0, (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with hasPendingBindings and executeBindings, which read and reset the
        // same flag.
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
