/*
 * Binds a layout rooted in a LinearLayout to the eleven view fields of ItemCardBinding. The public
 * constructor maps the inflated tree into a 12-slot array. The private one casts slots 1–11 into
 * the superclass constructor and keeps slot 0 as the root, then invalidateAll sets the dirty flag
 * and requests a rebind. No variables are bound, so executeBindings only clears that flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import com.bravotra.domain.R;

public class CheckableItemBindingImpl extends ItemCardBinding {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Slot 0 belongs to the root, so ids start at 1; eleven ids plus the root give the 12
        // slots requested from mapBindings.
        viewIdMap.put(R.id.checkbox, 1);
        viewIdMap.put(R.id.leftIcon, 2);
        viewIdMap.put(R.id.apertureText, 3);
        viewIdMap.put(R.id.countText, 4);
        viewIdMap.put(R.id.subtitleText, 5);
        viewIdMap.put(R.id.titleText, 6);
        viewIdMap.put(R.id.priceText, 7);
        viewIdMap.put(R.id.tvDescription, 8);
        viewIdMap.put(R.id.closeIcon, 9);
        viewIdMap.put(R.id.footerText, 10);
        viewIdMap.put(R.id.thumbnail, 11);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: thumbnail (slot 11)
        // goes first and checkbox (slot 1) third. A cast that does not match the inflated view's
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a concurrent invalidateAll or
            // executeBindings is seen whole.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;


    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

}
