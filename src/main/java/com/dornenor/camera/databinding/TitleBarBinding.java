/*
 * Wraps an inflated view tree as a binding with a label and an icon and no data variables. The
 * RelativeLayout root in slot 0 is passed to the base class together with slots 1 and 2, and the
 * root's tag is cleared through the base class's container field. mDirtyFlags records pending work
 * from invalidateAll until executeBindings clears it.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

/**
 * Binding for the print_recycleview_head layout. It declares no data variables.
 */
public class TitleBarBinding extends TitleItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * R.id.label maps to slot 1 (TextView) and R.id.icon maps to slot 2 (ImageView).
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.icon, 2);
    }

    private long mDirtyFlags = -1L;

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root and two indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to RelativeLayout, so the layout's top view must be of that type.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]);
        // Clears the root tag read during mapping. This runs only after super has stored
        // container.
        this.container.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        // No variables, so false for each id.
        return variableSet;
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
