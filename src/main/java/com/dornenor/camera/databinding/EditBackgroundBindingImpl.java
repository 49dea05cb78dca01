/*
 * Binds a RelativeLayout-rooted layout to the sixteen views of ActivityBindingBase: eleven image
 * views, two linear layouts, a FlowRadioGroup and two radio buttons. Construction maps the tree
 * into 17 slots, passes slots 1–16 to the superclass in its parameter order and keeps slot 0 as
 * the root. The only bound variable, id 5, is routed from setVariable to setViewModel.
 * executeBindings writes nothing to views and only clears the dirty flags.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import com.dornenor.camera.R;

public class EditBackgroundBindingImpl extends ActivityBindingBase {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Ids take slots 1 to 16 in this order; the highest index, 16, is why mapBindings is asked
        // for 17 slots.
        viewIdMap.put(R.id.tagGroup, 1);
        viewIdMap.put(R.id.rbFirst, 2);
        viewIdMap.put(R.id.rbSecond, 3);
        viewIdMap.put(R.id.ivRecordQuery, 4);
        viewIdMap.put(R.id.layoutSettings, 5);
        viewIdMap.put(R.id.ivLogo, 6);
        viewIdMap.put(R.id.tvVersion, 7);
        viewIdMap.put(R.id.ivUserAgreement, 8);
        viewIdMap.put(R.id.ivArrow2, 9);
        viewIdMap.put(R.id.ivShare, 10);
        viewIdMap.put(R.id.layoutContainer, 11);
        viewIdMap.put(R.id.ivPersonalInfoList, 12);
        viewIdMap.put(R.id.ivPrivacyPolicy, 13);
        viewIdMap.put(R.id.ivThirdPartyList, 14);
        viewIdMap.put(R.id.ivFeedback, 15);
        viewIdMap.put(R.id.ivCheckUpdate, 16);
    }
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public EditBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }
    private EditBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order: ivLogo (slot 6) first, then
        // ivUserAgreement (slot 8), with the radio group and its two buttons (slots 1–3) last.
        // Reordering these lines would pass views into the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (com.dornenor.camera.ui.view.FlowRadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root view before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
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

    public void setViewModel(@androidx.annotation.Nullable com.dornenor.camera.ui.edit.background.EditBackgroundViewModel ViewModel) {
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
    /**
     * This initializer runs after super() returns and before the constructor body, so the value
     * set by invalidateAll replaces it.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;


    public void invalidateAll() {
        synchronized(this) {
            // This binding uses bit 0x2 as its full-invalidate flag; executeBindings resets every
            // bit to zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted. The value is cast unchecked, so a non-null object of another type
        // throws ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setViewModel((com.dornenor.camera.ui.edit.background.EditBackgroundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
