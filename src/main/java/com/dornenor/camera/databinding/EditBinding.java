/*
 * Binds an edit screen's twenty-six-slot view tree and drives a progress bar's visibility from the
 * view model's isLoading flag. Three dirty bits feed one rebind pass: 0x1 when the observed
 * ObservableBoolean changes, 0x2 when setViewModel is called, and 0x4 from invalidateAll.
 * executeBindings reads the flags, registers the isLoading observable again as local field 0, and
 * shows the progress bar while the flag is true and hides it otherwise. Changes to that observable
 * come back through onFieldChange, which sets bit 0x1 so that another pass runs.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.ui.edit.EditViewModel;
import com.dornenor.camera.widget.CustomViewPager;

public class EditBinding extends EditPageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 has no entry because the progress bar is found through its binding tag, which the
    // constructor clears; every other slot from 2 to 25 comes from these ids.
    sViewsWithIds.put(R.id.emptyPanel, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(R.id.tabGroup, 4);
    sViewsWithIds.put(R.id.tabFourth, 5);
    sViewsWithIds.put(R.id.tabSecond, 6);
    sViewsWithIds.put(R.id.tabThird, 7);
    sViewsWithIds.put(R.id.tabFirst, 8);
    sViewsWithIds.put(R.id.contentFrame, 9);
    sViewsWithIds.put(R.id.previewContainer, 10);
    sViewsWithIds.put(R.id.fragmentContainer, 11);
    sViewsWithIds.put(R.id.rightImage, 12);
    sViewsWithIds.put(R.id.imageSecond, 13);
    sViewsWithIds.put(R.id.centerImage, 14);
    sViewsWithIds.put(R.id.leftImage, 15);
    sViewsWithIds.put(R.id.counterText, 16);
    sViewsWithIds.put(R.id.captionText, 17);
    sViewsWithIds.put(R.id.footerText2, 18);
    sViewsWithIds.put(R.id.hintText2, 19);
    sViewsWithIds.put(R.id.scrollContainer, 20);
    sViewsWithIds.put(R.id.selectIcon, 21);
    sViewsWithIds.put(R.id.loadingAnimation, 22);
    sViewsWithIds.put(R.id.subtitleText5, 23);
    sViewsWithIds.put(R.id.listView3, 24);
    sViewsWithIds.put(R.id.titleText8, 25);
  }

  private final RelativeLayout rootLayout;

  // state field flags
  private long dirtyFlags = 0xffffffffffffffffL;
  public EditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private EditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, which reserves one observable slot; updateRegistration uses
    // it as slot 0 for isLoading.
    super(bindingComponent, root, 1
      , (NestedScrollView) bindings[20]
      , (RelativeLayout) bindings[9]
      , (RelativeLayout) bindings[10]
      , (FragmentContainerView) bindings[11]
      , (ImageView) bindings[15]
      , (ImageView) bindings[13]
      , (ImageView) bindings[14]
      , (ImageView) bindings[21]
      , (ImageView) bindings[12]
      , (LottieAnimationView) bindings[22]
      , (ProgressBar) bindings[1]
      , (RecyclerView) bindings[24]
      , (RadioButton) bindings[8]
      , (RadioButton) bindings[6]
      , (RadioButton) bindings[7]
      , (RadioButton) bindings[5]
      , (RadioGroup) bindings[4]
      , (TextView) bindings[25]
      , (TextView) bindings[23]
      , (AppCompatTextView) bindings[19]
      , (TextView) bindings[17]
      , (AppCompatTextView) bindings[18]
      , (TextView) bindings[16]
      , (CustomViewPager) bindings[3]
      , (RelativeLayout) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks a full refresh and falls inside the 0x7 mask in executeBindings, so the
        // first pass after construction sets the progress bar.
        dirtyFlags = 0x4L;
    }
    requestRebind();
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

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setViewModel((EditViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(EditViewModel viewModel) {
    // The model goes into the parent's viewModel field; nothing is read from it until
    // executeBindings runs.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Local field 0 is the isLoading observable registered in executeBindings, so its change
        // events arrive here.
        case 0 :
            return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableBoolean IsLoading, int fieldId) {
    // Field id 0 means the observable's whole value changed; only then is bit 0x1 set and true
    // returned, which makes the binding schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
      }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean viewModelIsLoading = null;
    // The field is read once into a local typed as BaseViewModel, because getIsLoading is all this
    // pass needs.
    BaseViewModel ViewModel = viewModel;
    int dynamicviewModelIsLoadingInt0 = 0;

    if ((dirtyFlags & 0x7L) != 0) {



        if (ViewModel != null) {
          // read viewModel.isLoading
          viewModelIsLoading = ViewModel.getIsLoading();
        }
        // Registering on each pass moves the listener to the current model's observable; with a
        // null model, null is registered, which drops any earlier listener.
        updateRegistration(0, viewModelIsLoading);


        // read viewModel.isLoading.get()
        boolean viewModelIsLoadingGet = false;
        // A missing model or observable counts as not loading, so the bar ends up hidden.
        if (viewModelIsLoading != null) {
          viewModelIsLoadingGet = viewModelIsLoading.get();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelIsLoadingGet) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
        // 0 is View.VISIBLE and 8 is View.GONE: isLoading true gives 0 and the bar shows, while
        // false gives 8 and the bar is removed from the layout.
        dynamicviewModelIsLoadingInt0 = ((viewModelIsLoadingGet) ? 0 : 8);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Visibility is set only when a bit in 0x7 was dirty; all three setters use bits inside that
      // mask, so each requested pass reaches this line.
      this.progressBar.setVisibility(dynamicviewModelIsLoadingInt0);
    }
  }

}
