/*
 * Holds the four views of a sided card layout (a SidedView, the title text, the card and the
 * content container), passed in order by a concrete subclass and stored as final public fields for
 * direct access.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solnero.widget.SidedView;

public abstract class SidedCardBinding extends ViewDataBinding {

    // views
    public final SidedView sidedView;
    public final AppCompatTextView titleText;
    public final CardView cardView;
    public final LinearLayoutCompat contentLayout;

    /**
     * Arguments are bound by position, so a subclass must keep this exact order.
     */
    protected SidedCardBinding(Object bindingComponent, View root, int localFieldCount
        , SidedView sidedView
        , AppCompatTextView titleText
        , CardView cardView
        , LinearLayoutCompat contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sidedView = sidedView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
    }

}
