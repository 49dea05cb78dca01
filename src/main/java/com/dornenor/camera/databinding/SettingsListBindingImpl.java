/*
 * Binds a LinearLayout-rooted layout to the eleven view fields of PhotoAlbumBinding: two image
 * views, two relative layouts, two RecyclerViews, a plain View and four text views. mapBindings
 * fills 12 slots, slots 1–11 reach the superclass in its parameter order and slot 0 stays here as
 * the root. With no variables, executeBindings only resets the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import com.dornenor.camera.R;

public class SettingsListBindingImpl extends PhotoAlbumBinding {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Slots 1–11 for these ids plus slot 0 for the root add up to the 12 passed to
        // mapBindings.
        viewIdMap.put(R.id.focusView, 1);
        viewIdMap.put(R.id.headerLayout3, 2);
        viewIdMap.put(R.id.coverImage, 3);
        viewIdMap.put(R.id.titleText11, 4);
        viewIdMap.put(R.id.countText2, 5);
        viewIdMap.put(R.id.photoList, 6);
        viewIdMap.put(R.id.footerLayout3, 7);
        viewIdMap.put(R.id.backImage2, 8);
        viewIdMap.put(R.id.dateText, 9);
        viewIdMap.put(R.id.emptyText3, 10);
        viewIdMap.put(R.id.folderList, 11);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public SettingsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private SettingsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the superclass parameters: coverImage (slot 3) first, folderList
        // (slot 11) sixth and focusView (slot 1), cast only to View, seventh.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the flag set here replaces the all-ones initializer and a first binding
        // pass is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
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
        boolean variableSet = true;
        // Accepts any id as set, storing nothing.
        return variableSet;
    }

}
