/*
 * Binds the cart layout to a CartViewModel and keeps a progress bar's visibility in step with the
 * view model's isLoading flag. The constructor finds every view once through mapBindings, passes
 * them to the base binding and marks everything dirty. Setting the view model, an isLoading change
 * or invalidateAll each set a bit in dirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the object lock, registers the observer on isLoading again and shows
 * or hides the bar.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.ui.print.CartViewModel;

public class CartBinding extends CartBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts bindingComponents =
    null;
    /**
     * Gives each child view id without a binding expression its slot in the bindings array; slots
     * 0 and 1, the root and the loading bar, are absent because mapBindings finds them by their
     * tags.
     */
    private static final SparseIntArray viewIdMap =
    new SparseIntArray();
    static {
        viewIdMap.put(R.id.addAddressLayout, 2);
        viewIdMap.put(R.id.addPrintLayout, 3);
        viewIdMap.put(R.id.tvAddress, 4);
        viewIdMap.put(R.id.cbSelectAll, 5);
        viewIdMap.put(R.id.contentLayout5, 6);
        viewIdMap.put(R.id.tvDiscountPrice, 7);
        viewIdMap.put(R.id.btnCheckout, 8);
        viewIdMap.put(R.id.bottomLayout2, 9);
        viewIdMap.put(R.id.tvAddPrintTip, 10);
        viewIdMap.put(R.id.addressLayout, 11);
        viewIdMap.put(R.id.discountLayout, 12);
        viewIdMap.put(R.id.tvDefaultTag, 13);
        viewIdMap.put(R.id.tvContact, 14);
        viewIdMap.put(R.id.tvNameInitial, 15);
        viewIdMap.put(R.id.tvTotalPrice, 16);
        viewIdMap.put(R.id.recyclerView2, 17);
    }
    // views
    private final RelativeLayout root;

    public CartBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 18 slots, indices 0 to 17, matching the highest slot number, 17, in
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, bindingComponents, viewIdMap));
    }
    private CartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only isLoading at local id 0; the view
        // arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (CheckBox) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[9]
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            );
        this.root = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the loading bar.
        this.root.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply the loading state even before any view model is
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs in 0x4, the flag that forces a full pass; under the 0x7 mask
            // in executeBindings it covers every binding.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the generated id of the viewModel variable; every other id leaves the binding
        // unchanged and returns false.
        if (5 == variableId) {
            setViewModel((CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CartViewModel viewModel) {
        this.cartViewModel = viewModel;
        synchronized(this) {
            // Marks the view model bit dirty so the next executeBindings reads isLoading from the
            // new view model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isLoading observable registered in executeBindings through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // ObservableBoolean.set reports its change with field id 0, so only that id marks the bar
        // dirty; returning true tells the base class a rebind is needed.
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
        // Copies and clears the flags under the lock, so a change arriving during the rest of the
        // method sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean isLoadingGet = null;
        boolean isLoadingValue = false;
        int isLoadingLoadingBarAndroidVisibleGone = 0;
        // Read once into a local so the whole pass works on a single view model even if
        // setViewModel runs meanwhile.
        BaseViewModel viewModel = cartViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    isLoadingGet = viewModel.getIsLoading();
                }
                // Runs even with null, so a listener on an earlier view model's isLoading is
                // dropped and that old flag can no longer toggle this bar.
                updateRegistration(0, isLoadingGet);

                if (isLoadingGet != null) {
                    // read viewModel.isLoading.get()
                    isLoadingValue = isLoadingGet.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                isLoadingLoadingBarAndroidVisibleGone = isLoadingValue ? View.VISIBLE : View.GONE;
        }
        // Example: a null view model or isLoading false gives View.GONE; isLoading true gives
        // View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.loadingBar.setVisibility(isLoadingLoadingBarAndroidVisibleGone);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
