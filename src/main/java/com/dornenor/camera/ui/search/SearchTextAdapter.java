/*
 * Shows search strings in a list, writing each one into the title text view of the item_hot row
 * layout. Any exception thrown while setting the text is caught inside bind.
 */
package com.dornenor.camera.ui.search;

import android.util.Log;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.FooterTextBinding;

public class SearchTextAdapter extends BaseBindingAdapter<String,FooterTextBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.item_hot;
    }

    @Override
    public void bind(FooterTextBinding binding, String footerText, int position) {
        try {
            binding.titleText.setText(footerText);

        } catch (Exception e) {
            Log.e("lin","");
        }
    }
}
