/*
 * Binds a layout whose LinearLayout root holds one TextView, found by id and passed to
 * SingleLabelBinding. The constructors map the views, keep the root, record this binding on the
 * root view and schedule a first rebind. Because the binding has no variables or observed fields,
 * executeBindings does nothing beyond clearing the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenor.camera.R;

public class ItemContentBinding extends com.dornenor.camera.databinding.SingleLabelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(R.id.content_textview, 1);
    }

    public ItemContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemContentBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View view, Object[] bindings) {
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root once mapBindings is done with it. setRootTag then
        // records this binding on the view, which is where DataBindingUtil.getBinding reads it
        // back.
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
