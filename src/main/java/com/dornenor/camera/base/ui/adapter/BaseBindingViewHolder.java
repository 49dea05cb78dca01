/*
 * Row holder that keeps the data binding it was built from and registers that binding's root view
 * as the row's item view, so the adapter can reach both.
 */
package com.dornenor.camera.base.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用binding ViewHolder
 */
public class BaseBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private T viewDataBinding;

    public BaseBindingViewHolder(T viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding=viewDataBinding;
    }

    public T getViewDataBinding() {
        return viewDataBinding;
    }
}
