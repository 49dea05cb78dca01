/*
 * Concrete binding for a RelativeLayout that holds an image, an inner panel and three Lottie
 * animation views, with no variables or expressions. The public constructor lets mapBindings fill
 * a six-slot array, with the root at 0 and the five id-mapped views at 1 to 5. The private
 * constructor casts those slots and hands them to LottieStateBinding, and invalidateAll schedules
 * a pass that only clears the dirty flag.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenor.camera.R;

public class LottieRelativeBinding extends LottieStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.rootPanel, 2);
        sViewsWithIds.put(R.id.animationFirst, 3);
        sViewsWithIds.put(R.id.animationThird, 4);
        // animationThird takes slot 4 and animationSecond slot 5, so the private constructor
        // passes bindings[5] before bindings[4] to keep LottieStateBinding's second and third
        // animation parameters matched to their ids.
        sViewsWithIds.put(R.id.animationSecond, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public LottieRelativeBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 is one more than the highest slot index, 5; index 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LottieRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (LottieAnimationView) bindings[5]
            , (LottieAnimationView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
