/*
 * Holds the four views of a list panel, namely an action button, an icon, a recycler view and an
 * empty-state text, which subclasses locate and pass in.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBinding extends ViewDataBinding {
    // views
    public final android.widget.Button btnAction;
    public final android.widget.ImageView ivIcon;
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final android.widget.TextView tvEmpty;
    
    /**
     * Stores the views after the base class has received the root and the local field count.
     */
    protected ListPanelBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button btnAction, android.widget.ImageView ivIcon, androidx.recyclerview.widget.RecyclerView rvList, android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.ivIcon = ivIcon;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
    }
}
