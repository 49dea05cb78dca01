/*
 * Shows each PayChoiceItem as two text labels, the title in the first and the subtitle in the
 * second, using the item_img_msg layout.
 */
package com.dornenor.camera.ui.abtest;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.TwoLabelBinding;

public class PayChoiceAdapter extends BaseBindingAdapter<PayChoiceItem, TwoLabelBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.item_img_msg;
    }

    @Override
    public void bind(TwoLabelBinding binding, PayChoiceItem bean, int position) {
        // Formatting with "%s" turns a null title or subtitle into the text "null" instead of
        // passing null to setText.
        binding.tvFirst.setText(String.format("%s", bean.getTitle()));
        binding.tvSecond.setText(String.format("%s", bean.getSubtitle()));
    }
}
