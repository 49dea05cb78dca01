/*
 * Lists the four states a load-more footer can be in.
 */
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus {
    /**
     * 加载完成
     */
    Complete,
    /**
     * 加载中
     */
    Loading,
    /**
     * 加载失败
     */
    Fail,
    /**
     * 结束加载
     */
    End
}
