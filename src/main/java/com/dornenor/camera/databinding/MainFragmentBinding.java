/*
 * Collects fourteen views of one layout as final fields and reserves a view model reference. The
 * views include a banner, an app bar, a tab layout, a view pager, a recycler list, a progress bar
 * and empty-state image and text. A subclass locates the views and passes them to the constructor,
 * and the fields then give screen code direct access without id lookups.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class MainFragmentBinding extends ViewDataBinding {
    // views
    public final com.to.aboomy.banner.Banner banner;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout contentLayout;
    public final android.view.View statusBarView;
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView actionText;
    public final android.widget.TextView emptyText;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final android.widget.ImageView emptyImage;

    /**
     * This field is protected and has no setter in this class, so a subclass assigns it; it stays
     * null until then.
     */
    protected com.dornenor.camera.ui.MainFragmentViewModel viewModel;

    /**
     * Fourteen views arrive in a fixed order that a subclass must match. Several share a type, so
     * swapping titleText and subtitleText, for example, compiles but wires the wrong views.
     */
    protected MainFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.to.aboomy.banner.Banner banner, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout contentLayout, android.view.View statusBarView, com.flyco.tablayout.CommonTabLayout tabLayout, android.widget.LinearLayout headerLayout, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView actionText, android.widget.TextView emptyText, androidx.viewpager.widget.ViewPager viewPager, android.widget.ImageView emptyImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.appBarLayout = appBarLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.emptyText = emptyText;
        this.viewPager = viewPager;
        this.emptyImage = emptyImage;
    }
}
