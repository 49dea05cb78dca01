/*
 * Binds a layout with no data variables, reaching eight views by id besides the root: five texts,
 * a relative layout, a plain view and a linear layout. The constructor maps them in one pass,
 * hands them to the superclass in slot order and schedules a rebind. executeBindings then just
 * resets the dirty flag, since there are no expressions to evaluate.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

/**
 * Binding for the address_edit_recycleview_content layout. It declares no data variables.
 */
public class InfoCardBindingImpl extends ItemDetailBinding2 {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here decide the casts below: bindings[1] must be the tvValue2 TextView,
        // bindings[3] the rl3 RelativeLayout, and so on; a mismatch fails with ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvValue2, 1);
        sViewsWithIds.put(R.id.tvValue1, 2);
        sViewsWithIds.put(R.id.rl3, 3);
        sViewsWithIds.put(R.id.tvValue3, 4);
        sViewsWithIds.put(R.id.tvValue4, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.ll1, 7);
        sViewsWithIds.put(R.id.tvValue5, 8);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public InfoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight ids plus slot 0 for the root give the array size of 9; the count must cover the
        // highest slot, which is 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InfoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that let mapBindings identify the root, then setRootTag records this
        // binding on root.
        this.mboundView0.setTag(null);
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
        // Returns false for any id, which tells the caller that the variable was not taken.
        boolean variableSet = true;
        variableSet = false;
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
