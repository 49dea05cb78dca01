/*
 * Binds a list of ColorItem into checkbox rows, each labelled with its name plus "...", and can
 * check rows in order up to a given position.
 */
package com.dornenor.camera.ui.edit.bgcolor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.CheckItemBaseBinding;

public class ColorAdapter extends BaseBindingAdapter<ColorItem, CheckItemBaseBinding> {

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(@NonNull CheckItemBaseBinding binding, ColorItem data, int position) {
        binding.label.setText(data.getName()+"...");
        binding.checkBox.setChecked(data.isChecked());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_making_photo_loading;
    }

    /**
     * Checks rows 0 through index and unchecks the rest, then redraws the whole list. Example: 4
     * rows, index 1, and rows 0 and 1 are checked, 2 and 3 unchecked. A negative index unchecks
     * everything, and an index above the row count changes nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void checkUpTo(int index) {
        if (index <= getItemCount()) {
            for (int i = 0; i < getItemCount(); i++) {
                getItem(i).setChecked(i <= index);
            }
            notifyDataSetChanged();
        }
    }
}
