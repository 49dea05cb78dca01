/*
 * Concrete binding for a LinearLayout screen backed by a ProfileViewModel. Its one live expression
 * shows loadingBar while the model's isLoading flag is true and hides it otherwise. setViewModel
 * stores the model and schedules a rebind, and executeBindings reads isLoading, registers it as
 * observed field 0 and sets the bar's visibility. Later changes to that ObservableBoolean come
 * back through onFieldChange, mark bit 0x1 and trigger another pass.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.ui.ProfileViewModel;

public class ProfileBinding extends ProfileBinding2{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 2 to 10 come from ids; index 1 is not listed, so mapBindings can only fill it
        // from a view that carries a binding tag.
        sViewsWithIds.put(R.id.splitline, 2);
        sViewsWithIds.put(R.id.buttonRotate, 3);
        sViewsWithIds.put(R.id.buttonCapture, 4);
        sViewsWithIds.put(R.id.buttonTest, 5);
        sViewsWithIds.put(R.id.buttonFlush, 6);
        sViewsWithIds.put(R.id.buttonMark, 7);
        sViewsWithIds.put(R.id.textRotate, 8);
        sViewsWithIds.put(R.id.textFlush, 9);
        sViewsWithIds.put(R.id.textTest, 10);
    }
    // views
    private final LinearLayout rootLayout;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because a single observable, viewModel.isLoading, is tracked under
        // local id 0.
        super(bindingComponent, root, 1
            , (ImageFilterView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[10]
            , (View) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        loadingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x4 alone is enough for the first pass to evaluate everything, because
            // executeBindings tests any of the low three bits.
            mDirtyFlags = 0x4L;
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
            // Only variable id 5 is recognised, and its value is cast to ProfileViewModel, so
            // another type throws ClassCastException; any other id returns false.
            if (5 == variableId) {
                setViewModel((ProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(ProfileViewModel viewModel) {
        this.profileViewModel= viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 5, then schedules the rebind that applies the new model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        // A fieldId of 0 means the whole observable changed, which is how ObservableBoolean
        // reports set(); any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared under the lock, so a change that arrives
            // during this pass sets fresh bits and schedules the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingBoolean = false;
        ObservableBoolean viewModelIsLoading = null;
        BaseViewModel viewModel = profileViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                // This runs even when viewModelIsLoading is null, so switching to a null or
                // different model drops the listener on the old ObservableBoolean.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    viewModelIsLoadingBoolean = viewModelIsLoading.get();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= viewModelIsLoadingBoolean ? 0x10L : 0x8L;
                }


                // For example, a model whose isLoading is true gives View.VISIBLE, while false, a
                // null isLoading or a null model gives View.GONE, so the bar takes no layout
                // space.
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 viewModel.isLoading, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
