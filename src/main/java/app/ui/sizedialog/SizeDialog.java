/*
 * Shows a bottom-anchored dialog that cannot be cancelled by tapping outside it, where the user
 * types a width and height in millimetres (tab 0, range 10 to 90) or pixels (tab 1, range 100 to
 * 999). Text watchers on both fields call validateInput, which reads the shared tabIndex, colors
 * the fields, shows or hides a tip, and enables confirm only for an in-range pair whose width is
 * not above its height and whose width/height ratio is at least 0.6. Confirm parses both values,
 * passes them with tabIndex to the SizeListener, and stores the tab and raw texts in Sp.
 * onViewCreated reads those back and refills the fields, which runs validation again. One instance
 * is shared through getInstance.
 */
package app.ui.sizedialog;

import app.base.utils.ui.ViewStateHelper;
import app.tab.layout.listener.OnTabSelectListener;
import app.tab.layout.listener.TabItem;
import camera.databinding.SizeDialogBinding;

import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.model.order.TabEntity;

import java.util.ArrayList;

public class SizeDialog extends BaseDialogFragment<SizeDialogBinding, BaseViewModel> {
    /**
     * Filled lazily by getInstance and never cleared here, so every caller gets the same dialog
     * object, along with whatever listeners and tabIndex it last held.
     */
    public static SizeDialog instance;
    /**
     * Receives the parsed width and height when confirm is pressed; if it is null, confirm still
     * saves the inputs and dismisses.
     */
    public SizeListener sizeListener;
    /**
     * Current unit tab, 0 for millimetres and 1 for pixels. The tab listener and the restore step
     * write it; both text watchers, the confirm handler and validateInput (through its root
     * argument) read it.
     */
    public int tabIndex = 0;
    /**
     * Run by the close button after dismiss, not by the confirm button.
     */
    public View.OnClickListener confirmListener;

    /**
     * Not synchronized; on the main thread the first call creates the dialog and later calls
     * return that same one.
     */
    public static SizeDialog getInstance() {
        if (instance == null) {
            instance = new SizeDialog();
        }
        return instance;
    }

