/*
 * Binds a panel layout whose one expression enables or disables the title text from a nullable
 * Boolean variable. setEnabled or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and applies the unboxed value to
 * titleText. No observable fields are watched, so only an explicit setEnabled or setVariable call
 * changes the view.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class FilterOptionsBinding extends SeekBarPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.radioGroup, 3);
        sViewsWithIds.put(R.id.optionOne2, 4);
        sViewsWithIds.put(R.id.optionThree2, 5);
        sViewsWithIds.put(R.id.optionTwo2, 6);
        sViewsWithIds.put(R.id.optionFour2, 7);
        sViewsWithIds.put(R.id.optionsLayout, 8);
        sViewsWithIds.put(R.id.seekBar, 9);
        sViewsWithIds.put(R.id.valueText2, 10);
    }

    /**
     * Bits: 0x1 enabled changed, 0x2 full rebind. The value is -1 until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public FilterOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 is the root, 1 is the title text found by its binding tag, and 2 to 10 are
        // the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FilterOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.RadioGroup) bindings[3]
                , (com.dornenor.camera.ui.view.TouchableSeekBar) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
        // Clears the binding tag that let mapping find the title.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.mEnabled;
        boolean enabledValue = false;

        // 3 covers 0x1 and 0x2, so either a new value or a full rebind updates the title.
        if ((dirtyFlags & 3L) != 0) {
            // safeUnbox turns null into false, so setEnabled(null) leaves the title disabled, the
            // same as passing Boolean.FALSE.
            enabledValue = ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 3L) != 0) {

            this.titleText.setEnabled(enabledValue);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 matches the id that setVariable routes to setEnabled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; a non-Boolean value throws ClassCastException at the cast.
        if (4 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
