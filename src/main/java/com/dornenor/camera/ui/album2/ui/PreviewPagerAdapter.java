/*
 * ViewPager adapter that builds one full-screen preview view per MediaItem. Items with width 0 are
 * loaded by Glide into a PhotoView with the image capped at 720x720. Other items go to a
 * SubsamplingScaleImageView whose scale limits come from the screen width and the
 * rotation-adjusted image width. Each page's view is also its key object, so isViewFromObject
 * checks equality and destroyItem removes that view.
 */
package com.dornenor.camera.ui.album2.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.utils.DensityUtil;
import com.dornenor.camera.ui.album2.UriPathUtils;
import com.dornenor.camera.ui.album2.bean.MediaItem;
import com.dornenor.camera.ui.album2.view.PhotoView;

import java.util.ArrayList;

public final class PreviewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied; getCount reads its size on each call.
     */
    private ArrayList<MediaItem> items;

    public PreviewPagerAdapter(ArrayList<MediaItem> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        MediaItem item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "list[position]");
        MediaItem mediaItem = item;

        String path = mediaItem.getPath();
        // A missing path is resolved from the uri and media id and written back to the item, so
        // later pages for the same item reuse it.
        if (TextUtils.isEmpty(path)) {
            path = UriPathUtils.getPathOrFallback(container.getContext(), mediaItem.getUri(), mediaItem.getMediaId());
            mediaItem.setPath(path);
        }
        Log.d("TAG", "instantiateItem() called with: container =" + mediaItem + " , position = " + position);
        View view;
        // A width of 0 means no dimensions are known, so no screen-fitting scale can be computed.
        if (mediaItem.getWidth() == 0) {
            PhotoView photoView = new PhotoView(container.getContext());
            view = photoView;
            ((RequestBuilder) ((RequestBuilder) Glide.with(view).load(path).fitCenter()).override(720, 720)).into(photoView);
        } else {
            int width = mediaItem.getWidth();
            // Rotations of 90 or 270 swap in the height: a 4000x3000 item at 90 degrees gives a
            // displayed width of 3000.
            int quarterTurns = mediaItem.getRotation() / 90;
            if (quarterTurns % 2 == 1) {
                width = mediaItem.getHeight();
            }
            int displayedWidth = width;
            SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(container.getContext());
            ImageSource uri = ImageSource.uri(path);
            Intrinsics.checkNotNullExpressionValue(uri, "uri(path)");
            // This scale makes the image exactly screen wide: a 1080 screen and width 3000 give
            // 0.36, so the maximum is 0.9.
            float screenWidth = DensityUtil.getScreenWidth(CameraApplicationBase.getInstance()) * 1.0F / displayedWidth;
            scaleImageView.setMinScale(screenWidth);
            scaleImageView.setMaxScale(2.5F * screenWidth);
            scaleImageView.setZoomEnabled(true);
            // 3 is the library's custom minimum-scale type, so the value from setMinScale applies.
            scaleImageView.setMinimumScaleType(3);
            // Opens at the minimum scale, anchored at the top-left corner, oriented by the item's
            // rotation.
            scaleImageView.setImage(uri, new ImageViewState(screenWidth, new PointF(0.0F, 0.0F), mediaItem.getRotation()));
            view = scaleImageView;
        }
        // -1 is MATCH_PARENT for both width and height.
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(any, "any");
        return Intrinsics.areEqual(view, any);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View) object);
    }
}
