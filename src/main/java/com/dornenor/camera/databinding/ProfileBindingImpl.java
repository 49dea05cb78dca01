/*
 * Binds a LinearLayout-rooted layout to the thirteen view fields of TextListBinding: eight text
 * views, two image views, one linear layout and two relative layouts. mapBindings fills 14 slots,
 * slots 1–13 go to the superclass in its parameter order and slot 0 is kept as the root. No
 * variables exist, so executeBindings only clears the flag that invalidateAll sets.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import com.dornenor.camera.R;

public class ProfileBindingImpl extends TextListBinding {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Thirteen ids at slots 1–13 plus the root at slot 0 make the 14 slots requested from
        // mapBindings.
        viewIdMap.put(R.id.apertureText, 1);
        viewIdMap.put(R.id.actionText, 2);
        viewIdMap.put(R.id.headerLayout2, 3);
        viewIdMap.put(R.id.footerLayout2, 4);
        viewIdMap.put(R.id.arrowIcon, 5);
        viewIdMap.put(R.id.countText, 6);
        viewIdMap.put(R.id.priceText, 7);
        viewIdMap.put(R.id.labelFive, 8);
        viewIdMap.put(R.id.subValueText, 9);
        viewIdMap.put(R.id.nameText, 10);
        viewIdMap.put(R.id.iconView, 11);
        viewIdMap.put(R.id.listLayout, 12);
        viewIdMap.put(R.id.valueText, 13);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: nameText (slot 10) is passed first and arrowIcon
        // (slot 5) last, matching the superclass's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on root so it can be looked up from the view later.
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
            // Bit 0x1 is the single flag here; requestRebind below schedules executeBindings,
            // which clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without storing anything.
        return variableSet;
    }

}
