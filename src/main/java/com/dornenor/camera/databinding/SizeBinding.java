/*
 * Finds the views of a panel holding a thumbnail, several texts and icons, two RadioGroups of
 * option buttons and a confirm button, and hands them typed to the base binding. No variables or
 * observed fields exist, so executeBindings only clears the single dirty flag and nothing is
 * written to the views.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class SizeBinding extends FilterPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts bindingComponents =
    null;
    private static final SparseIntArray viewIdMap =
    new SparseIntArray();
    static {
        viewIdMap.put(R.id.alipayIcon, 1);
        viewIdMap.put(R.id.leftIcon, 2);
        viewIdMap.put(R.id.apertureText, 3);
        viewIdMap.put(R.id.countText, 4);
        viewIdMap.put(R.id.subtitleText, 5);
        viewIdMap.put(R.id.titleText, 6);
        viewIdMap.put(R.id.priceText, 7);
        viewIdMap.put(R.id.closeIcon, 8);
        viewIdMap.put(R.id.footerText, 9);
        viewIdMap.put(R.id.thumbnail, 10);
        viewIdMap.put(R.id.groupA, 11);
        viewIdMap.put(R.id.optionOne, 12);
        viewIdMap.put(R.id.optionFour, 13);
        viewIdMap.put(R.id.optionFive, 14);
        viewIdMap.put(R.id.optionSix, 15);
        viewIdMap.put(R.id.optionSeven, 16);
        viewIdMap.put(R.id.optionEight, 17);
        viewIdMap.put(R.id.groupB, 18);
        viewIdMap.put(R.id.optionNine, 19);
        viewIdMap.put(R.id.optionTen, 20);
        viewIdMap.put(R.id.optionEleven, 21);
        viewIdMap.put(R.id.optionTwo, 22);
        viewIdMap.put(R.id.optionThree, 23);
        viewIdMap.put(R.id.hintText, 24);
        viewIdMap.put(R.id.confirmButton, 25);
    }
    // views
    private final RelativeLayout root;

    public SizeBinding(DataBindingComponent bindingComponent, View root) {
        // 26 slots: the root at 0 plus 25 mapped views at 1 to 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, bindingComponents, viewIdMap));
    }
    private SizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields; arguments follow the base constructor's parameter
        // order, not slot order, for example the RadioButton at slot 12 comes before those at 22
        // and 23, so a change to the views must be matched here and in viewIdMap.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[24]
            , (TextView) bindings[9]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[22]
            , (RadioButton) bindings[23]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[15]
            , (RadioButton) bindings[16]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[19]
            , (RadioButton) bindings[20]
            , (RadioButton) bindings[21]
            , (RadioGroup) bindings[11]
            , (RadioGroup) bindings[18]
            , (ImageView) bindings[8]
            , (Button) bindings[25]
            );
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag used to find the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag so hasPendingBindings reports true until the next pass runs.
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
        // No observables are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass.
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