    /**
     * Returns this so the listener can be set in the same expression that obtains the instance.
     */
    public SizeDialog setSizeListener(SizeListener listener) {
        this.sizeListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.size_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the frameless custom style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // With the next line, taps outside and the standard cancel path cannot close the
            // dialog; it closes through the close and confirm buttons.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);

            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the event, so the back key is swallowed while
                    // getCanceled() reports false and passed on when it reports true. Every other
                    // key is passed on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return !getCanceled();
                    } else {
                        return false;
                    } // 默认返回 false
                }
            });

            Window window = getDialog().getWindow();
            if (window != null) {
                // Removes the default window background so only the layout is drawn. The
                // attributes below pin the dialog to the bottom edge at full width and content
                // height.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Changes to lp take effect only when they are passed back through setAttributes.
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getViewDataBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses first and then runs confirmListener with the clicked
                // view. Nothing is parsed or saved on this path.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });

        getViewDataBinding().ivClearWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the width watcher, which sees too few characters and
                // disables confirm.
                getViewDataBinding().etWidth.setText("");
            }
        });

        getViewDataBinding().ivClearHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the height watcher, which disables confirm, restores the normal
                // color on both fields and hides the tip.
                getViewDataBinding().etHeight.setText("");
            }
        });

        // Confirm starts disabled, and only validateInput's final branch turns it on, so a value
        // can be submitted only after it passes every check.
        getViewDataBinding().btnConfirm.setEnabled(false);

        getViewDataBinding().btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard is best effort: any failure, such as getActivity() returning
                // null, is printed and ignored so the values are still handled.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (sizeListener != null) {
                    try {
                        // Both values are trimmed and parsed. If either parse throws, the listener
                        // is not called, but the lines after this block still save the texts and
                        // dismiss.
                        int widthTCL = Integer.parseInt(getViewDataBinding().etWidth.getText().toString().trim());
                        int heightTCL = Integer.parseInt(getViewDataBinding().etHeight.getText().toString().trim());
                        sizeListener.onSizeSelected(tabIndex, widthTCL, heightTCL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The tab and the untrimmed texts are saved even when the listener is null or
                // parsing failed. onViewCreated treats a non-empty widthTagSP as the sign that
                // there is something to restore.
                Sp.putInt("tabTagSP", tabIndex);
                Sp.putString("widthTagSP", getViewDataBinding().etWidth.getText().toString());
                Sp.putString("heightTagSP", getViewDataBinding().etHeight.getText().toString());
                dismiss();
            }
        });

        ArrayList<TabItem> mTabEntities = new ArrayList<>();
        // Tab order fixes the meaning of tabIndex: position 0 is millimetres and position 1 is
        // pixels.
        String[] mTitles = {"毫米", "像素"};
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        getViewDataBinding().tabLayout.setTabData(mTabEntities);
        getViewDataBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Stored first so the watchers fired by the clearing below already validate
                // against the new unit's digit threshold and range.
                tabIndex = i;
                // Units and hints match the ranges validateInput checks: 10 to 90 for millimetres
                // and 100 to 999 for pixels.
                if (i == 0) {//毫米
                    getViewDataBinding().tvWidthUnit.setText("mm");
                    getViewDataBinding().tvHeightUnit.setText("mm");
                    getViewDataBinding().etWidth.setHint("10 — 90");
                    getViewDataBinding().etHeight.setHint("10 — 90");
                } else {//像素
                    getViewDataBinding().tvWidthUnit.setText("px");
                    getViewDataBinding().tvHeightUnit.setText("px");
                    getViewDataBinding().etWidth.setHint("100 — 999");
                    getViewDataBinding().etHeight.setHint("100 — 999");
                }
                // Clearing both fields drops values typed in the other unit. Each clear fires its
                // watcher, which disables confirm, and the height watcher also resets the colors
                // and hides the tip.
                getViewDataBinding().etWidth.setText("");
                getViewDataBinding().etHeight.setText("");
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        getViewDataBinding().etWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation waits for the smallest number of digits an in-range value can have: 2
                // for millimetres (10) and 3 for pixels (100). Shorter input only disables confirm
                // and, unlike in the height watcher, leaves the colors and tip as they were. Any
                // tabIndex other than 0 takes the pixel path.
                if (tabIndex == 0) {
                    if (getViewDataBinding().etWidth.getText().toString().length() >= 2) {
                        validateInput(SizeDialog.this,
                                getViewDataBinding().etWidth,
                                getViewDataBinding().etHeight,
                                getViewDataBinding().btnConfirm,
                                getViewDataBinding().tvTip,
                                getViewDataBinding().llTip);
                    } else {
                        getViewDataBinding().btnConfirm.setEnabled(false);
                    }
                } else {
                    if (getViewDataBinding().etWidth.getText().toString().length() >= 3) {
                        validateInput(SizeDialog.this,
                                getViewDataBinding().etWidth,
                                getViewDataBinding().etHeight,
                                getViewDataBinding().btnConfirm,
                                getViewDataBinding().tvTip,
                                getViewDataBinding().llTip);
                    } else {
                        getViewDataBinding().btnConfirm.setEnabled(false);
                    }
                }
            }
        });

        getViewDataBinding().etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same digit thresholds as the width watcher, but a too-short height also
                // resets both fields to the normal color and hides the tip. A tabIndex other than
                // 0 or 1 does nothing.
                switch (tabIndex) {
                    case 0:
                        if (getViewDataBinding().etHeight.getText().toString().length() >= 2) {
                            validateInput(SizeDialog.this,
                                    getViewDataBinding().etWidth,
                                    getViewDataBinding().etHeight,
                                    getViewDataBinding().btnConfirm,
                                    getViewDataBinding().tvTip,
                                    getViewDataBinding().llTip);
                        } else {
                            getViewDataBinding().etWidth.setTextColor(getResources().getColor(R.color.color_02c6dc));
                            getViewDataBinding().etHeight.setTextColor(getResources().getColor(R.color.color_02c6dc));
                            getViewDataBinding().llTip.setVisibility(View.INVISIBLE);
                            getViewDataBinding().btnConfirm.setEnabled(false);
                        }
                        break;
                    case 1:
                        if (getViewDataBinding().etHeight.getText().toString().length() >= 3) {
                            validateInput(SizeDialog.this,
                                    getViewDataBinding().etWidth,
                                    getViewDataBinding().etHeight,
                                    getViewDataBinding().btnConfirm,
                                    getViewDataBinding().tvTip,
                                    getViewDataBinding().llTip);
                        } else {
                            getViewDataBinding().etWidth.setTextColor(getResources().getColor(R.color.color_02c6dc));
                            getViewDataBinding().etHeight.setTextColor(getResources().getColor(R.color.color_02c6dc));
                            getViewDataBinding().llTip.setVisibility(View.INVISIBLE);
                            getViewDataBinding().btnConfirm.setEnabled(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // A saved width marks an earlier confirm. Without one, tabIndex keeps whatever value this
        // instance already holds, and the fields keep their layout defaults.
        if (!TextUtils.isEmpty(Sp.getString("widthTagSP"))) {
            // tabIndex must be restored before the texts are set, because setting them fires the
            // watchers, which pick thresholds and ranges by tabIndex.
            tabIndex = Sp.getInt("tabTagSP", 0);
            if (tabIndex == 0) {//毫米
                getViewDataBinding().tvWidthUnit.setText("mm");
                getViewDataBinding().tvHeightUnit.setText("mm");
                getViewDataBinding().etWidth.setHint("10 — 90");
                getViewDataBinding().etHeight.setHint("10 — 90");
            } else {//像素
                getViewDataBinding().tvWidthUnit.setText("px");
                getViewDataBinding().tvHeightUnit.setText("px");
                getViewDataBinding().etWidth.setHint("100 — 999");
                getViewDataBinding().etHeight.setHint("100 — 999");
            }

            // The texts are set after the tab is selected, so the saved values end up in the
            // fields even if selecting the tab runs onTabSelect and clears them. Setting the texts
            // fires both watchers, so valid saved values enable confirm again.
            getViewDataBinding().tabLayout.setCurrentTab(tabIndex);
            getViewDataBinding().etWidth.setText(Sp.getString("widthTagSP"));
            getViewDataBinding().etHeight.setText(Sp.getString("heightTagSP"));
        }
    }

    /**
     * 验证输入并更新UI状态
     */
    public static void validateInput(@NonNull SizeDialog root,
                                     @NonNull EditText widthEdit,
                                     @NonNull EditText heightEdit,
                                     @NonNull Button button,
                                     @NonNull TextView textView,
                                     @NonNull LinearLayout llHint) {
        // All the state this method needs comes in through root, which supplies tabIndex, strings
        // and resources, and through the views passed in.
        String widthText = widthEdit.getText().toString();
        String heightText = heightEdit.getText().toString();

        // All fourteen tips are loaded on every call, though each call shows at most one.
        String tipMmWidthMax = root.getString(R.string.custom_size_mm_width_max);
        String tipMmHeightMax = root.getString(R.string.custom_size_mm_height_max);
        String tipMmWidthMin = root.getString(R.string.custom_size_mm_width_min);
        String tipMmHeightMin = root.getString(R.string.custom_size_mm_height_min);
        String tipMmBothMax = root.getString(R.string.custom_size_mm_both_max);
        String tipMmBothMin = root.getString(R.string.custom_size_mm_both_min);
        String tipPxWidthMax = root.getString(R.string.custom_size_px_width_max);
        String tipPxHeightMax = root.getString(R.string.custom_size_px_height_max);
        String tipPxWidthMin = root.getString(R.string.custom_size_px_width_min);
        String tipPxHeightMin = root.getString(R.string.custom_size_px_height_min);
        String tipPxBothMax = root.getString(R.string.custom_size_px_both_max);
        String tipPxBothMin = root.getString(R.string.custom_size_px_both_min);
        String tipRatio = root.getString(R.string.custom_size_ratio);
        String tipWidthOverHeight = root.getString(R.string.custom_size_width_over_height);

        // -1 marks a field that is empty or fails to parse. widthTCL starts at -1, so if parsing
        // the width throws, both values end up -1. If only the height parse throws, the parsed
        // width stays.
        int widthTCL = -1;
        int heightTCL;
        try {
            if (!TextUtils.isEmpty(widthText)) {
                widthTCL = Integer.parseInt(widthText);
            } else {
                widthTCL = -1;
            }
            if (!TextUtils.isEmpty(heightText)) {
                heightTCL = Integer.parseInt(heightText);
            } else {
                heightTCL = -1;
            }
        } catch (Exception e) {
            Log.e("SizeDialog", "");
            heightTCL = -1;
        }
        // Only tabs 0 and 1 are handled; any other tabIndex leaves the UI unchanged.
        switch (root.tabIndex) {
            case 0:
                // True when either value is outside 10 to 90, including -1 for an empty field. The
                // inner branches are tried in order and the first match decides. For example,
                // width 50 with height 5 gives the height-min tip, width 50 with height 95 the
                // height-max tip, and width 50 with an empty height hides the tip but keeps
                // confirm off.
                if (widthTCL < 10 || widthTCL > 90 || heightTCL > 90 || heightTCL < 10) {
                    // Matches when the width is empty and the height is below 10, or the width is
                    // valid and the height is a typed value below 10. Both fields empty also lands
                    // here, because -1 is below 10.
                    if (widthTCL == -1 && heightTCL < 10
                            || widthTCL >= 10 && widthTCL <= 90 && heightTCL < 10 && heightTCL != -1) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, heightEdit);
                        textView.setText(tipMmHeightMin);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (widthTCL == -1 && heightTCL > 90
                            || widthTCL >= 10 && widthTCL <= 90 && heightTCL > 10) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, heightEdit);
                        textView.setText(tipMmHeightMax);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (widthTCL == -1 && heightTCL <= 90 && heightTCL >= 10) {
                        // only the height is filled in and valid
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_02c6dc, heightEdit);
                        // The tip row is hidden below, so this text is not shown; confirm stays
                        // off until the width is entered.
                        textView.setText(tipMmHeightMax);
                        llHint.setVisibility(View.INVISIBLE);
                    } else if (heightTCL == -1 && widthTCL > 90
                            || heightTCL >= 10 && heightTCL <= 90 && widthTCL > 90) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, widthEdit);
                        textView.setText(tipMmWidthMax);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (heightTCL == -1 && widthTCL < 10
                            || heightTCL >= 10 && heightTCL <= 90 && widthTCL < 10 && widthTCL != -1) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, widthEdit);
                        textView.setText(tipMmWidthMin);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (heightTCL == -1 && widthTCL <= 90 && widthTCL >= 10) {
                        // only the width is filled in and valid
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_02c6dc, widthEdit);
                        textView.setText(tipMmHeightMax);
                        llHint.setVisibility(View.INVISIBLE);
                    } else if (widthTCL < 10 && heightTCL < 10) {
                        button.setEnabled(false);
                        widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        heightEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        textView.setText(tipMmBothMin);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (widthTCL > 90 && heightTCL > 90) {
                        button.setEnabled(false);
                        widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        heightEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        textView.setText(tipMmBothMax);
                        llHint.setVisibility(View.VISIBLE);
                    }
                } else if (widthTCL > heightTCL) {
                    button.setEnabled(false);
                    widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                    heightEdit.setTextColor(root.getResources().getColor(R.color.color_02c6dc));
                    textView.setText(tipWidthOverHeight);
                    llHint.setVisibility(View.VISIBLE);
                } else if (widthTCL * 1.0f / heightTCL < 0.6) {
                    button.setEnabled(false);
                    widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                    heightEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                    textView.setText(tipRatio);
                    llHint.setVisibility(View.VISIBLE);
                } else {
                    // Only here is confirm enabled: both values in range, width not above height,
                    // ratio at least 0.6, for example 40 by 50 mm.
                    widthEdit.setTextColor(root.getResources().getColor(R.color.color_02c6dc));
                    heightEdit.setTextColor(root.getResources().getColor(R.color.color_02c6dc));
                    llHint.setVisibility(View.INVISIBLE);
                    button.setEnabled(true);
                }
                break;
            case 1:
                // The same decision chain as the millimetre case, with the range 100 to 999. For
                // example, width 500 with height 50 gives the pixel height-min tip, and width 50
                // with height 50 gives the both-min tip.
                if (widthTCL < 100 || widthTCL > 999 || heightTCL > 999 || heightTCL < 100) {
                    if (widthTCL == -1 && heightTCL < 100
                            || widthTCL >= 100 && widthTCL <= 999 && heightTCL < 100 && heightTCL != -1) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, heightEdit);
                        textView.setText(tipPxHeightMin);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (widthTCL == -1 && heightTCL > 999
                            || widthTCL >= 100 && widthTCL <= 999 && heightTCL > 999) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, heightEdit);
                        textView.setText(tipPxHeightMax);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (widthTCL == -1 && heightTCL <= 999 && heightTCL >= 100) {
                        // only the height is filled in and valid
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_02c6dc, heightEdit);
                        textView.setText(tipPxHeightMax);
                        llHint.setVisibility(View.INVISIBLE);
                    } else if (heightTCL == -1 && widthTCL > 999
                            || heightTCL >= 100 && heightTCL <= 999 && widthTCL > 999) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, widthEdit);
                        textView.setText(tipPxWidthMax);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (heightTCL == -1 && widthTCL < 100
                            || heightTCL >= 100 && heightTCL <= 999 && widthTCL < 100 && widthTCL != -1) {
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_red, widthEdit);
                        textView.setText(tipPxWidthMin);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (heightTCL == -1 && widthTCL <= 999 && widthTCL >= 100) {
                        // only the width is filled in and valid
                        ViewStateHelper.setEnabledAndTextColor(button, false, root, R.color.color_02c6dc, widthEdit);
                        textView.setText(tipPxHeightMax);
                        llHint.setVisibility(View.INVISIBLE);
                    } else if (widthTCL < 100 && heightTCL < 100) {
                        button.setEnabled(false);
                        widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        heightEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        textView.setText(tipPxBothMin);
                        llHint.setVisibility(View.VISIBLE);
                    } else if (widthTCL > 999 && heightTCL > 999) {
                        button.setEnabled(false);
                        widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        heightEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                        textView.setText(tipPxBothMax);
                        llHint.setVisibility(View.VISIBLE);
                    }
                } else if (widthTCL > heightTCL) {
                    button.setEnabled(false);
                    widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                    heightEdit.setTextColor(root.getResources().getColor(R.color.color_02c6dc));
                    textView.setText(tipWidthOverHeight);
                    llHint.setVisibility(View.VISIBLE);
                } else if (widthTCL * 1.0f / heightTCL < 0.6) {
                    button.setEnabled(false);
                    widthEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                    heightEdit.setTextColor(root.getResources().getColor(R.color.color_red));
                    textView.setText(tipRatio);
                    llHint.setVisibility(View.VISIBLE);
                } else {
                    // Reached for, for example, 400 by 500 px, which is in range, not wider than
                    // tall, and has ratio 0.8.
                    widthEdit.setTextColor(root.getResources().getColor(R.color.color_02c6dc));
                    heightEdit.setTextColor(root.getResources().getColor(R.color.color_02c6dc));
                    llHint.setVisibility(View.INVISIBLE);
                    button.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Set through setSizeListener. type receives tabIndex, so 0 means the values are millimetres
     * and 1 means pixels.
     */
    public interface SizeListener {
        void onSizeSelected(int type, int width, int height);
    }

}
