/*
 * Holds final references to the views of a two-button dialog layout: cancel, confirm, a divider
 * view and an info text.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final Button btnCancel;
    public final Button btnConfirm;
    public final View line1;
    public final TextView tvInfo;

    /**
     * Both buttons share the type Button, so swapping btnCancel and btnConfirm here would compile
     * but wire the wrong views.
     */
    protected DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnCancel, Button btnConfirm, View line1, TextView tvInfo) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.line1 = line1;
        this.tvInfo = tvInfo;
    }
}
