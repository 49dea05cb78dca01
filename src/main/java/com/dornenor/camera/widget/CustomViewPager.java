/*
 * A ViewPager whose swipe paging can be switched off at run time through setScanScroll.
 */
package com.dornenor.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义用于屏蔽滑动的viewpager
 */
public class CustomViewPager extends ViewPager {
    private boolean scanScrollEnabled = true;
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }



    /**
     * When disabled, both touch handlers return false without calling super, so the pager neither
     * takes touches from its children nor scrolls when dragged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * 设置ViewPager是否可以滑动
     */
    public final void setScanScroll(boolean scanScrollEnabled) {

        this.scanScrollEnabled = scanScrollEnabled;

    }
}
