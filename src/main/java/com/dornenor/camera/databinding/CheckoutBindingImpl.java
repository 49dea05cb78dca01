/*
 * Concrete binding for the checkout layout. It resolves views into a fixed-size array, hands them
 * to CheckoutBinding, and attaches click commands from a CheckoutViewModel to the two payment
 * layouts. Its only mutable state is one dirty-flag word guarded by the instance lock.
 * setViewModel and invalidateAll set bits and request a rebind; executeBindings takes and clears
 * the bits, then reapplies the commands when the view-model bit or the full-invalidate bit is set.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter;
import com.dornenor.camera.ui.preview.CheckoutViewModel;

public class CheckoutBindingImpl extends CheckoutBinding  {

        /**
         * No included layouts, so mapBindings has nothing of that kind to resolve.
         */
        @Nullable
        private static final IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Maps view ids to slots in the bindings array. Slot 0 is the root, and slots 1 and 2
            // hold the two payment layouts, which have no id entry here.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.alipayIcon, 3);
            sViewsWithIds.put(R.id.background, 4);
            sViewsWithIds.put(R.id.tvFirst, 5);
            sViewsWithIds.put(R.id.unionIcon, 6);
            sViewsWithIds.put(R.id.titleText15, 7);
            sViewsWithIds.put(R.id.cardIcon, 8);
            sViewsWithIds.put(R.id.infoLayout, 9);
            sViewsWithIds.put(R.id.closeImage, 10);
            sViewsWithIds.put(R.id.priceText3, 11);
            sViewsWithIds.put(R.id.wechatIcon, 12);
            sViewsWithIds.put(R.id.payButton, 13);
        }
        // views
        @NonNull
        private final ConstraintLayout mboundView0;

        public CheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // Fourteen slots cover indices 0 through 13; 13 is the highest index used in
            // sViewsWithIds.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
        }
        private CheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Array slots are cast into the parent's parameter order, not slot order. For example,
            // divider takes slot 9, which sViewsWithIds fills from infoLayout, and totalText takes
            // slot 5, which comes from tvFirst.
            super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (View) bindings[9]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (View) bindings[4]
                );
            this.mboundView0 = (ConstraintLayout) bindings[0];
            // Resets the tags of the root and both payment layouts to null. setRootTag then tags
            // the root with this binding.
            this.mboundView0.setTag(null);
            this.wechatLayout.setTag(null);
            this.alipayLayout.setTag(null);
            setRootTag(root);
            // Replaces the all-ones initial flags with 0x2, so the first executeBindings runs a
            // full pass even before any view model is set.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigns rather than ORs, so any pending view-model bit is absorbed into the
                    // full rebind.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any nonzero flag means executeBindings still has work to do; the read takes the
                // same lock as the writers.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Id 5 is the same id setViewModel reports through notifyPropertyChanged. A value that
            // is not a CheckoutViewModel fails the cast, and any other id returns false to show it
            // was not handled.
            if (5 == variableId) {
                setViewModel((CheckoutViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        public void setViewModel(@Nullable CheckoutViewModel ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                // Sets bit 0x1 so the next executeBindings reattaches the commands. A null view
                // model is accepted and yields null commands.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are tracked, so no field change ever triggers a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Copying and zeroing the flags under the lock means a change made during binding sets
            // new bits for a later pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
                CheckoutViewModel viewModel = this.viewModel;
                BindingCommand viewModelWx = null;
                BindingCommand viewModelAli = null;

                // Mask 0x3 covers both the view-model bit and the invalidate bit. After
                // construction the flags are 0x2, so this block runs, but both commands stay null
                // until a view model is set.
                if ((dirtyFlags & 0x3L) != 0) {
                        if (viewModel != null) {
                            viewModelWx = viewModel.wx;
                            viewModelAli = viewModel.ali;
                        }
                }
            if ((dirtyFlags & 0x3L) != 0) {
                ViewAdapter.onClickCommand(this.wechatLayout, viewModelAli, false, 0);
                ViewAdapter.onClickCommand(this.alipayLayout, viewModelWx, false, 0);
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): viewModel
            flag 1 (0x2L): null
        flag mapping end*/
}
