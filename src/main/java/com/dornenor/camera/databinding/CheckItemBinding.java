/*
 * Concrete binding for a ConstraintLayout row holding a CheckBox and a TextView, with no variables
 * or expressions to evaluate. The public constructor has mapBindings collect the root at index 0
 * and the two views at the indexes listed in sViewsWithIds. The private constructor casts them and
 * hands them to CheckItemBaseBinding, and invalidateAll then schedules one binding pass whose only
 * effect is to clear the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class CheckItemBinding extends CheckItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array; the array size 3 passed below must exceed
     * the largest index here, which is 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.checkBoxItem, 1);
        sViewsWithIds.put(R.id.textViewItem, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public CheckItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings used, and setRootTag
        // then ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
