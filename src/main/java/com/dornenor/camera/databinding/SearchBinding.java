/*
 * Holds final, public references to every view of a search layout: the bar and input, the history,
 * hot and result lists, the empty and loading states, and the toolbar buttons. A concrete subclass
 * maps the layout and passes the views to the protected constructor. That constructor hands the
 * binding component, the root and the observable-slot count to ViewDataBinding before storing the
 * views. The protected viewModel slot is left for subclasses.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.ui.view.MaxHeightRecyclerView;

public abstract class SearchBinding extends ViewDataBinding {

    // views
    public final ImageView clearIcon;
    public final RelativeLayout searchBar;
    public final FrameLayout resultContainer;
    public final ImageView backButton;
    public final LinearLayout historyLayout;
    public final LinearLayout hotLayout;
    public final LinearLayout emptyLayout;
    public final ImageView searchIcon;
    public final ProgressBar loadingBar;
    /**
     * Typed as MaxHeightRecyclerView, unlike the other two lists, so a subclass must pass that
     * exact widget type for this slot.
     */
    public final MaxHeightRecyclerView historyList;
    public final RecyclerView hotList;
    public final RelativeLayout toolbar;
    public final ImageView deleteButton;
    public final ImageView voiceButton;
    public final EditText searchInput;
    public final RecyclerView resultList;
    public final View divider;
    public final TextView cancelText;
    public final TextView titleText;

    /**
     * Views are matched by position, and several ImageView and LinearLayout parameters sit close
     * together, so swapping two would compile yet bind the wrong view; subclasses must keep the
     * argument order identical.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView clearIcon
        , RelativeLayout searchBar
        , FrameLayout resultContainer
        , ImageView backButton
        , LinearLayout historyLayout
        , LinearLayout hotLayout
        , LinearLayout emptyLayout
        , ImageView searchIcon
        , ProgressBar loadingBar
        , MaxHeightRecyclerView historyList
        , RecyclerView hotList
        , RelativeLayout toolbar
        , ImageView deleteButton
        , ImageView voiceButton
        , EditText searchInput
        , RecyclerView resultList
        , View divider
        , TextView cancelText
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearIcon = clearIcon;
        this.searchBar = searchBar;
        this.resultContainer = resultContainer;
        this.backButton = backButton;
        this.historyLayout = historyLayout;
        this.hotLayout = hotLayout;
        this.emptyLayout = emptyLayout;
        this.searchIcon = searchIcon;
        this.loadingBar = loadingBar;
        this.historyList = historyList;
        this.hotList = hotList;
        this.toolbar = toolbar;
        this.deleteButton = deleteButton;
        this.voiceButton = voiceButton;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.divider = divider;
        this.cancelText = cancelText;
        this.titleText = titleText;
    }

    /**
     * Not read here; it is reserved for a subclass to hold the bound model.
     */
    protected com.dornenor.camera.ui.search.SearchViewModel viewModel;
}
