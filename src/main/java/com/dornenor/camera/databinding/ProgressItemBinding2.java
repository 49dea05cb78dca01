/*
 * Exposes a message text and a progress bar of one layout as final fields, supplied by a subclass.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding2 extends ViewDataBinding {
    // views
    public final android.widget.TextView messageText;
    public final android.widget.ProgressBar progressBar;

    /**
     * Stores both views after ViewDataBinding is set up with the component, root and field count.
     */
    protected ProgressItemBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView messageText, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
    }
}
