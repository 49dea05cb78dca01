/*
 * Holds final references to the views of an album screen and a slot for an AlbumViewModel. A
 * subclass constructor supplies the views once, callers read them through the public fields, and
 * ViewDataBinding supplies the rebinding machinery.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dornenor.camera.ui.album.AlbumViewModel;

public abstract class AlbumBinding2 extends ViewDataBinding {

    /**
     * Nothing in this class assigns it, so it stays null until a subclass or other code in this
     * package sets it.
     */
    protected AlbumViewModel mViewModel;

    public final TextView tvTitle;
    public final Button btnConfirm;
    public final LinearLayout contentLayout;
    public final TextView tvCount;
    public final ImageButton backBtn;
    public final ImageView ivEmpty;
    public final ImageButton fBtn;
    public final ImageButton dBtn;
    public final LinearLayout tabContainer;
    public final LinearLayout bottomLayout;
    public final TextView statsTV1;
    public final RelativeLayout rl2;
    public final RelativeLayout rl3;
    public final TextView statsTV2;
    public final TextView tab1;
    public final ViewPager viewPager;

    /**
     * Each final field is set exactly once here. A subclass must pass the views in this exact
     * parameter order, because neighbouring parameters of the same type, such as tvTitle and
     * tvCount or fBtn and dBtn, would be swapped silently by a wrong order.
     */
    protected AlbumBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView tvTitle, Button btnConfirm, LinearLayout contentLayout, TextView tvCount,
            ImageButton backBtn, ImageView ivEmpty, ImageButton fBtn, ImageButton dBtn,
            LinearLayout tabContainer, LinearLayout bottomLayout, TextView statsTV1,
            RelativeLayout rl2, RelativeLayout rl3, TextView statsTV2, TextView tab1,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.btnConfirm = btnConfirm;
        this.contentLayout = contentLayout;
        this.tvCount = tvCount;
        this.backBtn = backBtn;
        this.ivEmpty = ivEmpty;
        this.fBtn = fBtn;
        this.dBtn = dBtn;
        this.tabContainer = tabContainer;
        this.bottomLayout = bottomLayout;
        this.statsTV1 = statsTV1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.statsTV2 = statsTV2;
        this.tab1 = tab1;
        this.viewPager = viewPager;
    }
}
