/*
 * Abstract binding base that holds direct references to four views of one layout. A subclass
 * constructor hands them in along with the arguments passed up to ViewDataBinding. The fields are
 * final, so each is set once and callers reach the views without a lookup.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotoMaskParallelResultBinding extends ViewDataBinding {
    // views
    public final com.solnero.widget.SidedView sidedView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;

    /**
     * Parameter order must match the order a subclass passes views; CardItemBinding passes them
     * from binding slots 1 to 4.
     */
    protected ActivityPhotoMaskParallelResultBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.solnero.widget.SidedView sidedView, androidx.appcompat.widget.AppCompatTextView titleText, androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.LinearLayoutCompat contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sidedView = sidedView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
    }
}
