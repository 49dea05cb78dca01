/*
 * Binds a layout whose RelativeLayout root holds three TextViews, found by id and handed to
 * ThreeTextBaseBinding in index order 1, 2, 3. Construction maps the views, stores and untags the
 * root, records the binding on the root view and requests a first rebind. With no variables or
 * observed fields, a rebind only resets the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenor.camera.R;

public class ItemContentTextBinding extends com.dornenor.camera.databinding.ThreeTextBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(R.id.content_textview, 1);
        sViewsWithIds.put(R.id.secondText, 2);
        sViewsWithIds.put(R.id.thirdText, 3);
    }

    public ItemContentTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // Four slots: index 0 for the root and 1 to 3 for the ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemContentTextBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View view, Object[] bindings) {
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observed fields, which matches the 0
        // passed as the local field count to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
