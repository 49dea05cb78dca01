/*
 * Keeps order state in one lazily created, process-wide instance so that several screens can share
 * it. The state covers the page index, the last electronic-photo and print order lists, an
 * auto-save flag and the payment response kept for paying again. OrderViewModel writes the print
 * list here after a cancel, reads the stored pay response when re-paying, and searches the
 * electronic-photo list when saving photos.
 */
package com.dornenor.camera.ui.order;

import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.order.OrderInfo;

public class OrderHolder {
    //获取单例对象;
    private static volatile OrderHolder instance;
    private int pageIndex = 0;
    private OrderInfo ePhotoInfo;
    private OrderInfo printInfo;
    private boolean autoSave = false;
    private AppOrderResp payResp;

    /**
     * The outer test skips the lock once the instance exists; the inner test stops two threads
     * that both saw null from building two instances.
     */
    public static OrderHolder getInstance() {
        if (instance == null) {
            synchronized (OrderHolder.class) {
                if (instance == null) {
                    instance = new OrderHolder();
                }
            }
        }
        return instance;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public OrderInfo getEPhotoInfo() {
        return ePhotoInfo;
    }

    public void setEPhotoInfo(OrderInfo ePhotoInfo) {
        this.ePhotoInfo = ePhotoInfo;
    }

    public void setPrintInfo(OrderInfo printInfo) {
        this.printInfo = printInfo;
    }

    public OrderInfo getPrintInfo() {
        return printInfo;
    }

    public void setAutoSave(boolean isSave){
        this.autoSave = isSave;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    public void setPayResp(AppOrderResp payResp) {
        this.payResp = payResp;
    }

    public AppOrderResp getPayResp() {
        return payResp;
    }
}
