/*
 * Binds a five-cell menu grid: it maps eighteen views by id, then passes them to ImageGridBinding
 * grouped by type as seven image views, five cell layouts, a focus view and five labels. No values
 * are bound, so executeBindings only clears the flag that invalidateAll sets, and setVariable
 * accepts any id. The root LinearLayout stays private to this class.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class MenuGridBinding extends ImageGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the layout order, not the numbers in the names; for example, cell3 takes
     * slot 4 before cell2 at 7, and image6 takes 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.focusView, 1);
        sViewsWithIds.put(R.id.image7, 2);
        sViewsWithIds.put(R.id.image5, 3);
        sViewsWithIds.put(R.id.cell3, 4);
        sViewsWithIds.put(R.id.image3, 5);
        sViewsWithIds.put(R.id.label3, 6);
        sViewsWithIds.put(R.id.cell2, 7);
        sViewsWithIds.put(R.id.image2, 8);
        sViewsWithIds.put(R.id.label2, 9);
        sViewsWithIds.put(R.id.cell5, 10);
        sViewsWithIds.put(R.id.image6, 11);
        sViewsWithIds.put(R.id.label5, 12);
        sViewsWithIds.put(R.id.cell1, 13);
        sViewsWithIds.put(R.id.image1, 14);
        sViewsWithIds.put(R.id.label1, 15);
        sViewsWithIds.put(R.id.cell4, 16);
        sViewsWithIds.put(R.id.image4, 17);
        sViewsWithIds.put(R.id.label4, 18);

    }

    // views
    private final LinearLayout rootLayout;
    // state
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MenuGridBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root at 0 plus the eighteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MenuGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by name and type, not by slot. image1 is slot 14 and goes first,
        // image7 is slot 2 and goes seventh, cell1 (slot 13) leads the layouts, and label1 (slot
        // 15) leads the labels. Any change to the id table means rechecking every index here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[12]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings stays true until the first pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no bindings to apply, so only the flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        return;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

}
