/*
 * Binds each IDSize into a size row and shows the description view only when the remarks text is
 * not blank.
 */
package com.dornenor.camera.ui.main;

import android.view.View;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.IdSizeBinding;
import com.dornenor.camera.model.idsize.IDSize;

public class SizeAdapter extends BaseBindingAdapter<IDSize, IdSizeBinding> {
    @Override
    public void bind(IdSizeBinding binding, IDSize item, int position) {
        binding.setIdSize(item);
        // Remarks made only of whitespace, such as "  ", count as empty and collapse the view with
        // GONE.
        binding.tvDescription.setVisibility(item.getRemarks().trim().equals("") ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_more_size;
    }
}
