/*
 * Binds a LinearLayout root holding a Lottie animation view and a text view to LottieBinding2. The
 * three views fill a 3-slot array and all go to the superclass, which also receives the root. This
 * class binds no variables, so executeBindings only clears the flag set by invalidateAll.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import com.dornenor.camera.R;

public class LoadingBindingImpl extends LottieBinding2 {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        viewIdMap.put(R.id.lottieView, 1);
        viewIdMap.put(R.id.tvName, 2);
    }

    public LoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private LoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a LottieAnimationView in the inflated layout or this cast throws.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // rootLayout is inherited and filled from slot 0 by the superclass constructor, so this
        // call must stay after super().
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;


    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
