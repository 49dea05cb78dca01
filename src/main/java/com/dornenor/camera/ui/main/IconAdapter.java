/*
 * Shows each integer item as a drawable resource in a row's left icon, with the right icon on the
 * first two rows only.
 */
package com.dornenor.camera.ui.main;

import android.view.View;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.PreviewItemBinding;

public class IconAdapter extends BaseBindingAdapter<Integer, PreviewItemBinding> {
    @Override
    public void bind(PreviewItemBinding binding, Integer item, int position) {
        // Positions 0 and 1 show the right icon; position 2 onward removes it with GONE.
        binding.rightIcon.setVisibility(position<2?View.VISIBLE:View.GONE);
        binding.leftIcon.setImageResource(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_top_fun;
    }
}
