/*
 * Binds the six mapped views of a relative-layout screen to DressingBinding2 and wires one click
 * from a DressingViewModel. setViewModel, or setVariable with id 5, stores the model and sets
 * dirty bit 0x1; invalidateAll sets bit 0x2. Each executeBindings pass copies and clears the
 * flags. If either bit is set, the pass attaches the model's clear command to rl1.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter;

/**
 * Binding for the fragment_dressing layout. Its only variable is the view model (id 5).
 */
public class DressingBinding extends DressingBinding2 {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl1, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.dressingList, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DressingBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six ids at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DressingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[6]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Here 0x2 is the "all" bit, because 0x1 already belongs to the view model.
            mDirtyFlags = 0x2L;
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
        // Only id 5 is accepted, and its value is cast, so anything other than a DressingViewModel
        // under id 5 throws ClassCastException. Other ids return false and store nothing.
        if (5 == variableId) {
            setViewModel((com.dornenor.camera.ui.edit.dressing.DressingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.dornenor.camera.ui.edit.dressing.DressingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 5 changed, then schedules the
        // rebind that wires the new model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel that arrives
            // during this pass sets its bit again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the "no clothes" box runs the view model's clear command
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.rl1, mViewModel == null ? null : mViewModel.clear, false, 0);
        }
    }
}
