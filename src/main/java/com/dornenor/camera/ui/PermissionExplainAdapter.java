package com.dornenor.camera.ui;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.ImageGridItemBinding;

public class PermissionExplainAdapter extends BaseBindingAdapter<PermissionExplainBean, ImageGridItemBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.image_grid_item;
    }

    @Override
    public void bind(ImageGridItemBinding binding, PermissionExplainBean data, int position) {
        binding.containerLayout.setImageResource(data.getType());
        binding.subtitleText.setText(data.getTitle());
        binding.titleText.setText(data.getDescription());
    }
}
