/*
 * Concrete binding for a two-line text layout. It resolves the root and two id'd text views into
 * TwoTextBinding's fields and declares no variables. Construction sets a single dirty bit and
 * requests a rebind. executeBindings only clears that bit, because nothing in the layout is bound
 * to data.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornenor.camera.R;

public class TwoTextBindingImpl extends TwoTextBinding  {

        @Nullable
        private static final IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            // Slot 1 comes from tvFirst and slot 2 from titleText9. Slot 0 is the root, making
            // three slots in all.
            sViewsWithIds.put(R.id.tvFirst, 1);
            sViewsWithIds.put(R.id.titleText9, 2);
        }

        public TwoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // titleText takes slot 2 (titleText9) and subtitleText takes slot 1 (tvFirst), so the
            // order of the cast arguments, not slot numbers, decides each field.
            super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
            // rootLayout is the root view itself (slot 0); its tag is reset to null before
            // setRootTag tags it with this binding.
            this.rootLayout.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // One bit is enough because there are no variables to track.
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
            return false;
        }

        @Override
        protected void executeBindings() {
            // Clearing under the lock ends the pending state that hasPendingBindings reports.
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
