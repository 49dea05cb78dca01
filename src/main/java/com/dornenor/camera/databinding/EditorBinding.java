/*
 * Binds an editor layout whose only live expression ties the progress bar's visibility to the view
 * model's isLoading flag. Setting a view model, a change to isLoading, or invalidateAll each set a
 * bit in mDirtyFlags and schedule a rebind. executeBindings then takes and clears the flags under
 * the lock and re-registers the listener on the current isLoading. It shows the bar when isLoading
 * is true and sets it to GONE otherwise. The constructor reserves one observable slot, number 0,
 * for that listener.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseViewModel;

public class EditorBinding extends EditActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyPanel, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tabGroup, 4);
        sViewsWithIds.put(R.id.tabFourth, 5);
        sViewsWithIds.put(R.id.tabSecond, 6);
        sViewsWithIds.put(R.id.tabThird, 7);
        sViewsWithIds.put(R.id.tabFirst, 8);
        sViewsWithIds.put(R.id.contentFrame, 9);
        sViewsWithIds.put(R.id.previewContainer, 10);
        sViewsWithIds.put(R.id.glSurface, 11);
        sViewsWithIds.put(R.id.rightImage, 12);
        sViewsWithIds.put(R.id.centerImage, 13);
        sViewsWithIds.put(R.id.leftImage, 14);
    }

    /**
     * Bits: 0x1 isLoading changed, 0x2 viewModel replaced, 0x4 full rebind. The value is -1 until
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public EditorBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 is the root, 1 is the progress bar found by its binding tag, and 2 to 14 are
        // the ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.opengl.GLSurfaceView) bindings[11]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[4]
                , (com.dornenor.camera.widget.CustomViewPager) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tag that mapping used to find this view.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onChangeIsLoading(ObservableBoolean isLoading, int fieldId) {
        // Only field id 0 counts as a change; any other id leaves the flags alone and returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isLoading listener that executeBindings registers; no other slot is
        // tracked.
        switch (localFieldId) {
            case 0: {
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    public void setViewModel(com.dornenor.camera.ui.edit.EditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the same id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during the
        // rebind sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsLoading = null;
        BaseViewModel viewModel = this.mViewModel;
        boolean isLoadingGet = false;
        int progressBarViewVISIBLEViewGONE = 0;

        // 7 covers bits 0x1, 0x2 and 0x4, so any of the three causes a recompute. For example,
        // construction followed by setViewModel leaves the flags at 4|2 = 6, and 6 & 7 is
        // non-zero.
        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.getIsLoading();
            }
            // Moves the slot-0 listener to the current isLoading, or drops it when the model or
            // the flag is null, so changes on a replaced model stop marking this binding dirty.
            updateRegistration(0, viewModelIsLoading);

            // With no model or no isLoading, isLoadingGet stays false and the bar is hidden.
            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                isLoadingGet = viewModelIsLoading.get();
            }
            if ((dirtyFlags & 7L) != 0) {
                if (isLoadingGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read isLoading ? View.VISIBLE : View.GONE
            progressBarViewVISIBLEViewGONE = ((isLoadingGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 7L) != 0) {

            this.progressBar.setVisibility(progressBarViewVISIBLEViewGONE);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them; bit 0x4 alone is enough because
            // every branch in executeBindings tests mask 7.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.dornenor.camera.ui.edit.EditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
