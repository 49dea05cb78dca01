/*
 * Drives one slider that edits one of five face beauty values, with the value chosen by a tab.
 * Each value is cached in a field that starts from the BeautyParams singleton. The selected tab
 * index goes into the view model's selectIndex, whose observer moves the slider to the cached
 * value times 100 and sets the label. A drag by the user turns progress back into a fraction,
 * writes it to the field and to BeautyParams, and then reports the type and value to
 * BeautyChangeListener. restoreEyeAndCheek replaces two cached values and emits the current tab
 * again so the slider refreshes.
 */
package com.dornenor.camera.ui.edit.facebeauty;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;

import com.bravotra.domain.R;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.databinding.FaceBeautyBinding;
import com.dornenor.camera.model.facebeauty.BeautyParams;

public class FaceBeautyFragment extends BaseFragment<FaceBeautyBinding, FaceBeautyControlViewModel> {


    /**
     * Last tab index seen by onTabSelected. It starts at 0 and is re-emitted by
     * restoreEyeAndCheek.
     */
    private int selectedTab;
    //磨皮强度
    private float blurLevel = BeautyParams.getInstance().getBlurLevel();
    //美白强度
    private float colorLevel = BeautyParams.getInstance().getColorLevel();
    //红润强度
    private float beautyRed = BeautyParams.getInstance().getBeautyRed();
    //大眼
    private float beautyEye = BeautyParams.getInstance().getBeautyEye();
    //瘦脸
    private float cheekThinning = BeautyParams.getInstance().getCheekThinning();
    /**
     * The type is 0 to 4 in tab order: blur, white, red, eye, thin face. The value is progress
     * divided by 100.
     */
    public interface BeautyChangeListener {
        /**
         * 美容
         */
        void onBeautyChanged(int type, float value);
    }

    /**
     * May be null; notifyBeautyChanged then sends nothing.
     */
    private BeautyChangeListener beautyListener;

    private void initControls() {
        getViewDataBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                getViewModel().selectIndex.setValue(selectedTab);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The observer is tied to the view lifecycle, and an index outside 0 to 4 changes nothing.
        // The cast truncates, so a blurLevel of 0.357 shows as progress 35.
        getViewModel().selectIndex.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    switch (integer) {
                        case 0:
                            getViewDataBinding().seekBar.setProgress((int) (blurLevel * 100));
                            getViewDataBinding().tvSeekBarText.setText(R.string.beauty_blur);
                            break;
                        case 1:
                            getViewDataBinding().seekBar.setProgress((int) (colorLevel * 100));
                            getViewDataBinding().tvSeekBarText.setText(R.string.beauty_white);
                            break;
                        case 2:
                            getViewDataBinding().seekBar.setProgress((int) (beautyRed * 100));
                            getViewDataBinding().tvSeekBarText.setText(R.string.beauty_red);
                            break;
                        case 3:
                            getViewDataBinding().seekBar.setProgress((int) (beautyEye * 100));
                            getViewDataBinding().tvSeekBarText.setText(R.string.beauty_eye);
                            break;
                        case 4:
                            getViewDataBinding().seekBar.setProgress((int) (cheekThinning * 100));
                            getViewDataBinding().tvSeekBarText.setText(R.string.beauty_thin_face);
                            break;
                    }
                }
            }
        });
        // Set after the observer is registered so the first display is the blur value. LiveData
        // delivers it once the view lifecycle is active.
        getViewModel().selectIndex.setValue(0);


        getViewDataBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips the setProgress calls made by the observer, so switching tabs neither
                // writes values back nor notifies the listener.
                if (!fromUser) {
                    return;
                }

                // For example, progress 35 becomes 0.35.
                float value = progress * 1f / 100;

                // The update must come first, because notifyBeautyChanged reads the value from the
                // field.
                updateCurrentValue(value);
                notifyBeautyChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }


    /**
     * Maps the current index to a key equal to that index and to its cached value. If the view
     * model or the index is null, it returns early; an unknown index leaves l null, so nothing is
     * sent.
     */
    private void notifyBeautyChanged() {

        if (getViewModel() == null || getViewModel().selectIndex.getValue() == null) {
            return;
        }

        BeautyChangeListener l = null;
        int key = 0;
        float value = 0f;

        switch (getViewModel().selectIndex.getValue()) {
            case 0:
                l = beautyListener;
                key = 0;
                value = blurLevel;
                break;
            case 1:
                l = beautyListener;
                key = 1;
                value = colorLevel;
                break;
            case 2:
                l = beautyListener;
                key = 2;
                value = beautyRed;
                break;
            case 3:
                l = beautyListener;
                key = 3;
                value = beautyEye;
                break;
            case 4:
                l = beautyListener;
                key = 4;
                value = cheekThinning;
                break;
        }

        if (l != null) {
            l.onBeautyChanged(key, value);
        }
    }


    /**
     * Writes to both the field and BeautyParams, so a new fragment instance reads the value back
     * through its field initializers.
     */
    private void updateCurrentValue(float value) {

        if (getViewModel() != null && getViewModel().selectIndex.getValue() != null){
            switch (getViewModel().selectIndex.getValue()) {
                case 0:
                    blurLevel = value;
                    BeautyParams.getInstance().setBlurLevel(blurLevel);
                    break;
                case 1:
                    colorLevel = value;
                    BeautyParams.getInstance().setColorLevel(colorLevel);
                    break;
                case 2:
                    beautyRed = value;
                    BeautyParams.getInstance().setBeautyRed(beautyRed);
                    break;
                case 3:
                    beautyEye = value;
                    BeautyParams.getInstance().setBeautyEye(beautyEye);
                    break;
                case 4:
                    cheekThinning = value;
                    BeautyParams.getInstance().setCheekThinning(cheekThinning);
                    break;
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facabeauty;
    }


    public void setBeautyListener(BeautyChangeListener listener) {
        this.beautyListener = listener;
    }


    /**
     * Updates only the cached fields, not BeautyParams. Re-setting selectIndex runs the observer,
     * so the slider shows the new value when the eye or thin-face tab is active.
     */
    public void restoreEyeAndCheek(float eye, float faceThin) {
        this.beautyEye = eye;
        this.cheekThinning = faceThin;
        getViewModel().selectIndex.setValue(selectedTab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here because initControls needs getViewLifecycleOwner and the bound views.
        initControls();

    }

}
