/*
 * Variant of the binding adapter for lists with several row layouts. Row creation picks the layout
 * from the view type through getLayoutId(int), and the single-layout getLayoutId is fixed to 0.
 */
package com.dornenor.camera.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 多布局通用binding适配器
 */
public abstract class BaseMultipleBindingAdapter<T> extends BaseBindingAdapter<T, ViewDataBinding> {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public ViewDataBinding getItemViewDataBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
    }

    public abstract int getLayoutId(int viewType);
}
