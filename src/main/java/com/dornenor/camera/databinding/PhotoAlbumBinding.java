/*
 * Gives typed access to the views of a photo album layout: images, header and footer layouts, two
 * RecyclerViews, a divider and several text views. The fields are final and set once by the
 * constructor. The class declares no bound variable, so it carries only view references.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhotoAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RecyclerView photoList;
    @NonNull
    public final RecyclerView folderList;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView emptyText;

    /**
     * Parameters of the same type depend on argument order: two ImageViews, two RelativeLayouts,
     * two RecyclerViews and four TextViews. For example, photoList and folderList can be exchanged
     * without a compile error.
     */
    protected PhotoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView coverImage, ImageView backImage, RelativeLayout headerLayout,
                                RelativeLayout footerLayout, RecyclerView photoList, RecyclerView folderList,
                                View divider, TextView titleText, TextView countText, TextView dateText,
                                TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.backImage = backImage;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.photoList = photoList;
        this.folderList = folderList;
        this.divider = divider;
        this.titleText = titleText;
        this.countText = countText;
        this.dateText = dateText;
        this.emptyText = emptyText;
    }

}
