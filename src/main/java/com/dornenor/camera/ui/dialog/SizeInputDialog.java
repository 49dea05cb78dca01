/*
 * Shows a bottom-anchored dialog that collects a width and a height in one of two units: tab 0
 * shows mm (10–90) and tab 1 shows px (100–999). It checks the pair as the user types and passes
 * the parsed values to a SizeConfirmListener on confirm. The tabIndex field is shared by every
 * handler: the tab listener sets it, the text watchers and validateInput read it to pick minimum
 * lengths and ranges, and confirm reports and stores it. Confirm saves the tab and both raw texts
 * through Sp, and onViewCreated reads them back only after all listeners are attached, so restored
 * text is validated too.
 */
package com.dornenor.camera.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.model.order.TabEntity;
import com.dornenor.camera.databinding.SearchTabBaseBinding;

import java.util.ArrayList;

public class SizeInputDialog extends BaseDialogFragment<SearchTabBaseBinding, BaseViewModel> {
    /**
     * Static reference handed out by getInstance and cleared in onDestroy, so one fragment, with
     * its listeners and tabIndex, is shared by every caller while it is alive.
     */
    private static SizeInputDialog instance;

    /**
     * Runs after the dialog is dismissed through backIcon, with the clicked view; the confirm
     * button does not call it.
     */
    private View.OnClickListener confirmClickListener;

    /**
     * Selected unit: 0 is mm, 1 is px. It decides the hints, the minimum text length the watchers
     * require and the range validateInput checks; it is not reset between shows of the same
     * instance.
     */
    private int tabIndex = 0;

    public SizeInputDialog() {
    }

    /**
     * Calls return the same fragment until it is destroyed, so listeners set through the setters
     * replace earlier ones. After destroy a new fragment is created and listeners must be set again.
     */
    public static SizeInputDialog getInstance() {
        if (instance == null) {
            instance = new SizeInputDialog();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_customsize;
    }

    /**
     * Returns this so it can be chained after getInstance; passing null makes the back icon only
     * dismiss.
     */
    public SizeInputDialog setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        return this;
    }

    /**
     * Also chainable; with no listener the confirm button still saves the values and dismisses,
     * but reports nothing.
     */
    public SizeInputDialog setSizeConfirmListener(SizeConfirmListener listener) {
        this.sizeConfirmListener = listener;
        return this;
    }

