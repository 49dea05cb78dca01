/*
 * A text view drawn with a line through its text.
 */
package com.dornenor.camera.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义带中间划线的textview
 */
public class DrawLineTextView extends AppCompatTextView {
    public DrawLineTextView(Context context) {
        super(context);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor sets the strike-through; setFlags replaces all existing paint
        // flags with these two.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中间划线
    }
}
