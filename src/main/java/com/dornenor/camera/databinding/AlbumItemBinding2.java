/*
 * Binds the album item layout. Its public constructor has ViewDataBinding scan the inflated root
 * once and collect the ten id-tagged views into an array indexed by sViewsWithIds. That array is
 * passed to the superclass constructor. The layout has no variables or observed fields, so binding
 * only keeps a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set. Every read and write of the flag locks
 * on the instance.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class AlbumItemBinding2 extends AlbumItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the ten
     * ids use slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.photoImage, 1);
        sViewsWithIds.put(R.id.shadowView, 2);
        sViewsWithIds.put(R.id.frameContainer, 3);
        sViewsWithIds.put(R.id.durationText, 4);
        sViewsWithIds.put(R.id.selectIcon, 5);
        sViewsWithIds.put(R.id.firstLabel, 6);
        sViewsWithIds.put(R.id.checkIcon, 7);
        sViewsWithIds.put(R.id.topBar, 8);
        sViewsWithIds.put(R.id.sizeText2, 9);
        sViewsWithIds.put(R.id.label2, 10);
    }

    private final ConstraintLayout mRootLayout;

    public AlbumItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover the root at index 0 plus the ten mapped views; no included layouts
        // are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AlbumItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.dornenor.camera.ui.album2.view.SquareImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            );
        // Index 0 holds the root ConstraintLayout, which has no entry in the id map.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            // There are no expressions to evaluate, so executing bindings only clears the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
