/*
 * Concrete binding for a RelativeLayout that holds a title TextView, a RecyclerView, an action
 * Button and an ImageView, with no variables or expressions. mapBindings fills a five-slot array,
 * with the root at 0 and the id-mapped views at 1 to 4. The private constructor casts those slots
 * and passes them to ListPanelBinding, and invalidateAll schedules one pass that only clears the
 * dirty flag.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.R;

public class RelativeListBinding extends ListPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewTitle, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    /**
     * Starts at -1 so the binding counts as dirty from the start, before invalidateAll narrows the
     * value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public RelativeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RelativeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order (3, 4, 2, 1) to match ListPanelBinding's parameter
        // order; each cast throws ClassCastException if the view at that id has a different type.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x1 is enough to keep hasPendingBindings true until executeBindings
            // clears it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
