/*
 * Binds the compress grid. Each ConvertImageInfo becomes a thumbnail tile showing its original
 * size and a remove icon, and a null entry becomes the add tile. On removal the item is first
 * dropped from the adapter's data list. The position then goes to the remove listener so the owner
 * can update its own list, and finally every tile is redrawn.
 */
package com.dornenor.camera.ui.compress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.annotation.SuppressLint;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.ui.utils.DensityUtil;
import com.dornenor.camera.databinding.ToolbarBinding2;

public final class SelectedImageAdapter extends BaseBindingAdapter<ConvertImageInfo, ToolbarBinding2> {
    /**
     * Receives the position of a removed tile; CompressActivity uses it as an index into its path
     * list.
     */
    private Function1<? super Integer, Unit> onRemoveListener;

    public final void setOnRemoveListener(Function1<? super Integer, Unit> listener) {
        this.onRemoveListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_compress_img;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bind(ToolbarBinding2 viewDataBinding, final ConvertImageInfo mData, final int position) {
        // A null item is the trailing "add" slot
        if (null == mData) {
            viewDataBinding.headerLayout.setVisibility(View.VISIBLE);
            viewDataBinding.icon.setVisibility(View.INVISIBLE);
            viewDataBinding.flContainer.setVisibility(View.INVISIBLE);
            return;
        }
        viewDataBinding.headerLayout.setVisibility(View.GONE);
        viewDataBinding.icon.setVisibility(View.VISIBLE);
        viewDataBinding.flContainer.setVisibility(View.VISIBLE);
        viewDataBinding.statsTV.setText("原图大小:" + mData.getLength() + "kb");
        viewDataBinding.statsTV1.setVisibility(View.GONE);
        viewDataBinding.tvPay.setVisibility(View.GONE);
        viewDataBinding.statsTV2.setVisibility(View.GONE);

        // Thumbnails are center-cropped and given 5dp rounded corners, converted to pixels with
        // the application context.
        RequestManager mRequestManager = Glide.with(viewDataBinding.getRoot());
        RequestOptions mOptions = new RequestOptions();
        mRequestManager.applyDefaultRequestOptions(mOptions.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(CameraApplicationBase.getInstance(), 5f))));
        mRequestManager.load(mData.getPath()).into(viewDataBinding.ivBack);

        // The position is the one from this bind. notifyDataSetChanged after each removal rebinds
        // every tile, so later taps carry updated positions.
        viewDataBinding.icon.setOnClickListener(v -> {
            onItemRemoveClick(mData, position, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataInstrumented
    private void onItemRemoveClick(ConvertImageInfo mData, int position, View v) {
        // ConvertImageInfo does not override equals, so this removes by identity, which is the
        // exact object bound to this tile.
        getData().remove(mData);
        Function1<? super Integer, Unit> removeListener = onRemoveListener;
        if (removeListener != null) {
            // The listener runs after the data list shrinks and before the redraw, so the owner's
            // list and button state are already updated when the tiles rebind.
            removeListener.invoke(position);
        }
        notifyDataSetChanged();
    }
}
