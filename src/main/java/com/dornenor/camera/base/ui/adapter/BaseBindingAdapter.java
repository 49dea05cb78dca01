/*
 * Generic RecyclerView adapter that keeps a list of items, inflates one data-binding layout per
 * row through getItemViewDataBinding, and hands each row's binding, item and position to the
 * subclass's bind. Clicks and long clicks on a row's root view go to optional listeners, with the
 * holder's current layout position and the item at that position. The mutation helpers change the
 * list and then send the matching RecyclerView notification, so changing the list directly skips
 * that notification.
 */
package com.dornenor.camera.base.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 通用binding适配器
 *
 */
public abstract class BaseBindingAdapter<T, DB extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingViewHolder<DB>> {
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData replaces it with the
     * caller's own list rather than a copy, so later clear and add calls change that list.
     */
    private List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    private int startPosition=0;

    public int getStartPosition() {

        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    //创建ViewDataBinding
    public DB getItemViewDataBinding(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself. viewType is
        // ignored here, so every row uses getLayoutId.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
    }
    //布局ID
    public abstract int getLayoutId();

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T entry, View view);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(int position, T entry, View view);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is the item's int hashCode widened to long, so equal items share an id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseBindingViewHolder<DB> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseBindingViewHolder<>(getItemViewDataBinding(parent, viewType));
    }

    @Override
    public void onBindViewHolder(BaseBindingViewHolder<DB> holder, @SuppressLint("RecyclerView") final int position) {
        // The listener is checked at bind time, so one set after rows are bound reaches those rows
        // only when they are bound again.
        if (onItemClickListener != null) {
            holder.getViewDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Reads the position at click time instead of the bound position, because
                    // inserts or removes can shift the row after binding. NO_POSITION means the
                    // holder is no longer laid out, so the click is dropped.
                    int layoutPosition = holder.getLayoutPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(layoutPosition, data.get(layoutPosition), view);
                    }
                    // Reports the click to the analytics helper even when the position check
                    // dropped it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.getViewDataBinding().getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION) {
                        onItemLongClickListener.onItemLongClick(layoutPosition, data.get(layoutPosition), v);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        // bind gets the position RecyclerView passed in, which is the row's position at bind time.
        bind(holder.getViewDataBinding(), getItem(position), position);
    }

    //数据绑定
    public abstract void bind(DB binding, T entry, int position);

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        data.add(index, item);
        notifyItemInserted(index);
    }

    public void add(T item) {
        data.add(item);
        // Announces only the new last slot. For example, 3 items become 4 and index 3 is
        // announced.
        notifyItemInserted(data.size() - 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addAll(Collection<T> items) {
        // A null collection is ignored, and non-null items are appended after the current ones.
        if (items != null) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the Collection overload, this one replaces the contents. A List argument picks this
     * more specific overload, so addAll(list) clears first.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addAll(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(T... items) {
        // Arrays.asList yields a List, so varargs also go through the replacing overload:
        // addAll(a, b) on [x] leaves [a, b].
        addAll(Arrays.asList(items));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void remove(String piceRoomName) {
        data.remove(piceRoomName);
        notifyDataSetChanged();
    }
}
