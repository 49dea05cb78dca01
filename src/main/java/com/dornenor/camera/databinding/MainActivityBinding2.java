/*
 * Binds the main activity layout, a tree of twenty-one slots. Slot 0 is the RelativeLayout root,
 * and twenty views are found by id: the pager, tab bar, tool rows, texts, divider and two Lottie
 * animations. The private constructor casts them and passes them to the parent in its own
 * parameter order. Only variable id 5 is accepted, cast to MainViewModel, and no observables are
 * registered. executeBindings therefore writes no views and only clears mDirtyFlags.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenor.camera.R;
import com.dornenor.camera.ui.MainViewModel;

public class MainActivityBinding2 extends MainActivityBinding   {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 2. Any non-zero
     * value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // Maps view ids to their slot in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.bottomLeftLayout, 3);
        sViewsWithIds.put(R.id.shareImage, 4);
        sViewsWithIds.put(R.id.firstText, 5);
        sViewsWithIds.put(R.id.contentLayout2, 6);
        sViewsWithIds.put(R.id.editImage, 7);
        sViewsWithIds.put(R.id.secondText2, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.successAnimation, 10);
        sViewsWithIds.put(R.id.toolsLayout, 11);
        sViewsWithIds.put(R.id.deleteImage, 12);
        sViewsWithIds.put(R.id.thirdText2, 13);
        sViewsWithIds.put(R.id.topLayout, 14);
        sViewsWithIds.put(R.id.saveImage, 15);
        sViewsWithIds.put(R.id.fourthText, 16);
        sViewsWithIds.put(R.id.mainLayout, 17);
        sViewsWithIds.put(R.id.loadingAnimation, 18);
        sViewsWithIds.put(R.id.backImage, 19);
        sViewsWithIds.put(R.id.titleView, 20);
    }

    public MainActivityBinding2(DataBindingComponent bindingComponent, View root) {
        // The slot count of 21 is slot 0 for the root plus the twenty ids mapped above. Each view
        // must be present, or its parent field is left null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means nothing is observed. Slot order differs from parameter
        // order, so for example the title view in slot 20 is passed first and the pager in slot 1
        // is passed last.
        super(bindingComponent, root, 0
                , (TextView) bindings[20]
                , (ImageView) bindings[19]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[11]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[17]
                , (LottieAnimationView) bindings[18]
                , (LottieAnimationView) bindings[10]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (View) bindings[9]
                , (ViewPager) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root, freeing the view's own
        // tag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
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
        // Only id 5 returns true. The value is cast to MainViewModel, so a value of another type
        // throws ClassCastException.
        if (5 == variableId) {
            this.setMainViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMainViewModel(MainViewModel mainViewModel) {

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every change notification is ignored.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole pass.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value works here, since only hasPendingBindings reads the flags and it
            // checks just for zero.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }
}
