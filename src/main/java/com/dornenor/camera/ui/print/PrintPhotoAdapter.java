/*
 * Binds the photos of a print order into identical price cards, one per OrderInfo photo entry.
 * Each photo's spec number is looked up in the sizes list supplied by addSizes. Photos named as a
 * custom size instead get an IDSize built on the spot from their pixel dimensions. The card's
 * button hands the photo id to the view model, so setViewModel must come before any click.
 */
package com.dornenor.camera.ui.print;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseMultipleBindingAdapter;
import com.dornenor.camera.databinding.PriceCardBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.utils.PhotoCollageUtils;
import com.dornenor.camera.utils.BackgroundNameUtil;

import java.util.ArrayList;
import java.util.List;

public class PrintPhotoAdapter extends BaseMultipleBindingAdapter<Object> {
    /**
     * Every position uses the same layout.
     */
    @Override
    public int getLayoutId(int position) {
        return R.layout.print_order_detail;
    }

    private Context context;
    private PrintOrderDetailViewModel viewModel;

    public PrintPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Size catalog searched by index. addSizes appends without removing earlier entries, then
     * rebinds every row.
     */
    private List<IDSize> sizes = new ArrayList<>();


    public void addSizes(List<IDSize> sizes) {
        this.sizes.addAll(sizes);
        notifyDataSetChanged();
    }

    public void setViewModel(PrintOrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void bind(ViewDataBinding dataBinding, Object data, int position) {
        PriceCardBinding binding = (PriceCardBinding) dataBinding;
        // Any exception during binding, such as a data entry that is not a PhotosBean, stops the
        // bind at that point and is only logged, leaving the rest of the card as it was.
        try {
            OrderInfo.OrderlistBean.PhotosBean photo = (OrderInfo.OrderlistBean.PhotosBean) getData().get(position);
            Glide.with(binding.ivPhoto).load(photo.getPhoto_image()).into(binding.ivPhoto);
            // The spec is turned into its decimal string so it can be compared with
            // IDSize.getIndex.
            IDSize bean = findSizeByIndex(photo.getPhoto_spec() + "");
            if (TextUtils.equals(photo.getPhoto_name(), "自定义尺寸")) {
                // 300dpi 下每毫米 11.811 像素
                float mmWidth = photo.getPhoto_width() / 11.811F;
                float mmHeight = photo.getPhoto_height() / 11.811F;
                String size = Math.round(mmWidth) + "*" + Math.round(mmHeight) + " mm";
                String description = photo.getPhoto_width() + "*" + photo.getPhoto_height() + " px";
                ArrayList<String> bgColorItems = new ArrayList<>();
                bgColorItems.add("白");
                bgColorItems.add("蓝");
                bgColorItems.add("红");
                bgColorItems.add("蓝色渐变");
                bgColorItems.add("红色渐变");
                bgColorItems.add("灰色渐变");
                bgColorItems.add("藏青");
                bgColorItems.add("墨绿");
                bgColorItems.add("雾霾蓝");
                bgColorItems.add("香槟色");
                bgColorItems.add("朱红");
                // Custom entries get index "0", all eleven background names, and a third argument
                // from PhotoCollageUtils.getMaxGridCountForSize for the given pixel dimensions.
                bean = new IDSize(bgColorItems, "0", PhotoCollageUtils.getMaxGridCountForSize(photo.getPhoto_width(), photo.getPhoto_height()) + "",
                        description, "", size, new ArrayList(), photo.getPhoto_name(), "");
            }
            // A photo whose spec has no catalog entry and whose name is not the custom one leaves
            // the card's text unset.
            if(bean==null)
            {
                return;
            }
            binding.tvTitle.setText(bean.getTitle());
            binding.tvPixel.setText(bean.getPixel());
            binding.tvSize.setText(bean.getSize());
            binding.tvBackground.setText(BackgroundNameUtil.getBackgroundName(photo.getPhoto_bk()));
            binding.tvCount.setText(String.format(context.getString(R.string.print_sum_size_m2), bean.getCount()));
            binding.tvPrintCount.setText(String.format(context.getString(R.string.print_sum_size_count), photo.getPhoto_print()));
            // The button is shown only when the photo has a non-empty id to request.
            if(TextUtils.isEmpty(photo.getPhoto_id()))
            {
                binding.btnPhoto.setVisibility(View.GONE);
            }else
            {
                binding.btnPhoto.setVisibility(View.VISIBLE);
            }
            binding.btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    viewModel.getPrintPhotoData(photo.getPhoto_id());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } catch (Exception e) {
            Log.e("", "");
        }
    }

    /**
     * Linear search that returns the first size with an equal index, or null when none matches,
     * including when no sizes have been added.
     */
    private IDSize findSizeByIndex(String index) {
        for (IDSize size : sizes) {
            if (size.getIndex().equals(index)) {
                return size;
            }
        }
        return null;
    }
}
