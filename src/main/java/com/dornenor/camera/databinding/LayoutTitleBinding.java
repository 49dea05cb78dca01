/*
 * Abstract base for a title-row binding that holds its RelativeLayout and three text views (title,
 * subtitle and value) as final public fields for subclasses to fill.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleBinding extends ViewDataBinding {
    // views
    public final android.widget.RelativeLayout layoutRoot;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvSubtitle;
    public final android.widget.TextView tvValue;
    
    /**
     * The layout argument is stored separately from _root, which goes only to the base class.
     */
    protected LayoutTitleBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.RelativeLayout layoutRoot, android.widget.TextView tvTitle, android.widget.TextView tvSubtitle, android.widget.TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
    }
}
