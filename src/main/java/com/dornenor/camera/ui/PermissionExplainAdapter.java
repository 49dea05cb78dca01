/*
 * Binds permission explanation items into a reusable list item layout, drawing each row's image
 * and two text views from a PermissionExplainBean.
 */
package com.dornenor.camera.ui;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.ImageGridItemBinding;

public class PermissionExplainAdapter extends BaseBindingAdapter<PermissionExplainBean, ImageGridItemBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.item_permission_explain;
    }

    @Override
    public void bind(ImageGridItemBinding binding, PermissionExplainBean data, int position) {
        // The bean's type is used as a drawable resource id, its title fills subtitleText and its
        // description fills titleText.
        binding.containerLayout.setImageResource(data.getType());
        binding.subtitleText.setText(data.getTitle());
        binding.titleText.setText(data.getDescription());
    }
}
