/*
 * Shows background-color swatches, makes visible the ones named in the color list, and keeps one
 * swatch enlarged as the current choice. The choice lives in the view model's currentIndex
 * LiveData (0 to 10): clicks and the restore paths write an index, and the observer registered in
 * setupColorViews shrinks the old swatch, enlarges the new one, and reports the color name to the
 * listener once a click has set userSelected. The list is loaded in onCreate, applied in
 * onViewCreated, and reloaded and reapplied each time setUserVisibleHint reports the fragment
 * visible while its view exists. A tab group switches between two panels.
 */
package com.dornenor.camera.ui.edit.background;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.databinding.ActivityBindingBase;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.view.FlowRadioGroup;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.ArrayList;

public class EditBackgroundFragment extends BaseFragment<ActivityBindingBase, EditBackgroundViewModel> implements View.OnClickListener {
    /**
     * Color names this fragment offers; each recognised name makes its swatch visible. Replaced in
     * onCreate and again in setUserVisibleHint.
     */
    private ArrayList<String> bgColors = new ArrayList<>();
    /**
     * Swatch currently drawn at the enlarged height; the observer shrinks it back before it picks
     * the next one.
     */
    private ImageView selectedView;
    private OnColorSelectListener listener;
    /**
     * Set by the first accepted click and never cleared here. Once true, later index changes,
     * including those from restoreSelection, also notify the listener.
     */
    public Boolean userSelected = false;
    /**
     * True from onViewCreated (only with a non-empty list) until onDestroyView; keeps
     * setUserVisibleHint from touching the binding when no view exists.
     */
    private boolean viewReady = false;
    public static EditBackgroundFragment newInstance() {
        return new EditBackgroundFragment();
    }

