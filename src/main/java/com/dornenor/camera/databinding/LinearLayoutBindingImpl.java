/*
 * Binds a layout whose only mapped view is its root LinearLayout, exposed as the parent's
 * container field. It accepts a click-listener variable but has nothing to update, so
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LinearLayoutBindingImpl extends LinearRootBinding  {

        @Nullable
        private static final IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }

        public LinearLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // A single slot holds the root. With neither an id map nor includes, nothing else is
            // resolved.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        }
        private LinearLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                );
            // Resets the container's tag to null, and setRootTag then tags the root with this
            // binding.
            this.container.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Any nonzero value makes hasPendingBindings report true until executeBindings
                    // clears it.
                    mDirtyFlags = 0x2L;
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Only variable id 2 is recognized, and its value must be a View.OnClickListener or
            // the cast throws. Other ids return false.
            if (2 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        public void setClickListener(@Nullable View.OnClickListener ClickListener) {
            // The listener is accepted but not bound to any view.
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            // Resets the flags under the lock, so hasPendingBindings turns false after a pass.
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
