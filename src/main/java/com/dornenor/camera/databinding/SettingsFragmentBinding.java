/*
 * Wraps an inflated view tree rooted at a RelativeLayout as a binding for a form with thirty
 * id-carrying views and no data variables. The views include check boxes, an input field, radio
 * groups and buttons, two RecyclerViews, a ScrollView, a ProgressBar and ten labels. The public
 * constructor has mapBindings fill a 31-slot array, placing views by the indices in sViewsWithIds,
 * with the root in slot 0. The private constructor casts slots 1 to 30 in order into the
 * base-class constructor and keeps the root locally. No observable fields or variables exist, so
 * mDirtyFlags is the only changing state. It is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

/**
 * Binding for the activity_ab_test_pay layout. It declares no data variables.
 */
public class SettingsFragmentBinding extends FlowFormBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for each id. For example, R.id.radioGroup sits at 17 and is passed as the
     * seventeenth view argument, cast to RadioGroup. Inserting a view here shifts nothing
     * automatically, so the constructor's cast list must be updated to match.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.checkBoxFirst, 2);
        sViewsWithIds.put(R.id.checkBoxSecond, 3);
        sViewsWithIds.put(R.id.checkBoxThird, 4);
        sViewsWithIds.put(R.id.inputEdit, 5);
        sViewsWithIds.put(R.id.flowRadioGroup, 6);
        sViewsWithIds.put(R.id.imageLeft, 7);
        sViewsWithIds.put(R.id.imageRight, 8);
        sViewsWithIds.put(R.id.layoutTop, 9);
        sViewsWithIds.put(R.id.layoutBottom, 10);
        sViewsWithIds.put(R.id.layoutContent, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.radioFirst, 13);
        sViewsWithIds.put(R.id.radioSecond, 14);
        sViewsWithIds.put(R.id.radioThird, 15);
        sViewsWithIds.put(R.id.radioFourth, 16);
        sViewsWithIds.put(R.id.radioGroup, 17);
        sViewsWithIds.put(R.id.listFirst, 18);
        sViewsWithIds.put(R.id.listSecond, 19);
        sViewsWithIds.put(R.id.scrollView, 20);
        sViewsWithIds.put(R.id.labelFirst, 21);
        sViewsWithIds.put(R.id.labelSecond, 22);
        sViewsWithIds.put(R.id.labelThird, 23);
        sViewsWithIds.put(R.id.labelFourth, 24);
        sViewsWithIds.put(R.id.labelFifth, 25);
        sViewsWithIds.put(R.id.labelSixth, 26);
        sViewsWithIds.put(R.id.labelSeventh, 27);
        sViewsWithIds.put(R.id.labelEighth, 28);
        sViewsWithIds.put(R.id.labelNinth, 29);
        sViewsWithIds.put(R.id.labelTenth, 30);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Begins as -1 (every bit set) so the binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots cover the root at 0 and the thirty indexed views at 1 to 30. A smaller count
        // would leave no room for the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the inflated layout. For example, if slot 6 is
        // not a FlowRadioGroup, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (com.dornenor.camera.ui.view.FlowRadioGroup) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ProgressBar) bindings[12]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioButton) bindings[15]
                , (android.widget.RadioButton) bindings[16]
                , (android.widget.RadioGroup) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.ScrollView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to locate the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for every variableId, since the layout declares none.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
