/*
 * Bottom dialog that lists albums in a vertical RecyclerView. setData fills a pending list; the
 * first show creates an AlbumAdapter and wires its item clicks, and every show then pushes the
 * pending list into the adapter and refreshes it. A click passes the album to the album callback,
 * marks that row selected and dismisses. show and dismiss report TRUE and FALSE to the visibility
 * callback. initView must have found recyclerView before show, which requires it non-null.
 */
package com.dornenor.camera.ui.album2.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseBottomDialog;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.ui.album2.MediaOptions;
import com.dornenor.camera.ui.album2.bean.Album;

import java.util.ArrayList;
import java.util.List;

public final class AlbumPop extends BaseBottomDialog {

    private final MediaOptions options;
    private Function1<? super Album, Unit> callback;
    private Function1<? super Boolean, Unit> showCallback;
    /**
     * Pending albums kept between setData and show; the elements are copied from the caller's list
     * into this dialog-owned list.
     */
    private final ArrayList<Album> albumList;
    private RecyclerView recyclerView;
    /**
     * Created on the first show and reused afterwards, so the selected row is kept across
     * reopenings.
     */
    private AlbumAdapter mAlbumVm;
    
    @Override
    public void dismiss() {
        super.dismiss();
        // Fires after the dialog is dismissed, including dismisses caused by an item click.
        Function1<? super Boolean, Unit> showListener = showCallback;
        if (showListener != null) {
            showListener.invoke(Boolean.FALSE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album_pop;
    }

    @Override
    protected void initView() {
        // Looked up in the inflated rootView; checkNotNull throws if the layout lacks this id.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
    
    public final void setCallback(Function1<? super Album, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public AlbumPop(Context context, MediaOptions options) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(options, "options");
        this.options = options;
        albumList = new ArrayList<>();
    }

    public final void setData(List<? extends Album> list) {
        albumList.clear();
        // A null list just clears the pending albums.
        albumList.addAll(list == null ? new ArrayList() : list);
    }

    public final void setShowCallback(Function1<? super Boolean, Unit> showCallback) {
        Intrinsics.checkNotNullParameter(showCallback, "showCallback");
        this.showCallback = showCallback;
    }


    @Override
    public void show() {
        super.show();
        if (this.mAlbumVm == null) {
            MyLog.e("options = " + this.options);
            mAlbumVm = new AlbumAdapter(options);
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setAdapter(mAlbumVm);
            BaseBindingAdapter<Album, ?> baseBindingAdapter = mAlbumVm;
            Integer valnum = null;
            if (baseBindingAdapter != null) {
                List<Album> data = baseBindingAdapter.getData();
                if (data != null) {
                    valnum = data.size();
                } 
            }
            MyLog.e("mAlbumVm data list = " + valnum);
            BaseBindingAdapter<Album, ?> bbaseBindingAdapter = mAlbumVm;
            if (bbaseBindingAdapter != null) {
                // Callbacks are read at click time, so setters called after show still take
                // effect; the order is album callback, row selection, then dismiss, which reports
                // FALSE.
                bbaseBindingAdapter.setOnItemClickListener((BaseBindingAdapter.OnItemClickListener<Album>) (i, t, view) -> {
                    Function1<? super Album, Unit> albumCallback = callback;
                    if (albumCallback != null) {
                        Intrinsics.checkNotNullExpressionValue(t, "t");
                        albumCallback.invoke(t);
                    }
                    AlbumAdapter albumAdapter = mAlbumVm;
                    if (albumAdapter != null) {
                        albumAdapter.setSelectedPosition(i);
                    }
                    dismiss();
                });
            }
        }
        BaseBindingAdapter<Album, ?> baseBindingAdapter2 = mAlbumVm;
        Intrinsics.checkNotNull(baseBindingAdapter2);
        // Runs on every show, not just the first, handing the current pending albums to the
        // adapter.
        baseBindingAdapter2.addAll(albumList);
        BaseBindingAdapter<Album, ?> baseBindingAdapter3 = mAlbumVm;
        Intrinsics.checkNotNull(baseBindingAdapter3);
        baseBindingAdapter3.notifyDataSetChanged();
        Function1<? super Boolean, Unit> showListener = showCallback;
        if (showListener != null) {
            // Reported only after the content has been bound and refreshed.
            showListener.invoke(Boolean.TRUE);
        }
    }

}
