/*
 * Binds a relative-layout screen with four mapped views and no data variables: a TextView, two
 * ImageViews and a RecyclerView, all passed on to HomeHeaderBaseBinding. The root is kept
 * privately and tagged with this binding. executeBindings only clears the dirty flag, because no
 * expression reads data.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

/**
 * Binding for the album_fragment_image_list layout. It declares no data variables.
 */
public class EditPageBindingImpl extends HomeHeaderBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The constructor reads slots 1 to 4 in this order, so reordering them puts views into the
        // wrong fields or fails a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_import, 1);
        sViewsWithIds.put(R.id.arrowImage, 2);
        sViewsWithIds.put(R.id.closeImage, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public EditPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 equals the root slot plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so it can be found again from the root view.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
