/*
 * Shows search strings in a list, writing each one into the label text view of the item_history
 * row layout. Any exception thrown while setting the text is caught inside bind.
 */
package com.dornenor.camera.ui.search;

import android.util.Log;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.SingleLabelBinding;

public class SearchTextAltAdapter extends BaseBindingAdapter<String,SingleLabelBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.item_history;
    }

    @Override
    public void bind(SingleLabelBinding binding, String footerText, int position) {
        try {

            binding.tvLabel.setText(footerText);
        } catch (Exception e) {
            Log.e("lin","");
        }
    }
}
