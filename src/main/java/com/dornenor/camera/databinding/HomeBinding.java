/*
 * Finds the views of the home layout once and hands them, typed, to the generated base binding. No
 * layout variables or observed fields exist, so no values are ever bound to these views. Every
 * rebind only clears dirtyFlags, and hasPendingBindings reports true until that has happened once.
 * The binding's use lies in typed access to its 26 child views.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravotra.domain.R;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;
import com.dornenor.camera.ui.view.FlowRadioGroup;
import com.dornenor.camera.utils.CountdownTextView;
import com.dornenor.camera.widget.VipPriceRelative;

public class HomeBinding extends HomeBinding2  {

    private static final ViewDataBinding.IncludedLayouts bindingComponents =
    null;
    /**
     * Gives each child view id its slot in the bindings array; only the root at slot 0 is missing,
     * as mapBindings finds it by its tag.
     */
    private static final SparseIntArray viewIdMap =
    new SparseIntArray();
    static {
        viewIdMap.put(R.id.focusView, 1);
        viewIdMap.put(R.id.bottomLayout3, 2);
        viewIdMap.put(R.id.imageFour, 3);
        viewIdMap.put(R.id.scrollView, 4);
        viewIdMap.put(R.id.bannerView, 5);
        viewIdMap.put(R.id.imageOne, 6);
        viewIdMap.put(R.id.imageThree2, 7);
        viewIdMap.put(R.id.indicatorView, 8);
        viewIdMap.put(R.id.lineView, 9);
        viewIdMap.put(R.id.dividerView2, 10);
        viewIdMap.put(R.id.tabContainer, 11);
        viewIdMap.put(R.id.vipPriceOne, 12);
        viewIdMap.put(R.id.vipPriceThree, 13);
        viewIdMap.put(R.id.vipPriceTwo, 14);
        viewIdMap.put(R.id.contentLayout3, 15);
        viewIdMap.put(R.id.subtitleText3, 16);
        viewIdMap.put(R.id.countdownText, 17);
        viewIdMap.put(R.id.titleText10, 18);
        viewIdMap.put(R.id.checkBox, 19);
        viewIdMap.put(R.id.flowRadioGroup, 20);
        viewIdMap.put(R.id.radioFirst, 21);
        viewIdMap.put(R.id.radioSecond, 22);
        viewIdMap.put(R.id.rootLayout, 23);
        viewIdMap.put(R.id.noteText, 24);
        viewIdMap.put(R.id.imageTwo2, 25);
        viewIdMap.put(R.id.loadingBar, 26);
    }
    // views
    private final FrameLayout root;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 27 slots: slot 0 for the root and 1 to 26 for the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, bindingComponents, viewIdMap));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no local fields are observed; the views follow the base constructor's
        // parameter order, so slots appear out of numeric order and a layout change must update
        // both this list and viewIdMap.
        super(bindingComponent, root, 0
            , (Banner) bindings[5]
            , (CheckBox) bindings[19]
            , (FlowRadioGroup) bindings[20]
            , (IndicatorView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[25]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (LinearLayoutCompat) bindings[11]
            , (LinearLayout) bindings[15]
            , (ProgressBar) bindings[26]
            , (RadioButton) bindings[21]
            , (RadioButton) bindings[22]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[2]
            , (NestedScrollView) bindings[4]
            , (View) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (CountdownTextView) bindings[17]
            , (TextView) bindings[24]
            , (View) bindings[10]
            , (View) bindings[9]
            , (VipPriceRelative) bindings[12]
            , (VipPriceRelative) bindings[14]
            , (VipPriceRelative) bindings[13]
            );
        this.root = (FrameLayout) bindings[0];
        // Clears the root's tag that mapBindings used to locate it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag; setting it schedules a pass that merely clears it again.
            dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change can ever ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
