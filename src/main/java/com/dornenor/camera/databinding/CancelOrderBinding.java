/*
 * Binds a layout that has no data expressions. The constructor maps its views once, passes four of
 * them up to ButtonImageBinding and marks itself dirty. Each later rebind only clears the dirty
 * flags. setVariable accepts only id 5 and routes that value to setViewModel.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravotra.domain.R;

public class CancelOrderBinding extends ButtonImageBinding {

    /**
     * There are no included layouts, so mapping has nothing to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, is not in this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeImage3, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.iconView, 4);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets the single bit 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public CancelOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CancelOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules a rebind, so hasPendingBindings reports true
        // from construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    public void setViewModel(com.dornenor.camera.ui.preview.CancelOrderViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable; a
        // value of the wrong type throws ClassCastException at the cast.
        if (5 == variableId) {
            setViewModel((com.dornenor.camera.ui.preview.CancelOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
