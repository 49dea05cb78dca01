/*
 * Abstract binding for a form layout that holds final references to three checkboxes, an EditText,
 * a FlowRadioGroup, two image views, three LinearLayouts, a progress bar, four radio buttons with
 * a RadioGroup, two RecyclerViews, a ScrollView, ten numbered labels and a title. Its single
 * constructor takes all thirty views, hands the binding bookkeeping to ViewDataBinding, and then
 * stores each one. No behaviour lives here beyond holding the references.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.ui.view.FlowRadioGroup;

public abstract class FlowFormBinding extends ViewDataBinding {

    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxThird;
    public final EditText inputEdit;
    /**
     * Typed as FlowRadioGroup and kept apart from the plain radioGroup field, so the form carries
     * two distinct group views.
     */
    public final FlowRadioGroup flowRadioGroup;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final LinearLayout layoutTop;
    
    public final LinearLayout layoutContent;
    public final ProgressBar progressBar;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final RadioButton radioFourth;
    public final RadioGroup radioGroup;
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;
    public final ScrollView scrollView;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    /**
     * Declared among the labels, but it is the tenth constructor argument, passed right after
     * layoutTop and before layoutContent.
     */
    public final LinearLayout layoutBottom;
    public final TextView labelFifth;
    public final TextView labelSixth;
    public final TextView labelSeventh;
    public final TextView labelEighth;
    public final TextView labelNinth;
    public final TextView labelTenth;
    public final TextView titleText;

    /**
     * titleText comes first and layoutBottom precedes layoutContent here, although the fields are
     * declared in a different order. Callers must match this parameter list, because the three
     * LinearLayouts, four RadioButtons, three CheckBoxes and eleven TextViews are interchangeable
     * to the compiler within each type.
     */
    protected FlowFormBinding(Object _bindingComponent, View _root, int _localFieldCount,TextView titleText, CheckBox checkBoxFirst, CheckBox checkBoxSecond,
                               CheckBox checkBoxThird,EditText inputEdit, FlowRadioGroup flowRadioGroup, ImageView imageLeft, ImageView imageRight,LinearLayout layoutTop,LinearLayout layoutBottom, LinearLayout layoutContent,
                               ProgressBar progressBar, RadioButton radioFirst, RadioButton radioSecond,RadioButton radioThird,RadioButton radioFourth, RadioGroup radioGroup,
                               RecyclerView listFirst, RecyclerView listSecond, ScrollView scrollView, TextView labelFirst, TextView labelSecond, TextView labelThird,TextView labelFourth,
                               TextView labelFifth,TextView labelSixth,TextView labelSeventh,TextView labelEighth,TextView labelNinth,TextView labelTenth) {
        // The super call must run first; each final view field is then assigned exactly once, and
        // the order of these assignments has no effect.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxFirst = checkBoxFirst;
        this.titleText = titleText;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.inputEdit = inputEdit;
        this.flowRadioGroup = flowRadioGroup;
        this.imageLeft = imageLeft;

        this.imageRight = imageRight;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.progressBar = progressBar;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.radioGroup = radioGroup;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.scrollView = scrollView;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.labelEighth = labelEighth;
        this.labelNinth = labelNinth;
        this.labelTenth = labelTenth;
    }


}
