/*
 * Binds the home fragment layout and keeps the progress bar's visibility in step with the view
 * model's isLoading observable. The constructor maps fifteen slots, passes them to the parent, and
 * calls invalidateAll so the first pass runs. setFragmentViewModel sets bit 2, and a change in the
 * registered isLoading value sets bit 1 through onFieldChange. executeBindings then swaps the
 * flags out under the lock, reads isLoading from the current model, re-registers it, and shows or
 * hides the progress bar.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.to.aboomy.banner.Banner;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.ui.MainFragmentViewModel;

public class HomeFragmentBinding extends MainFragmentBinding   {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks an isLoading change, bit 2 a new view model, and bit 4 a full invalidation. The
     * initial -1 holds every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    // Maps view ids to their slot in the bindings array; slot 1 is the tagged progress bar.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 2);
        sViewsWithIds.put(R.id.headerLayout4, 3);
        sViewsWithIds.put(R.id.contentLayout4, 4);
        sViewsWithIds.put(R.id.emptyImage, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.recyclerView3, 8);
        sViewsWithIds.put(R.id.titleText12, 9);
        sViewsWithIds.put(R.id.subtitleText4, 10);
        sViewsWithIds.put(R.id.actionText2, 11);
        sViewsWithIds.put(R.id.emptyText2, 12);
        sViewsWithIds.put(R.id.tabLayout2, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
    }

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for isLoading. View slots are
        // reordered into the parent's parameter order, so for example the banner in slot 7 is
        // passed first.
        super(bindingComponent, root, 1
                , (Banner) bindings[7]
                , (AppBarLayout) bindings[6]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[8]
                , (LinearLayout) bindings[4]
                , (View) bindings[2]
                , (CommonTabLayout) bindings[13]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (ViewPager) bindings[14]
                , (ImageView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The progress bar was found by its binding tag rather than by id, so its tag is cleared
        // along with the root's.
        this.progressBar.setTag(null);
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
        // Variable id 5 is the only one accepted. Any other id returns false, telling the caller
        // the value was not applied.
        if (5 == variableId) {
            this.setFragmentViewModel((MainFragmentViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setFragmentViewModel(MainFragmentViewModel fragmentViewModel) {
        // Stores the model in the parent's viewModel field and sets bit 2, so the next pass
        // re-reads isLoading from this model.
        super.viewModel = fragmentViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Notifies listeners on this binding that variable 5 changed, then schedules a later
        // executeBindings pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the isLoading observable registered in executeBindings.
                return this.onIsLoadingChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIsLoadingChanged(ObservableBoolean IsLoading, int fieldId) {
        // ObservableBoolean reports its own value changes with field id 0. Any other id returns
        // false, so the base class does not schedule a rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    protected void executeBindings() {
        ObservableBoolean isLoading = null;
        // The model is read once so the whole pass uses one consistent reference.
        BaseViewModel fragmentViewModel = super.viewModel;
        boolean isLoadingAndroidViewViewVISIBLEAndroidViewViewGONE = false;
        long dirtyFlags;
        int typingVisibility = 0;

        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Mask 7 covers bits 1, 2 and 4, so an isLoading change, a new model or invalidateAll each
        // recompute the visibility.
        if ((dirtyFlags & 7L) != 0L) {
            if (fragmentViewModel != null) {
                isLoading = fragmentViewModel.getIsLoading();
            }

            // Points slot 0 at the current observable and drops the listener on any previous one.
            // With a null model or a null isLoading, null is registered and the flag stays false.
            this.updateRegistration(0, isLoading);

            if (isLoading != null) {
                isLoadingAndroidViewViewVISIBLEAndroidViewViewGONE = isLoading.get();
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isLoadingAndroidViewViewVISIBLEAndroidViewViewGONE) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // The progress bar is visible only while loading.
            if (isLoadingAndroidViewViewVISIBLEAndroidViewViewGONE) {
                // The values 0 and 8 are View.VISIBLE and View.GONE. For example, isLoading true
                // gives 0, while false or a missing observable gives 8.
                typingVisibility = 0;
            } else {
                typingVisibility = 8;
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.progressBar.setVisibility(typingVisibility);
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies inside mask 7, so this alone makes the next pass re-read isLoading and
            // reset the bar's visibility.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }
}
