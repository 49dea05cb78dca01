/*
 * A bottom sheet for choosing the background color and print count for the first item in
 * PrintSession's cart. onViewCreated binds the listeners and then calls loadItem, which fills the
 * labels and makes one radio option visible for each color in the item's bgcolor list. The options
 * are split between two radio groups. Checking an option clears the other group and calls
 * selectColor with that option's index into the color list, which updates the title, the preview
 * image and the selection fields. The count in footerText goes up with closeIcon and down with
 * thumbnail, to a minimum of 1. Confirm dismisses the sheet and passes the color, the index and
 * the parsed count to the listener.
 */
package com.dornenor.camera.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.databinding.FilterPanelBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.print.PrintSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PrintSpecDialog extends BaseDialogFragment<FilterPanelBinding, BaseViewModel> {

    /**
     * Holds the shared fragment between getInstance calls; onDestroy clears it.
     */
    private static PrintSpecDialog instance;

    /**
     * Assigned only by a successful loadItem; selectColor reads it.
     */
    private IDSize idSize;

    private String selectedColor;
    /**
     * selectedColor and selectedIndex are the values confirm passes on; selectedIndex is a
     * position in idSize's bgcolor list.
     */
    private int selectedIndex = 0;

    /**
     * Maps a color name from bgcolor to the image that Glide loads for it; it starts empty and
     * loadItem replaces it with the item's own map.
     */
    private HashMap<String, String> colorImages = new LinkedHashMap<>();

    /**
     * Calls return the same fragment until it is destroyed, so its fields persist while it lives.
     * After destroy a new fragment is created and the listener must be set again. loadItem resets
     * the selection each time the view is created.
     */
    public static PrintSpecDialog getInstance() {
        if (instance == null) {
            instance = new PrintSpecDialog();
        }
        return instance;
    }

    /**
     * Reads the first cart item. If that lookup throws, for example on an empty cart, it logs,
     * clears the selected color and index, and returns, leaving the layout's default views. The
     * field idSize is assigned here because selectColor reads it later.
     */
    private void loadItem() {
        CartPrintItem item;
        IDSize idSize;
        try {
            item = PrintSession.getInstance().getCartItems().get(0);
            idSize = this.idSize = item.getIdSize();
        } catch (Exception e) {
            e.printStackTrace();
            selectedColor = null;
            selectedIndex = 0;
            return;
        }
        // The first color becomes the selection, but this code checks no radio button.
        selectedColor = idSize.getBgcolor().get(0);
        selectedIndex = 0;
        // The order of this list maps color index to button: 0 optionOne, 1 optionFour, 2
        // optionFive, 3 to 8 optionSix through optionEleven, 9 optionTwo, 10 optionThree. It must
        // match the indices in the check listener, and a bgcolor list longer than 11 makes
        // buttons.get throw.
        List<RadioButton> buttons = new ArrayList<>();
        buttons.add(getViewDataBinding().optionOne);
        buttons.add(getViewDataBinding().optionFour);
        buttons.add(getViewDataBinding().optionFive);
        buttons.add(getViewDataBinding().optionSix);
        buttons.add(getViewDataBinding().optionSeven);
        buttons.add(getViewDataBinding().optionEight);
        buttons.add(getViewDataBinding().optionNine);
        buttons.add(getViewDataBinding().optionTen);
        buttons.add(getViewDataBinding().optionEleven);
        buttons.add(getViewDataBinding().optionTwo);
        buttons.add(getViewDataBinding().optionThree);
        // The isZZFW flag chooses between the item's dressing images and its plain images as the
        // color-to-image map.
        colorImages = item.isZZFW() ? item.getDressingImages() : item.getImages();
        Glide.with(getViewDataBinding().leftIcon)
                .load(colorImages.get(idSize.getBgcolor().get(0)))
                .into(getViewDataBinding().leftIcon);
        getViewDataBinding().labelText.setText(idSize.getTitle());
        getViewDataBinding().titleText.setText(idSize.getBgcolor().get(0));
        getViewDataBinding().countText.setText(idSize.getPixel());
        getViewDataBinding().subtitleText.setText(idSize.getSize());
        // Fills the count template from R.string.print_spec_count with the cart item's pdCount.
        getViewDataBinding().priceText.setText(String.format(getResources().getString(R.string.print_spec_count), Integer.valueOf(item.getPdCount())));
        // One color shows the hint and hides both groups; two or three colors hide the hint and
        // show both groups; more than three show both groups and leave the hint as it is.
        if (idSize.getBgcolor().size() <= 3) {
            if (idSize.getBgcolor().size() == 1) {
                getViewDataBinding().hintText.setVisibility(View.VISIBLE);
                getViewDataBinding().groupA.setVisibility(View.GONE);
                getViewDataBinding().groupB.setVisibility(View.GONE);
            } else {
                getViewDataBinding().hintText.setVisibility(View.GONE);
                getViewDataBinding().groupA.setVisibility(View.VISIBLE);
                getViewDataBinding().groupB.setVisibility(View.VISIBLE);
            }
        } else {
            getViewDataBinding().groupA.setVisibility(View.VISIBLE);
            getViewDataBinding().groupB.setVisibility(View.VISIBLE);
        }
        // All 11 options become INVISIBLE, which keeps their layout space, and then only the first
        // n are shown; with 4 colors those are optionOne, optionFour, optionFive and optionSix.
        for (int i = 0; i < buttons.size(); i++){
            buttons.get(i).setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < idSize.getBgcolor().size(); i++) {
            // A color name matching none of the cases below keeps the button's background from the
            // layout.
            buttons.get(i).setVisibility(View.VISIBLE);
            // background of each option follows its color name
            switch (idSize.getBgcolor().get(i)) {
                case "白":
                    buttons.get(i).setBackgroundResource(R.drawable.print_bg_white);
                    break;
                case "蓝":
                    buttons.get(i).setBackgroundResource(R.drawable.print_bg_blue);
                    break;
                case "红":
                    buttons.get(i).setBackgroundResource(R.drawable.print_bg_red);
                    break;
                case "蓝色渐变":
                    buttons.get(i).setBackgroundResource(R.drawable.print_bg_blue_gradient);
                    break;
                case "红色渐变":
                    buttons.get(i).setBackgroundResource(R.drawable.print_bg_red_gradient);
                    break;
                case "灰色渐变":
                    buttons.get(i).setBackgroundResource(R.drawable.print_bg_gray_gradient);
                    break;
                case "藏青":
                    buttons.get(i).setBackgroundResource(R.drawable.bg_color_navy);
                    break;
                case "墨绿":
                    buttons.get(i).setBackgroundResource(R.drawable.bg_color_dark_green);
                    break;
                case "雾霾蓝":
                    buttons.get(i).setBackgroundResource(R.drawable.bg_color_haze_blue);
                    break;
                case "香槟色":
                    buttons.get(i).setBackgroundResource(R.drawable.bg_color_champagne);
                    break;
                case "朱红":
                    buttons.get(i).setBackgroundResource(R.drawable.bg_color_vermilion);
                    break;
            }
        }
    }

    /**
     * The index must be below the bgcolor size; it comes only from options that loadItem made
     * visible, because INVISIBLE buttons take no taps.
     */
    private void selectColor(int index) {
        getViewDataBinding().titleText.setText(idSize.getBgcolor().get(index));
        selectedColor = idSize.getBgcolor().get(index);
        selectedIndex = index;
        Glide.with(getViewDataBinding().leftIcon).load(colorImages.get(idSize.getBgcolor().get(index))).into(getViewDataBinding().leftIcon);
    }

    private void bindListeners() {
        getViewDataBinding().rightIcon.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The count comes from footerText, which the two count buttons keep as a decimal integer,
        // not from the item's pdCount.
        getViewDataBinding().confirmButton.setOnClickListener(v -> {
            dismiss();
            if (selectListener != null) {
                selectListener.onSelect(selectedColor, selectedIndex, Integer.parseInt(getViewDataBinding().footerText.getText().toString()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Adds one to the count with no upper bound, e.g. "3" becomes "4", and shows the icon for
        // more than one.
        getViewDataBinding().closeIcon.setOnClickListener(v -> {
            int index = Integer.parseInt(getViewDataBinding().footerText.getText().toString());
            getViewDataBinding().footerText.setText(String.format("%d", index + 1));
            getViewDataBinding().thumbnail.setImageResource(R.mipmap.print_thumb_more);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().thumbnail.setOnClickListener(v -> {
            // Decrements with a floor of 1: "3" gives 2, which is above 1, so it shows "2" with
            // the multi icon; "2" gives 1 and the single icon; "1" gives 0 and changes nothing.
            int index = Integer.parseInt(getViewDataBinding().footerText.getText().toString()) - 1;
            if (index > 1) {
                getViewDataBinding().footerText.setText(String.format("%d", index));
                getViewDataBinding().thumbnail.setImageResource(R.mipmap.print_thumb_more);
            } else if (index == 1) {
                getViewDataBinding().footerText.setText(String.format("%d", index));
                getViewDataBinding().thumbnail.setImageResource(R.mipmap.print_thumb_one);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // One listener serves every option. clearCheck on the other group unchecks its option,
        // which calls this listener again with isChecked false; that call skips the switch and is
        // only tracked.
        CompoundButton.OnCheckedChangeListener listener = (button, isChecked) -> {
            if (isChecked) {
                switch (button.getId()) {
                    case R.id.optionOne:
                        getViewDataBinding().groupB.clearCheck();
                        selectColor(0);
                        break;
                    case R.id.optionTwo:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(9);
                        break;
                    case R.id.optionThree:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(10);
                        break;
                    case R.id.optionFour:
                        getViewDataBinding().groupB.clearCheck();
                        selectColor(1);
                        break;
                    case R.id.optionFive:
                        getViewDataBinding().groupB.clearCheck();
                        selectColor(2);
                        break;
                    case R.id.optionSix:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(3);
                        break;
                    case R.id.optionSeven:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(4);
                        break;
                    case R.id.optionEight:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(5);
                        break;
                    case R.id.optionNine:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(6);
                        break;
                    case R.id.optionTen:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(7);
                        break;
                    case R.id.optionEleven:
                        getViewDataBinding().groupA.clearCheck();
                        selectColor(8);
                        break;
                }
            }
            // Runs on both checks and unchecks, so one tap can be tracked twice when another
            // group's option was checked.
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
        };
        getViewDataBinding().optionOne.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionFour.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionFive.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionSix.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionSeven.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionEight.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionNine.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionTen.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionEleven.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionTwo.setOnCheckedChangeListener(listener);
        getViewDataBinding().optionThree.setOnCheckedChangeListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_print;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the bottom dialog theme; onStart then sets the window position
        // and size.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogStyle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means only a destroyed fragment that is still the shared one clears
        // the reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            // On Android, setCanceledOnTouchOutside(true) also makes the dialog cancelable again,
            // so an outside touch closes it; the key listener below governs the back key.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //getCanceled()为false代表不允许取消
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the back key, so the dialog stays open whenever
                        // getCanceled() returns false.
                        return !getCanceled();
                    }
                    return false;
                }
            });
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background, pinned to the bottom at full width, with the
                // height following the content.
                window.setBackgroundDrawable(new ColorDrawable(0));
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached before loadItem fills the views; loadItem checks no option, so
        // the check listener does not fire during loading.
        bindListeners();
        loadItem();
    }

    public void setSelectListener(SpecSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * When this is null, confirm only dismisses the sheet.
     */
    private SpecSelectListener selectListener;

    public interface SpecSelectListener {
        /**
         * Receives the chosen color name, its index in bgcolor and the count from footerText.
         */
        void onSelect(String selectedColor, int selectedIndex, int pdCount);
    }

}