    /**
     * Needs the view, since it uses the binding and getViewLifecycleOwner(). The observer is
     * registered before the stored index is written, so that first value enlarges the right
     * swatch.
     */
    private void setupColorViews() {
        // Unmatched names leave the swatches alone; this loop never changes the visibility of the
        // swatches for indices 6 to 10.
        for (String color : bgColors) {
            ImageView target = null;
            switch (color) {
                case "白":
                    target = getViewDataBinding().ivRecordQuery;
                    break;
                case "蓝":
                    target = getViewDataBinding().ivLogo;
                    break;
                case "红":
                    target = getViewDataBinding().tvVersion;
                    break;
                case "蓝色渐变":
                    target = getViewDataBinding().ivUserAgreement;
                    break;
                case "红色渐变":
                    target = getViewDataBinding().ivArrow;
                    break;
                case "灰色渐变":
                    target = getViewDataBinding().ivShare;
                    break;
                // An alias of the blue gradient that shows the same swatch.
                case "渐变蓝":
                    target = getViewDataBinding().ivUserAgreement;
                    break;
            }
            if (target != null) {
                target.setVisibility(View.VISIBLE);
            }
        }
        getViewDataBinding().rgTabs.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, @IdRes int checkedId) {
                // The first tab shows layoutSettings and the second shows layoutContainer; any
                // other id hides both.
                getViewDataBinding().layoutSettings.setVisibility(checkedId == R.id.rbFirst ? View.VISIBLE : View.GONE);
                getViewDataBinding().layoutContainer.setVisibility(checkedId == R.id.rbSecond ? View.VISIBLE : View.GONE);
                if (checkedId == R.id.rbSecond){
                    EventTracker.trackClick("","预览页","","","高级色");
                }
            }
        });
        getViewDataBinding().rgTabs.check(R.id.rbFirst);

        // Bound to the view lifecycle, so the observer is dropped in onDestroyView and registered
        // again with the next view.
        getViewModel().currentIndex.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Shrinking first means reselecting the same index shrinks and then re-enlarges
                // that same view.
                if (selectedView != null) {
                    setSelectedHeight(selectedView, false);
                }
                // The index-to-swatch mapping matches onClick and restoreSelection; any value
                // outside 1 to 10 falls to the white swatch.
                switch (integer) {
                    case 1:
                        selectedView = getViewDataBinding().ivLogo;
                        // Example: opening with stored color 红 writes index 2, which enlarges
                        // tvVersion without calling the listener, because userSelected is still
                        // false.
                        if (listener != null && userSelected) {
                            listener.onColorSelected("蓝");
                        }
                        break;
                    case 2:
                        selectedView = getViewDataBinding().tvVersion;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("红");
                        }
                        break;
                    case 3:
                        selectedView = getViewDataBinding().ivUserAgreement;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("蓝色渐变");
                        }
                        break;
                    case 4:
                        selectedView = getViewDataBinding().ivArrow;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("红色渐变");
                        }
                        break;
                    case 5:
                        selectedView = getViewDataBinding().ivShare;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("灰色渐变");
                        }
                        break;
                    case 6:
                        selectedView = getViewDataBinding().ivPersonalInfoList;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("藏青");
                        }
                        break;
                    case 7:
                        selectedView = getViewDataBinding().ivPrivacyPolicy;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("墨绿");
                        }
                        break;
                    case 8:
                     selectedView = getViewDataBinding().ivThirdPartyList;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("雾霾蓝");
                        }
                        break;
                    case 9:
                    selectedView = getViewDataBinding().ivFeedback;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("香槟色");
                        }
                        break;
                    case 10:
                    selectedView = getViewDataBinding().ivCheckUpdate;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("朱红");
                        }
                        break;
                    default:
                        selectedView = getViewDataBinding().ivRecordQuery;
                        if (listener != null && userSelected) {
                            listener.onColorSelected("白");
                        }
                        break;
                }
                setSelectedHeight(selectedView, true);
            }
        });

        // Turns the stored color name back into an index. Unknown names keep 0, the white swatch,
        // and both blue-gradient spellings give 3.
        String currentColor = EditStateManager.getInstance().getCurrentColor();
        int currentIndex = 0;
        switch (currentColor) {
            case "白":
                currentIndex = 0;
                break;
            case "蓝":
                currentIndex = 1;
                break;
            case "红":
                currentIndex = 2;
                break;
            case "蓝色渐变":
            case "渐变蓝":
                currentIndex = 3;
                break;
            case "红色渐变":
                currentIndex = 4;
                break;
            case "灰色渐变":
                currentIndex =5;
                break;
            case "藏青":
                    currentIndex = 6;
                break;
            case "墨绿":
                currentIndex = 7;
                break;
            case "雾霾蓝":
                currentIndex = 8;
                break;
            case "香槟色":
                currentIndex = 9;
                break;
            case "朱红":
                currentIndex = 10;
                break;
        }
        // LiveData hands this value to the observer once the view lifecycle is started.
        getViewModel().currentIndex.setValue(currentIndex);

        // All eleven swatches go through onClick, which maps the view id to an index.
        getViewDataBinding().ivRecordQuery.setOnClickListener(this::onClick);
        getViewDataBinding().ivLogo.setOnClickListener(this::onClick);
        getViewDataBinding().tvVersion.setOnClickListener(this::onClick);
        getViewDataBinding().ivUserAgreement.setOnClickListener(this::onClick);
        getViewDataBinding().ivArrow.setOnClickListener(this::onClick);
        getViewDataBinding().ivShare.setOnClickListener(this::onClick);
        getViewDataBinding().ivPersonalInfoList.setOnClickListener(this::onClick);
        getViewDataBinding().ivPrivacyPolicy.setOnClickListener(this::onClick);
        getViewDataBinding().ivThirdPartyList.setOnClickListener(this::onClick);
        getViewDataBinding().ivFeedback.setOnClickListener(this::onClick);
        getViewDataBinding().ivCheckUpdate.setOnClickListener(this::onClick);


    }


    /**
     * Swaps the swatch height between the two preview dimensions, leaving width and margins as
     * they are. The cast depends on the parent layout, so another parent type would throw
     * ClassCastException. It returns early when detached, because getResources() needs an attached
     * context.
     */
    private void setSelectedHeight(ImageView target, boolean selected) {
        ViewGroup.MarginLayoutParams params;
        // The white swatch sits in a RelativeLayout, the others in LinearLayouts.
        if (target.getId() == R.id.ivRecordQuery) {
            params = (RelativeLayout.LayoutParams) target.getLayoutParams();
            if (getActivity() == null) return;
            params.height = selected ?
                    getResources().getDimensionPixelSize(R.dimen.high_color_preview) :
                    getResources().getDimensionPixelSize(R.dimen.normal_color_preview);
        } else {
            params = (LinearLayout.LayoutParams) target.getLayoutParams();
            if (getActivity() == null) return;
            params.height = selected ?
                    getResources().getDimensionPixelSize(R.dimen.high_color_preview) :
                    getResources().getDimensionPixelSize(R.dimen.normal_color_preview);
        }
        // Setting the params again makes the view lay out with the new height.
        target.setLayoutParams(params);
    }


    /**
     * Rebuilds visibility from the freshly loaded list and reselects the stored color. The six
     * base swatches are hidden first, so colors dropped from the list disappear; white and unknown
     * names select index 0.
     */
    private void restoreSelection() {
        getViewDataBinding().ivLogo.setVisibility(View.GONE);
        getViewDataBinding().tvVersion.setVisibility(View.GONE);
        getViewDataBinding().ivUserAgreement.setVisibility(View.GONE);
        getViewDataBinding().ivArrow.setVisibility(View.GONE);
        getViewDataBinding().ivShare.setVisibility(View.GONE);
        getViewDataBinding().ivRecordQuery.setVisibility(View.GONE);

        for (String color : bgColors) {
            ImageView target = null;
            switch (color) {
                case "白":
                    target = getViewDataBinding().ivRecordQuery;
                    break;
                case "蓝":
                    target = getViewDataBinding().ivLogo;
                    break;
                case "红":
                    target = getViewDataBinding().tvVersion;
                    break;
                case "蓝色渐变":
                case "渐变蓝":
                    target = getViewDataBinding().ivUserAgreement;
                    break;
                case "红色渐变":
                    target = getViewDataBinding().ivArrow;
                    break;
                case "灰色渐变":
                    target = getViewDataBinding().ivShare;
                    break;
            }
            if (target != null) {
                target.setVisibility(View.VISIBLE);
            }
        }

        // setValue delivers even an unchanged index, so with userSelected already true the
        // listener is told the current color again.
        String currentColor = EditStateManager.getInstance().getCurrentColor();
        switch (currentColor) {
            case "蓝":
                getViewModel().currentIndex.setValue(1);
                break;
            case "红":
                getViewModel().currentIndex.setValue(2);
                break;
            case "蓝色渐变":
            case "渐变蓝":
                getViewModel().currentIndex.setValue(3);
                break;
            case "红色渐变":
                getViewModel().currentIndex.setValue(4);
                break;
            case "灰色渐变":
                getViewModel().currentIndex.setValue(5);
                break;
            case "藏青":
                getViewModel().currentIndex.setValue(6);
                break;
            case "墨绿":
                getViewModel().currentIndex.setValue(7);
                break;
            case "雾霾蓝":
                getViewModel().currentIndex.setValue(8);
                break;
            case "香槟色":
                getViewModel().currentIndex.setValue(9);
                break;
            case "朱红":
                getViewModel().currentIndex.setValue(10);
                break;
            case "白":
            default:
                getViewModel().currentIndex.setValue(0);
                break;
        }
    }

    /**
     * May stay null; the observer checks before calling it.
     */
    public void setListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chose_backgrdound;
    }

    /**
     * Time of the last accepted click; 0 until the first one.
     */
    private long lastClickTime;

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Example: clicks at 1000 ms and 1300 ms, and the second is ignored; one at 1600 ms is
        // accepted, since the window counts from the last accepted click. Ignored clicks are still
        // passed to analytics.
        long currentTime = System.currentTimeMillis();
        // Ignore clicks that come within 500 ms of the previous one.
        if (lastClickTime != 0 && (currentTime - lastClickTime) < 500) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        lastClickTime = currentTime;
        // Ids not listed change nothing but are still tracked below.
        switch (view.getId()) {
            case R.id.ivLogo:
                userSelected = true;
                getViewModel().currentIndex.setValue(1);
                break;
            case R.id.tvVersion:
                userSelected = true;
                getViewModel().currentIndex.setValue(2);
                break;
            case R.id.ivUserAgreement:
                userSelected = true;
                getViewModel().currentIndex.setValue(3);
                break;
            case R.id.ivArrow:
                userSelected = true;
                getViewModel().currentIndex.setValue(4);
                break;
            case R.id.ivShare:
                userSelected = true;
                getViewModel().currentIndex.setValue(5);
                break;
            case R.id.ivPersonalInfoList:
                userSelected = true;
                getViewModel().currentIndex.setValue(6);
                break;
            case R.id.ivPrivacyPolicy:
                userSelected = true;
                getViewModel().currentIndex.setValue(7);
                break;
            case R.id.ivThirdPartyList:
                userSelected = true;
                getViewModel().currentIndex.setValue(8);
                break;
            case R.id.ivFeedback:
                userSelected = true;
                getViewModel().currentIndex.setValue(9);
                break;
            case R.id.ivCheckUpdate:
                userSelected = true;
                getViewModel().currentIndex.setValue(10);
                break;
            case R.id.ivRecordQuery:
                userSelected = true;
                getViewModel().currentIndex.setValue(0);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win over the stored state. A missing "tag_bgs" entry leaves bgColors null, and
        // onViewCreated then skips all setup.
        if (getArguments() != null) {
            bgColors = getArguments().getStringArrayList("tag_bgs");
        }else {
            // Any failure reading the stored state leaves the initial empty list, which then gets
            // white as its only color.
            try {
                bgColors=EditStateManager.getInstance().getIdSize().getBgcolor();
            } catch (Exception e) {
               bgColors.add("白");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a later visibility change does not restore into a binding that no longer
        // exists.
        viewReady = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a null or empty list nothing is set up: no tab listener, observer or click handlers
        // for this view.
        if (bgColors != null && bgColors.size() != 0) {
            viewReady = true;
            setupColorViews();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Reloads on every switch to visible, even before the view exists; restoring waits
            // until viewReady.
            bgColors=EditStateManager.getInstance().getIdSize().getBgcolor();
            if (viewReady && bgColors != null) {
                restoreSelection();
            }
        }
    }

    /**
     * Gets the chosen color name; the blue gradient is always reported as "蓝色渐变", never its alias.
     */
    public interface OnColorSelectListener {

        void onColorSelected(String bgName);
    }

}
