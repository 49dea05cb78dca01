/*
 * Holds typed references to the views of one activity layout, so screen code reaches each view
 * through a public final field instead of looking it up. A concrete subclass resolves these views
 * from the inflated root. It passes them to the constructor along with the binding component, the
 * root and a local field count. The constructor hands those first three values to ViewDataBinding
 * and stores each view unchanged.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.ui.view.FlowRadioGroup;

public abstract class ActivityBindingBase extends ViewDataBinding {

    public final ImageView ivLogo;
    public final ImageView ivUserAgreement;
    public final ImageView ivPrivacyPolicy;
    public final ImageView ivPersonalInfoList;
    public final ImageView ivThirdPartyList;
    public final ImageView ivCheckUpdate;
    public final ImageView ivFeedback;
    public final ImageView ivShare;
    /**
     * Typed as ImageView, so code using this field gets only image-view methods.
     */
    public final ImageView tvVersion;
    public final ImageView ivArrow;
    public final ImageView ivRecordQuery;
    public final LinearLayout layoutSettings;
    public final LinearLayout layoutContainer;
    public final FlowRadioGroup rgTabs;
    public final RadioButton rbFirst;
    public final RadioButton rbSecond;

    /**
     * No argument is checked, so a null view stays null in its field.
     */
    protected ActivityBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView ivLogo, ImageView ivUserAgreement, ImageView ivPrivacyPolicy,
                                  ImageView ivPersonalInfoList, ImageView ivThirdPartyList, ImageView ivCheckUpdate,
                                  ImageView ivFeedback, ImageView ivShare, ImageView tvVersion, ImageView ivArrow,
                                  ImageView ivRecordQuery, LinearLayout layoutSettings, LinearLayout layoutContainer,
                                  FlowRadioGroup rgTabs, RadioButton rbFirst, RadioButton rbSecond) {
        // Java requires this call first; the count tells ViewDataBinding how many observable local
        // fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.ivUserAgreement = ivUserAgreement;
        this.ivPrivacyPolicy = ivPrivacyPolicy;
        this.ivPersonalInfoList = ivPersonalInfoList;
        this.ivThirdPartyList = ivThirdPartyList;
        this.ivCheckUpdate = ivCheckUpdate;
        this.ivFeedback = ivFeedback;
        this.ivShare = ivShare;
        this.tvVersion = tvVersion;
        this.ivArrow = ivArrow;
        this.ivRecordQuery = ivRecordQuery;
        this.layoutSettings = layoutSettings;
        this.layoutContainer = layoutContainer;
        this.rgTabs = rgTabs;
        this.rbFirst = rbFirst;
        this.rbSecond = rbSecond;
    }
}