    /**
     * Called by the confirm button only when both fields parse as integers.
     */
    private SizeConfirmListener sizeConfirmListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it builds the dialog, so it must be set here in
        // onCreate, before that happens.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogStyle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the static still points at this fragment, so a newer instance from
        // getInstance is not dropped by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Taps outside never close the dialog, and cancel through the framework is turned off;
            // leaving happens through backIcon, confirm or the back-key rule below.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so back is swallowed while the base
                    // class getCanceled() is false; other keys return false and keep their default
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return !getCanceled();
                    }
                    return false;
                }
            });
            Window window = getDialog().getWindow();
            if (window != null) {
                // Done in onStart because the dialog window exists by then; the transparent
                // background lets the layout draw its own shape, and the params pin it to the
                // bottom at full width and content height.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewDataBinding().backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first, so the listener runs after the dismiss request; nothing is
                // saved to Sp on this path.
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clears the width field; the watcher then sees length 0 and disables the confirm
                // button.
                getViewDataBinding().editInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clears the height field; its watcher resets both text colours, hides the hint
                // row and disables confirm.
                getViewDataBinding().searchInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Starts disabled; only the fully valid branch in validateInput turns it on, and every
        // watcher path below the minimum length turns it off again.
        getViewDataBinding().confirmButton.setEnabled(false);
        getViewDataBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    // Hides the keyboard using the fragment's root view token; a null activity or
                    // manager throws, and the catch lets the confirm flow go on.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (sizeConfirmListener != null) {
                    try {
                        // Text is trimmed before parsing; an empty or non-numeric field throws
                        // NumberFormatException, which skips the listener but still lets saving
                        // and dismissing run.
                        int width = Integer.parseInt(getViewDataBinding().editInput.getText().toString().trim());
                        int height = Integer.parseInt(getViewDataBinding().searchInput.getText().toString().trim());
                        sizeConfirmListener.onSizeConfirm(tabIndex, width, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Stores the untrimmed texts with the tab so the next onViewCreated can restore
                // them; the width text being non-empty is what triggers restoring.
                Sp.putInt("tabTagSP",tabIndex);
                Sp.putString("widthTagSP",  getViewDataBinding().editInput.getText().toString());
                Sp.putString("heightTagSP",  getViewDataBinding().searchInput.getText().toString());
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Two tabs in fixed order; position 0 maps to mm and position 1 to px in onTabSelect and
        // in validateInput.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] mTitles = {"毫米", "像素"};
        for (String mTitle : mTitles) {
            mTabEntities.add((new TabEntity( mTitle)));
        }
        getViewDataBinding().tabLayout.setTabData(mTabEntities);
        getViewDataBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Updated before anything else so the watchers fired by the clears below already
                // use the new unit.
                tabIndex = position;
                if (position == 0) {
                    getViewDataBinding().subtitleText.setText("mm");
                    getViewDataBinding().titleText.setText("mm");
                    getViewDataBinding().editInput.setHint("10 — 90");
                    getViewDataBinding().searchInput.setHint("10 — 90");
                } else {
                    getViewDataBinding().subtitleText.setText("px");
                    getViewDataBinding().titleText.setText("px");
                    getViewDataBinding().editInput.setHint("100 — 999");
                    getViewDataBinding().searchInput.setHint("100 — 999");
                }
                // Switching units drops both values, since a number valid in one range is checked
                // against the other; the clears fire both watchers and leave confirm disabled.
                getViewDataBinding().editInput.setText("");
                getViewDataBinding().searchInput.setText("");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        getViewDataBinding().editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Width is validated only once it reaches the shortest valid length: 2 digits for
                // mm (10) and 3 for px (100). For example, typing 5 in mm disables confirm without
                // a message, and typing 50 runs validateInput.
                if (tabIndex == 0) {
                    if (getViewDataBinding().editInput.getText().toString().length() >= 2) {
                        validateInput(getViewDataBinding().editInput, getViewDataBinding().searchInput, getViewDataBinding().confirmButton, getViewDataBinding().cancelText,getViewDataBinding().hintLayout);
                    } else {
                        // Below the minimum only the button is disabled; colours and the hint row
                        // keep whatever validateInput last set.
                        getViewDataBinding().confirmButton.setEnabled(false);
                    }
                } else {
                    if (getViewDataBinding().editInput.getText().toString().length() >= 3) {
                        validateInput(getViewDataBinding().editInput, getViewDataBinding().searchInput, getViewDataBinding().confirmButton, getViewDataBinding().cancelText,getViewDataBinding().hintLayout);
                    } else {
                        getViewDataBinding().confirmButton.setEnabled(false);
                    }
                }
            }
        });
        getViewDataBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tabIndex == 0) {
                        // Same length gate as the width field, so a change in either field
                        // re-checks the whole pair.
                        if (getViewDataBinding().searchInput.getText().toString().length() >= 2) {
                            validateInput(getViewDataBinding().editInput, getViewDataBinding().searchInput, getViewDataBinding().confirmButton, getViewDataBinding().cancelText,getViewDataBinding().hintLayout);
                        } else {
                            // Below the minimum length the height watcher also restores normal
                            // colours on both fields and hides the hint row.
                            getViewDataBinding().editInput.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                            getViewDataBinding().searchInput.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                            getViewDataBinding().hintLayout.setVisibility(View.INVISIBLE);
                            getViewDataBinding().confirmButton.setEnabled(false);
                        }
                } else if (tabIndex == 1) {
                        if (getViewDataBinding().searchInput.getText().toString().length() >= 3) {
                            validateInput(getViewDataBinding().editInput, getViewDataBinding().searchInput, getViewDataBinding().confirmButton, getViewDataBinding().cancelText,getViewDataBinding().hintLayout);
                        } else {
                            getViewDataBinding().editInput.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                            getViewDataBinding().searchInput.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                            getViewDataBinding().hintLayout.setVisibility(View.INVISIBLE);
                            getViewDataBinding().confirmButton.setEnabled(false);
                        }
                }
            }


        });

        //赋值
        if(!TextUtils.isEmpty(Sp.getString("widthTagSP"))){
            // Defaults to tab 0 if no tab was stored; the labels and hints are set here directly
            // rather than through onTabSelect.
            tabIndex=Sp.getInt("tabTagSP", 0);
            if (tabIndex == 0) {
                getViewDataBinding().subtitleText.setText("mm");
                getViewDataBinding().titleText.setText("mm");
                getViewDataBinding().editInput.setHint("10 — 90");
                getViewDataBinding().searchInput.setHint("10 — 90");
            } else {
                getViewDataBinding().subtitleText.setText("px");
                getViewDataBinding().titleText.setText("px");
                getViewDataBinding().editInput.setHint("100 — 999");
                getViewDataBinding().searchInput.setHint("100 — 999");
            }
            // The texts are set after the tab switch, so the fields end up holding the stored
            // values whatever the switch does to them.
            getViewDataBinding().tabLayout.setCurrentTab(tabIndex);
            // Setting the width fires its watcher while height may still be empty; setting the
            // height next fires validation with both values.
            getViewDataBinding().editInput.setText(Sp.getString("widthTagSP"));
            getViewDataBinding().searchInput.setText(Sp.getString("heightTagSP"));
        }
    }

    // 校验宽高输入，更新提示文字、输入框颜色和确认按钮状态
    private void validateInput(EditText editText1, EditText editText2, Button cropSizeConfirm, TextView cancelText,LinearLayout hintLayout) {
        // Reads the raw texts; the callers have already checked the length of only the field that
        // changed.
        String width = editText1.getText().toString();
        String height = editText2.getText().toString();

        // The locals do not follow the resource ids: pxSizeRatioErrorTip holds the px
        // height-maximum text, pxNoMatchErrorTip the px width-minimum text, and mmNoValidErrorTip
        // the ratio text used by both units.
        String mmToobigWErrorTip = getString(R.string.custom_size_mm_width_max);  // 宽度超过最大值
        String mmToobigHErrorTip = getString(R.string.custom_size_mm_height_max);  // 高度超过最大值
        String mmToosmallWErrorTip = getString(R.string.custom_size_mm_width_min);  // 宽度小于最小值
        String mmToosmallHErrorTip = getString(R.string.custom_size_mm_height_min);  // 高度小于最小值
        String mmToobigWHErrorTip = getString(R.string.custom_size_mm_both_max);  // 宽度高度均超过最大值
        String mmToosmallWHErrorTip = getString(R.string.custom_size_mm_both_min);  // 宽度高度均小于最小值
        String pxToobigWErrorTip = getString(R.string.custom_size_px_width_max);  // 像素宽度超过最大值
        String pxSizeRatioErrorTip = getString(R.string.custom_size_px_height_max);  // 像素高度超过最大值
        String pxNoMatchErrorTip = getString(R.string.custom_size_px_width_min);  // 像素宽度小于最小值
        String pxToosmallHErrorTip = getString(R.string.custom_size_px_height_min);  // 像素高度小于最小值
        String pxToobigWHErrorTip = getString(R.string.custom_size_px_both_max);  // 像素宽度高度均超过最大值
        String pxToosmallWHErrorTip = getString(R.string.custom_size_px_both_min);  // 像素宽度高度均小于最小值
        String mmNoValidErrorTip = getString(R.string.custom_size_ratio);  // 宽高比小于0.6
        String sizeRatioErrorTip = getString(R.string.custom_size_width_over_height); // 宽度大于高度

        // -1 marks a field with no usable number; it is below every minimum, so the range checks
        // treat it as out of range, and the branches test for it to tell an empty field from a
        // small one.
        int widthInt = -1;
        int heightInt = -1;

        // Width is parsed first; if it fails, the exception skips height too, so both stay -1.
        // Overflowing text such as ten digits also fails to parse and stays -1.
        try {
            if (!TextUtils.isEmpty(width)) {
                widthInt = Integer.parseInt(width);
            }
            if (!TextUtils.isEmpty(height)) {
                heightInt = Integer.parseInt(height);
            }
        } catch (Exception e) {
            Log.e("SizeInputDialog", "");
        }

        // Both unit branches follow one pattern: if any value is outside the range, the first
        // matching case in a fixed order sets the message; otherwise the width-to-height ratio is
        // checked.
        if (this.tabIndex == 0) {  // MM
            // True when either value is out of range or -1, so the valid-pair checks in the else
            // branch run only when both are between 10 and 90 inclusive.
            if (widthInt < 10 || widthInt > 90 || heightInt > 90 || heightInt < 10) {
                // 高度小于最小值
                if ((widthInt == -1 && heightInt < 10) || (widthInt >= 10 && widthInt <= 90 && heightInt < 10 && heightInt != -1)) {
                    // Reached for width 50 with height 5: width is in range and height is set but
                    // below 10, so only the height field turns red.
                    cropSizeConfirm.setEnabled(false);
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(mmToosmallHErrorTip);
                }
                // 高度大于最大值
                else if ((widthInt == -1 && heightInt > 90) || (widthInt >= 10 && widthInt <= 90 && heightInt > 10)) {
                    // Reached for width 50 with height 95, or width empty with height 95. Width 50
                    // with height empty skips this case because -1 is not greater than 10.
                    cropSizeConfirm.setEnabled(false);
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(mmToobigHErrorTip);
                }
                // 仅输入了有效高度
                else if ((widthInt == -1 && heightInt <= 90 && heightInt >= 10)) {
                    // Only height is filled and it is in range, so no error is shown and the
                    // button stays off until width is entered; the text is set but the hint row
                    // stays hidden.
                    cropSizeConfirm.setEnabled(false);
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    hintLayout.setVisibility(View.INVISIBLE);
                    cancelText.setText(mmToobigHErrorTip);
                }
                // 宽度大于最大值
                else if (((heightInt == -1 && widthInt > 90) || (heightInt <= 90 && widthInt > 90))) {
                    // Reached for width 95 with height 50; with width 95 and height 5 this case
                    // also wins, because it is checked before any height-minimum case for that
                    // pair.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(mmToobigWErrorTip);
                }
                // 宽度小于最小值
                else if (((heightInt == -1 && widthInt < 10) || (heightInt >= 10 && heightInt <= 90 && widthInt < 10 && widthInt != -1))) {
                    // Reached for width 5 with height 50; the -1 test stops an empty width from
                    // being reported as too small here.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(mmToosmallWErrorTip);
                }
                // 仅输入了有效宽度
                else if ((heightInt == -1 && widthInt <= 90) && (widthInt >= 10)) {
                    // Width 50 with height empty ends here, after the earlier cases fail, giving
                    // no error and a disabled button.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    hintLayout.setVisibility(View.INVISIBLE);
                    cancelText.setText(mmToobigHErrorTip);
                }
                // 宽度和高度均超过最大值
                else if ((widthInt > 90 && heightInt > 90)) {
                    // Width 95 with height 95 reaches this only after the single-field cases fail,
                    // because each of them needs the other value in range or empty.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(mmToobigWHErrorTip);
                }
                // 宽度和高度均小于最小值
                else if ((widthInt < 10 && heightInt < 10)) {
                    // Width 5 with height 5 falls through to this last case.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(mmToosmallWHErrorTip);
                }
            } else {
                // Both values are in range here; the width may not exceed the height, so 60 by 50
                // is rejected with only the width shown in red.
                if (widthInt > heightInt) {
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(sizeRatioErrorTip);
                } else {
                    // Float division keeps the fraction; in int arithmetic 36 / 60 would be 0.
                    // Height is at least 10 here, so there is no division by zero. For example, 30
                    // by 60 gives 0.5 and is rejected, and 36 by 60 gives exactly 0.6 and passes.
                    if ((float) widthInt / heightInt < 0.6) {
                        cropSizeConfirm.setEnabled(false);
                        editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                        editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                        hintLayout.setVisibility(View.VISIBLE);
                        cancelText.setText(mmNoValidErrorTip);
                    } else {
                        // The only path in mm that enables confirm: both fields in range, width
                        // not above height, and ratio at least 0.6.
                        editText1.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        editText2.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        hintLayout.setVisibility(View.INVISIBLE);
                        cropSizeConfirm.setEnabled(true);
                    }
                }
            }
        } else if (this.tabIndex == 1) {
            // Same structure as mm with the range 100–999, matching the 3-digit minimum in the
            // watchers; a 4-digit entry such as 1000 lands here as too big.
            if (widthInt < 100 || widthInt > 999 || heightInt > 999 || heightInt < 100) {
                // 高度小于最小值
                if ((widthInt == -1 && heightInt < 100) || (widthInt >= 100 && widthInt <= 999 && heightInt < 100 && heightInt != -1)) {
                    // Reached for width 500 with height 50: width in range and height set but
                    // below 100.
                    cropSizeConfirm.setEnabled(false);
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(pxToosmallHErrorTip);
                }
                // 高度大于最大值
                else if ((widthInt == -1 && heightInt > 999) || (widthInt >= 100 && widthInt <= 999 && heightInt > 999)) {
                    // Unlike the mm chain, this requires height above 999, so width 500 with
                    // height empty passes on to the width-only case.
                    cropSizeConfirm.setEnabled(false);
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(pxSizeRatioErrorTip);
                } else if ((widthInt == -1 && heightInt <= 999 && heightInt >= 100)) {
                    // Only a valid height is present, so the button stays off without showing an
                    // error.
                    cropSizeConfirm.setEnabled(false);
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    hintLayout.setVisibility(View.INVISIBLE);
                    cancelText.setText(pxSizeRatioErrorTip);
                }
                // 宽度大于最大值
                else if (((heightInt == -1 && widthInt > 999) || (heightInt <= 999 && widthInt > 999))) {
                    // Width 1500 with height 500 or empty, and also width 1500 with height 50, end
                    // here.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(pxToobigWErrorTip);
                }
                // 宽度小于最小值
                else if (((heightInt == -1 && widthInt < 100) || (heightInt >= 100 && heightInt <= 999 && widthInt < 100 && widthInt != -1))) {
                    // Width 50 with height 500; an empty width (-1) is excluded by the last test.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(pxNoMatchErrorTip);
                }
                // 仅输入了有效宽度
                else if ((heightInt == -1 && widthInt <= 999) && (widthInt >= 100)) {
                    // Width 500 with height empty: no error, button off until height is entered.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    hintLayout.setVisibility(View.INVISIBLE);
                    cancelText.setText(pxSizeRatioErrorTip);
                }
                // 宽度和高度均小于最小值
                else if ((widthInt < 100 && heightInt < 100)) {
                    // Checked before the both-too-big case; width 50 with height 50 reaches it.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(pxToosmallWHErrorTip);
                }
                // 宽度和高度均大于最大值
                else if ((widthInt > 999 && heightInt > 999)) {
                    // Width 1500 with height 1500 fails every earlier case and ends here.
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(pxToobigWHErrorTip);
                }
            } else {
                // Both px values are in range; as in mm, a width larger than the height is
                // refused, for example 800 by 600.
                if (widthInt > heightInt) {
                    cropSizeConfirm.setEnabled(false);
                    editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    editText2.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    hintLayout.setVisibility(View.VISIBLE);
                    cancelText.setText(sizeRatioErrorTip);
                } else {
                    // Same 0.6 ratio rule in px: 300 by 600 gives 0.5 and is rejected, and 600 by
                    // 999 gives about 0.6006 and passes.
                    if ((float) widthInt / heightInt < 0.6) {
                        cropSizeConfirm.setEnabled(false);
                        editText1.setTextColor(getResources().getColor(R.color.size_input_text_error));
                        editText2.setTextColor(getResources().getColor(R.color.size_input_text_error));
                        hintLayout.setVisibility(View.VISIBLE);
                        cancelText.setText(mmNoValidErrorTip);
                    } else {
                        // The only px path that enables confirm.
                        editText1.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        editText2.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        hintLayout.setVisibility(View.INVISIBLE);
                        cropSizeConfirm.setEnabled(true);
                    }
                }
            }
        }
    }


    /**
     * Receives the unit tab (0 mm, 1 px) and the trimmed, parsed width and height when confirm is
     * pressed; it is called before the values are saved and the dialog is dismissed.
     */
    public interface SizeConfirmListener {
        void onSizeConfirm(int tabIndex, int width, int height);
    }

}
