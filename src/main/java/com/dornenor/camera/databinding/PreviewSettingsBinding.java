/*
 * Binds a preview settings layout with two live expressions: the progress bar is shown while the
 * view model's isLoading is true, and tapping the tip text runs the model's save command.
 * setViewModel, a change to isLoading, or invalidateAll each set a bit in mDirtyFlags and schedule
 * a rebind. executeBindings takes and clears those bits under the lock. It then uses masks so that
 * an isLoading change updates only the bar, while a new model or a full rebind also rebinds the
 * click command. One observable slot, number 0, tracks isLoading.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter;
import com.dornenor.camera.ui.preview.PreViewNewViewModel;
import com.dornenor.camera.ui.view.FlowRadioGroup;

public class PreviewSettingsBinding extends PreViewNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewImage, 3);
        sViewsWithIds.put(R.id.bottomImage, 4);
        sViewsWithIds.put(R.id.tagGroup, 5);
        sViewsWithIds.put(R.id.radioAll, 6);
        sViewsWithIds.put(R.id.radioLandscape, 7);
        sViewsWithIds.put(R.id.radioSquare, 8);
        sViewsWithIds.put(R.id.radioWide, 9);
        sViewsWithIds.put(R.id.radioFour, 10);
        sViewsWithIds.put(R.id.radioSix, 11);
        sViewsWithIds.put(R.id.filterLayout, 12);
        sViewsWithIds.put(R.id.radioPortrait, 13);
        sViewsWithIds.put(R.id.radioVintage, 14);
        sViewsWithIds.put(R.id.radioMono, 15);
        sViewsWithIds.put(R.id.radioOriginal, 16);
        sViewsWithIds.put(R.id.radioDay, 17);
        sViewsWithIds.put(R.id.radioNight, 18);
        sViewsWithIds.put(R.id.titleText3, 19);
    }

    /**
     * Bits: 0x1 isLoading changed, 0x2 viewModel replaced, 0x4 full rebind requested by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final NestedScrollView scrollView;

    public PreviewSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots: 0 is the scroll root, 1 and 2 are the tip text and progress bar found by their
        // binding tags, and 3 to 19 are the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PreviewSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[12]
                , (FlowRadioGroup) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioButton) bindings[15]
                , (android.widget.RadioButton) bindings[16]
        );
        // Clears the binding tags on the three views that mapping found by tag.
        this.tipText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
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
        // Field id 0 is the only one that sets bit 0x1; other ids return false and request
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(PreViewNewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the listener that executeBindings registers on isLoading.
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives mid-rebind
        // sets new bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsLoading = null;
        boolean isLoadingGet = false;
        int progressBarViewVISIBLEViewGONE = 0;
        com.dornenor.camera.base.ui.binding.command.BindingCommand tipTextOnClickCommand = null;
        com.dornenor.camera.ui.preview.PreViewNewViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.getIsLoading();
            }
            // Re-registers slot 0 on the current model's isLoading, or clears it when that is
            // null, so a replaced model no longer marks this binding dirty.
            updateRegistration(0, viewModelIsLoading);

            // Without a model or an isLoading value, the bar falls back to GONE.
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
        // 6 is 0x2 | 0x4, so the save command is read only when the model changes or on a full
        // rebind, since an isLoading change cannot alter it. For example, setting the model after
        // construction gives 6, so both blocks run; a later isLoading toggle gives 1, and 1 & 6 is
        // 0, so the click handler is left untouched.
        if ((dirtyFlags & 6L) != 0) {

            if (viewModel != null) {
                // read viewModel.save
                tipTextOnClickCommand = viewModel.save;
            }
        }
        if ((dirtyFlags & 6L) != 0) {

            // The command passed here is the model's save command, or null when there is no model.
            ViewAdapter.onClickCommand(this.tipText, tipTextOnClickCommand, false, 0);
        }
        if ((dirtyFlags & 7L) != 0) {

            this.progressBar.setVisibility(progressBarViewVISIBLEViewGONE);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough here: masks 7 and 6 both include it, so every expression is
            // refreshed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value of another type throws ClassCastException at the cast.
        if (5 == variableId) {
            setViewModel((com.dornenor.camera.ui.preview.PreViewNewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
