/*
 * Binds the four views of a constraint-layout screen to the fields of
 * ActivityPhotoMaskParallelResultBinding, with no data variables or observed fields. The private
 * constructor takes the array that mapBindings built, casts slots 1 to 4 to the parent's view
 * types and keeps slot 0 as the root. Binding passes only clear the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

/**
 * Binding for the activity_photo_mask_parallel_result layout. It declares no data variables.
 */
public class CardItemBinding extends ActivityPhotoMaskParallelResultBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers are the indices the constructor reads below. A view whose id is
        // absent from the layout leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sidedView, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 5 covers slot 0 for the root plus slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.solnero.widget.SidedView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the dirty bit and requests a rebind, so hasPendingBindings reports
        // true right after construction.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No data is written here; the pass only resets the flags so that hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
