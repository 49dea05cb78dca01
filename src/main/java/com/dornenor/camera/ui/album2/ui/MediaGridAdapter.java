/*
 * Grid adapter for MediaItem thumbnails that keeps an ordered selection and posts its size to the
 * shared LiveData after each change. A tap toggles a cell: with maxCount 1 it is single choice and
 * replaces any earlier pick; otherwise it adds items until maxCount and shows a toast beyond that.
 * updateRange2 selects or deselects a span of positions without a toast, skipping items past the
 * limit. Each selected cell shows its 1-based order, and each cell shows either the detail overlay
 * or the path's extension, depending on showDetail.
 */
package com.dornenor.camera.ui.album2.ui;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.AlbumItemBinding;
import com.dornenor.camera.ui.album2.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class MediaGridAdapter extends BaseBindingAdapter<MediaItem, AlbumItemBinding> {

    /**
     * Set to 1 by the constructor, which makes taps single choice.
     */
    private int maxCount;
    private final boolean showDetail;

    /**
     * Kept in selection order; updateSelectionState numbers cells by index in this list, and
     * membership relies on MediaItem equality.
     */
    private final ArrayList<MediaItem> selectedItems;

    /**
     * Receives the selection size after taps, range updates and setSelectedItems; addCheckedItems
     * does not post.
     */
    private final MutableLiveData<Integer> checkNumLiveData;

    private void updateSelectionState(AlbumItemBinding binding, MediaItem media) {
        int position = selectedItems.indexOf(media);
        binding.durationText.setSelected(position >= 0);
        binding.shadowView.setVisibility(position >= 0 ? View.VISIBLE : View.GONE);
        // Example: index 2 shows "3"; index 99 and above (the 100th selection onward) show "...";
        // an unselected item shows empty text.
        binding.durationText.setText(position == -1 ? "" : position >= 0 && position < 99 ? String.valueOf(position + 1) : "...");
    }

    private void deselectItem(int position, MediaItem item) {
        if (item != null) {
            // An item that is not selected is ignored, so nothing is redrawn or posted for it.
            if (!selectedItems.contains(item)) {
                item = null;
            }
            if (item != null) {
                selectedItems.remove(item);
                // The payload 1 asks for a partial rebind of that row.
                notifyItemChanged(position, 1);
                checkNumLiveData.setValue(selectedItems.size());
            }
        }
    }

    private void selectItem(int position, MediaItem item) {
        if (item != null) {
            // Adds only an item that is unselected while the selection is below maxCount; with
            // maxCount 9, 7 selected and a five-item range, only the first two unselected items
            // from the lower end are added.
            if (!(!selectedItems.contains(item) && selectedItems.size() < getMaxCount())) {
                item = null;
            }
            if (item != null) {
                selectedItems.add(item);
                notifyItemChanged(position, 1);
                checkNumLiveData.setValue(selectedItems.size());
            }
        }
    }

    public final boolean isItemSelected(int position) {
        MediaItem item = getItem(position);
        // A null item counts as unselected.
        return item == null ? false : selectedItems.contains(item);
    }

    /**
     * Replaces the selection with a copy of the list's elements, posts the new size and rebinds
     * every row.
     */
    public final void setSelectedItems(ArrayList<MediaItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        selectedItems.clear();
        selectedItems.addAll(list);
        checkNumLiveData.setValue(selectedItems.size());
        notifyDataSetChanged();
    }

    public final void setEmptyText(String emptyText) {
        Intrinsics.checkNotNullParameter(emptyText, "emptyText");
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_vm_media;
    }

    /**
     * Appends as given, with no duplicate check, maxCount limit, LiveData post or redraw; the
     * caller must refresh the view.
     */
    public final void addCheckedItems(List<? extends MediaItem> checkList) {
        Intrinsics.checkNotNullParameter(checkList, "checkList");
        selectedItems.addAll(checkList);
    }

    public final void updateRange2(int startPosition, int endPosition, boolean selected) {
        Log.d("TAG", "updateRange() called with: startPosition = " + startPosition + ", endPosition = " + endPosition + ", add = " + selected);
        // Endpoints may come in either order and both are inclusive: (7, 4) processes positions 4
        // through 7.
        int start = Math.min(startPosition, endPosition);
        int end = Math.max(startPosition, endPosition);
        for (int position = start; position <= end; position++) {
            MediaItem item = getItem(position);
            if (selected) {
                selectItem(position, item);
            } else {
                deselectItem(position, item);
            }
        }
    }

    public final String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        // Searches backwards from the last character: "photo.jpg" gives "jpg", a path with no dot
        // or a null path gives "", and "a/b.c/file" gives "c/file".
        int lastDot = StringsKt.lastIndexOf(path, ".", path.length() - 1, false);
        return lastDot >= 0 ? path.substring(lastDot + 1) : "";
    }

    public MediaGridAdapter(MutableLiveData<Integer> checkNumLiveData, boolean showDetail) {
        super();
        Intrinsics.checkNotNullParameter(checkNumLiveData, "mCheckNum");
        this.checkNumLiveData = checkNumLiveData;
        this.showDetail = showDetail;
        selectedItems = new ArrayList<>();
        maxCount = 1;
    }

    public final ArrayList<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void bind(AlbumItemBinding dataBinding, MediaItem t, int position) {
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        Intrinsics.checkNotNullParameter(t, "t");
        updateSelectionState(dataBinding, t);
        Glide.with(dataBinding.photoImage)
                .asDrawable()
                .load(t.getUri())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.album_image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .dontAnimate())
                .thumbnail(0.6F)
                .into(dataBinding.photoImage);
        updateSelectionState(dataBinding, t);

        MediaGridAdapter adapter = this;

        dataBinding.frameContainer.setOnClickListener(view -> {
            // Single choice: tapping the picked item clears it; tapping another one replaces it.
            if (this.maxCount == 1) {
                if (!this.selectedItems.contains(t)) {
                    this.selectedItems.clear();
                    this.selectedItems.add(t);
                } else {
                    this.selectedItems.remove(t);
                }
            } else if (!this.selectedItems.contains(t)) {
                if (this.selectedItems.size() < this.maxCount) {
                    this.selectedItems.add(t);
                } else {
                    // At the limit the tap only shows the tip formatted with maxCount, and the
                    // LiveData then receives the unchanged size.
                    ToastUtils.showShortToast(CameraApplicationBase.getInstance(), CameraApplicationBase.getInstance().getString(R.string.album_max_select_tips, this.maxCount));
                }
            } else {
                this.selectedItems.remove(t);
            }

            this.checkNumLiveData.setValue(this.selectedItems.size());
            // A full refresh renumbers every cell, because removing an item shifts the order shown
            // on all later selections.
            adapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // 0 and 8 are VISIBLE and GONE: detail mode shows the overlay, check icon, extension and
        // duration, otherwise only dateText is shown.
        dataBinding.overlayLayout.setVisibility(showDetail ? 0 : 8);
        dataBinding.checkIcon.setVisibility(showDetail ? 0 : 8);
        if (showDetail) {
            dataBinding.titleText.setText(t.getExtension());
            dataBinding.sizeText.setText(t.getFormattedDuration());
        }
        // Uses the extension parsed from the path, not MediaItem.getExtension, which only detail
        // mode shows.
        dataBinding.dateText.setText(getFileExtension(t.getPath()));
        dataBinding.dateText.setVisibility(showDetail ? 8 : 0);
    }
}
