/*
 * Four flash settings; indexOf returns the given mode's ordinal, and the constructor discards its
 * number.
 */
package com.dornenor.camera.widget.exp;

public enum FlashMode {
    //关闭
    CLOSE(0),
    //打开
    OPEN(1),
    //自动
    AUTO(2),
    //一直打开
    ALWAYS(3);

    FlashMode(int value) {}

    public final int indexOf(FlashMode mode) {
        return  mode.ordinal();
    }
}
