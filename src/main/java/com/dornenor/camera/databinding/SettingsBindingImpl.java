/*
 * Concrete binding for a settings-style layout. It maps nine id'd views plus the root into
 * ToolbarBinding2's fields and declares no variables. Its dirty flag only records that a pass is
 * pending. executeBindings clears that flag without touching any view, so all of the binding's
 * work is done once the views are resolved.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.dornenor.camera.R;

public class SettingsBindingImpl extends ToolbarBinding2  {

        @Nullable
        private static final IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Each id gets its own slot from 1 through 9. Slot 0 is the root RelativeLayout, which
            // makes the ten slots requested from mapBindings.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.flContainer, 1);
            sViewsWithIds.put(R.id.photoImage, 2);
            sViewsWithIds.put(R.id.bottomLayout, 3);
            sViewsWithIds.put(R.id.statsTV22, 4);
            sViewsWithIds.put(R.id.statsTV, 5);
            sViewsWithIds.put(R.id.tvPay, 6);
            sViewsWithIds.put(R.id.statsTV12, 7);
            sViewsWithIds.put(R.id.icon, 8);
            sViewsWithIds.put(R.id.headerLayout, 9);
        }
        // views
        @NonNull
        private final RelativeLayout mboundView0;

        public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
        private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Casts follow ToolbarBinding2's parameter order, not slot order. For example, the
            // second view comes from slot 9 (headerLayout) and the third from slot 8 (icon).
            super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (RelativeLayout) bindings[9]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                );
            this.mboundView0 = (RelativeLayout) bindings[0];
            // Resets the root's tag to null before setRootTag tags it with this binding.
            this.mboundView0.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // A single flag, 0x1, marks a pending pass; hasPendingBindings stays true
                    // until executeBindings runs.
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observed fields, so a field change never requests a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            // Nothing is bound to data, so a pass only resets the flag under the lock.
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
