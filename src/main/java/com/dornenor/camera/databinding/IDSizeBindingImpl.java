/*
 * Copies four string properties of an IDSize object into four TextViews. setIdSize, or setVariable
 * with id 1, stores the object, sets dirty bit 0, raises property change 1 and requests a rebind;
 * invalidateAll sets bit 1. executeBindings then takes and clears the flags under the lock, reads
 * the object's getters and pushes the results through TextViewBindingAdapter.setText.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import com.dornenor.camera.model.idsize.IDSize;

public class IDSizeBindingImpl extends IdSizeBinding {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    /**
     * With no id map, mapBindings finds views only through their binding tags, filling slot 0 with
     * the root and slots 1–4 with the four text views.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IDSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private IDSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the four text views, as on the root, once they have been
        // captured.
        tvWidth.setTag(null);
        tvHeight.setTag(null);
        tvUnit.setTag(null);
        tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIdSize(@androidx.annotation.Nullable IDSize IdSize) {
        this.idSize = IdSize;
        synchronized(this) {
            // OR keeps any bit already set; right after construction the flags are 0x2, so this
            // makes them 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked block means a setIdSize arriving while views are
        // updated sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once keeps all four strings from the same object even if setIdSize
        // swaps it mid-pass.
        com.dornenor.camera.model.idsize.IDSize idSize = this.idSize;
        java.lang.String idSizeRemarks = null;
        java.lang.String idSizePixel = null;
        java.lang.String idSizeTitle = null;
        java.lang.String idSizeSize = null;

        // 0x3 covers bit 0 from setIdSize and bit 1 from invalidateAll. For example, flags of 0x2
        // after construction still pass this test.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null IDSize leaves all four strings null, so the views below are given null
                // text.
                if (idSize != null) {
                    // read idSize.remarks
                    idSizeRemarks = idSize.getRemarks();
                    // read idSize.pixel
                    idSizePixel = idSize.getPixel();
                    // read idSize.title
                    idSizeTitle = idSize.getTitle();
                    // read idSize.size
                    idSizeSize = idSize.getSize();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The width view gets size, height gets pixel, unit gets title and description gets
            // remarks.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWidth, idSizeSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeight, idSizePixel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, idSizeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, idSizeRemarks);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setIdSize passes to notifyPropertyChanged; other ids return false.
        if (1 == variableId) {
            setIdSize((com.dornenor.camera.model.idsize.IDSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
