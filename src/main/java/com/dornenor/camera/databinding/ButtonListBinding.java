/*
 * Abstract view holder for a layout with one action Button and one RecyclerView, exposing both as
 * final public fields that are set once when the binding is built.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final Button actionButton;
    public final RecyclerView listView;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding before either view is stored.
     */
    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,Button actionButton, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.listView = listView;
    }


}
