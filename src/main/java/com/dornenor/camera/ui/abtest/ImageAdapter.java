/*
 * Shows a list of strings as preview items inflated from item_ab_test_pay, with ImageLoader
 * loading each string into the item's image view.
 */
package com.dornenor.camera.ui.abtest;

import android.content.Context;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.utils.ImageLoader;
import com.dornenor.camera.databinding.PreviewImageBinding;

public class ImageAdapter extends BaseBindingAdapter<String, PreviewImageBinding> {
    public ImageAdapter(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ab_test_pay;
    }

    @Override
    public void bind(PreviewImageBinding binding, String bean, int position) {
        // Each position's string goes to ImageLoader.load unchanged.
        ImageLoader.load(binding.previewImage,bean);
    }
}
