/*
 * Binds a layout whose LinearLayout root holds two Buttons, a plain View and a TextView, located
 * by id and handed to DialogButtonsBinding. Construction maps the views, stores and untags the
 * root, registers the binding on the root view and marks it dirty. The binding has no variables or
 * observed fields, so a rebind only resets the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenor.camera.R;

public class ItemButtonBarBinding extends com.dornenor.camera.databinding.DialogButtonsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(R.id.tvInfo, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.btnConfirm, 4);
    }

    public ItemButtonBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // Five slots: the root at index 0 plus the four ids registered above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View view, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the index order. Slot 2 goes
        // first, then 4, 3 and 1, so the id table and this list must be changed together.
        super(bindingComponent, view, 0, (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this binding uses; any nonzero value counts as
                // pending.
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
