/*
 * Shows a tutorial dialog fragment with a two-page image carousel and a page indicator. Each
 * page's drawable resource id goes through a HolderCreator that builds an ImageView and loads the
 * id with Glide. The dialog closes only when placeholderImage is tapped.
 */
package com.dornenor.camera.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;
import com.to.aboomy.banner.HolderCreator;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.databinding.BannerBinding;

import java.util.ArrayList;
import java.util.List;

public class BannerDialogFragment extends BaseDialogFragment<BannerBinding, BaseViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tutorial;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list holds resource ids, and each entry arrives as the data argument of createView.
        List<Integer> drawablePages = new ArrayList<>();
        drawablePages.add(R.mipmap.tutorial_page_1);
        drawablePages.add(R.mipmap.tutorial_page_2);
        // 指示器style
        IndicatorView indicatorView = new IndicatorView(getContext());
        // Sets the unselected and selected indicator dot colours.
        indicatorView.setIndicatorColor(Color.parseColor("#ffdcdee5"));
        indicatorView.setIndicatorSelectorColor(Color.parseColor("#fff2ce1a"));

        // 轮播图
        Banner banner = getViewDataBinding().bannerView;
        // 关联指示器
        banner.setIndicator(indicatorView);
        // Builds a new ImageView for every page, scaled to fit centred, and Glide loads the
        // resource id held in data into it.
        banner.setHolderCreator(new HolderCreator() {
            @Override
            public View createView(Context context, int viewType, Object data) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(image)
                        .load(data)
                        .into(image);
                return image;
            }
        });
        // The pages are set last, once the indicator and view factory are already attached to the
        // banner.
        banner.setPages(drawablePages);
        // Tapping placeholderImage dismisses the dialog and then tracks the click.
        getViewDataBinding().placeholderImage.setOnClickListener(v -> {
            BannerDialogFragment.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
