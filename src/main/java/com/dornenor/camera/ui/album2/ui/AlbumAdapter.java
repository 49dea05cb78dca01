/*
 * Binds each Album to a list row showing its cover, bucket name and a formatted item count, plus a
 * marker that is visible only on the selected row. The count format depends on the span count in
 * MediaOptions. setSelectedPosition refreshes just the old and new rows.
 */
package com.dornenor.camera.ui.album2.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.ImageTextBinding2;
import com.dornenor.camera.ui.album2.MediaOptions;
import com.dornenor.camera.ui.album2.bean.Album;

import java.util.Arrays;

public final class AlbumAdapter extends BaseBindingAdapter<Album, ImageTextBinding2> {
    private final MediaOptions mediaOptions;
    /**
     * Starts at 0, so the first row shows the marker until another is chosen.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.album_vm;
    }

    @Override
    public void bind(ImageTextBinding2 binding, Album data, int selectedPosition) {
        Intrinsics.checkNotNullParameter(binding, "dataBinding");
        Intrinsics.checkNotNullParameter(data, "data");
        Glide.with(binding.arrowImage).load(data.getCoverUri()).into(binding.arrowImage);
        binding.descText.setText(data.getBucketName());
        TextView textView = binding.nameText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // A span count of 1 picks album_image_num_line, any other value album_image_num; either is
        // formatted with the album's count as its single argument.
        String string = CameraApplicationBase.getInstance().getString(this.mediaOptions.getSpanCount() == 1 ? R.string.album_image_num_line : R.string.album_image_num);
        Intrinsics.checkNotNullExpressionValue(string, "getApplication().getStri\u2026R.string.album_image_num)");
        String format = String.format(string, Arrays.copyOf(new Object[]{Long.valueOf(data.getCount())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        // The marker is VISIBLE (0) only when the int argument equals the stored selected
        // position, otherwise INVISIBLE (4), which keeps its layout space.
        binding.avatarImage.setVisibility(this.selectedPosition != selectedPosition ? 4 : 0);
    }

    public final void setSelectedPosition(int selectedPosition) {
        int previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Rebinding both rows hides the marker on the old row and shows it on the new one; equal
        // positions refresh the same row twice.
        notifyItemChanged(previousPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public AlbumAdapter(MediaOptions mediaOptions) {
        super();
        Intrinsics.checkNotNullParameter(mediaOptions, "mediaOptions");
        this.mediaOptions = mediaOptions;
    }
}
