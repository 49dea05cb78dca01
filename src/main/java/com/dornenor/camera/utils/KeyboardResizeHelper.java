/*
 * Resizes an activity's content view when the soft keyboard opens or closes. assistActivity
 * attaches a global layout listener to the first child of the content frame. On each layout pass,
 * adjustForKeyboard compares the visible window height with the root view height. It then sets the
 * child's layout height either to the visible area plus the status bar height, or back to the
 * height recorded on the first layout. The helper stays alive because the listener holds it.
 */
package com.dornenor.camera.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {
    private Activity activity;
    private FrameLayout.LayoutParams contentParams;
    private View contentView;
    private int lastVisibleHeight; //上次可见的高度
    private int statusBarHeight; //状态栏的高度
    private boolean firstLayout = true;
    private int fullHeight;

    private KeyboardResizeHelper(final Activity activity) {
        // Reads the system status bar height dimension, which is added back to the height while
        // the keyboard is shown.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        this.statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height from the first layout is taken as the keyboard-closed size and is
                // restored later.
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustForKeyboard();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    private void adjustForKeyboard() {
        int visibleHeight = getVisibleHeight();
        // Does nothing while the visible height is unchanged, so the requestLayout below is not
        // repeated once the height settles.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int shouldHeight = rootHeight - visibleHeight;
            // Keyboard open means more than a quarter of the root is covered. With a 2000 px root
            // and 1100 px visible, 900 > 500, so the height becomes 1100 plus the status bar.
            if (shouldHeight > rootHeight / 4) {
                // 键盘弹出时，内容高度为可见区域高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 计算时加上状态栏高度
                    contentParams.height = rootHeight - shouldHeight + statusBarHeight;

                } else {
                    contentParams.height = rootHeight - shouldHeight;
                }
            } else {
                // 键盘收起，恢复初始高度
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r); // 获取可见的屏幕区域
        return r.bottom - r.top;
    }

}
