/*
 * Binds a row layout of a left panel and a right panel, each with an icon and a text, and takes no
 * variables. The public constructor maps a seven-slot array by id. The private constructor casts
 * slots 1 to 6 into the parent's order, keeps slot 0 as the LinearLayout root, and calls
 * invalidateAll. No fields are observed, so executeBindings only clears mDirtyFlags, and
 * hasPendingBindings stays true until that first pass.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class OrderItemBinding extends HeaderLayoutBinding   {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    // Maps view ids to their slot in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightPanel, 1);
        sViewsWithIds.put(R.id.subtitleText2, 2);
        sViewsWithIds.put(R.id.rightIcon, 3);
        sViewsWithIds.put(R.id.leftPanel, 4);
        sViewsWithIds.put(R.id.titleText7, 5);
        sViewsWithIds.put(R.id.leftIcon2, 6);
    }

    public OrderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are the root plus the six ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the icons first, then the panels, then the texts. So slot 6, the left
        // icon, is passed first and slot 2, the subtitle, last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every change is ignored.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on the flags, so clearing them is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
