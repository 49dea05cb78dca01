/*
 * Holds print-flow state shared across screens in one lazily created instance: cart items, the
 * items chosen for printing, an address LiveData, a photo count, the selected position and the
 * last order response. Callers read and write it through plain getters and setters, so each value
 * persists for the life of the process until it is overwritten.
 */
package com.dornenor.camera.ui.print;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.print.CartPrintItem;

import java.util.ArrayList;

public class PrintSession {
    /**
     * Final list: callers change cart contents through the returned reference instead of replacing
     * it, unlike printItems, which a setter swaps out.
     */
    private final ArrayList<CartPrintItem> cartItems = new ArrayList<>();
    private static volatile PrintSession instance;
    private ArrayList<CartPrintItem> printItems = new ArrayList<>();
    private MutableLiveData<AddressBaseBean> addressLiveData = new MutableLiveData<>();
    private int photoCount = 0;
    private AppOrderResp orderResp;

    private int selectedPosition = 0;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads that pass the first null check.
     */
    public static PrintSession getInstance() {
        if (instance == null) {
            synchronized (PrintSession.class) {
                if (instance == null) {
                    instance = new PrintSession();
                }
            }
        }
        return instance;
    }

    public ArrayList<CartPrintItem> getCartItems() {
        return cartItems;
    }

    public void setOrderResp(AppOrderResp orderResp) {
        this.orderResp = orderResp;
    }

    public ArrayList<CartPrintItem> getPrintItems() {
        return printItems;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPrintItems(ArrayList<CartPrintItem> printItems) {
        this.printItems = printItems;
    }

    public void setAddressLiveData(MutableLiveData<AddressBaseBean> addressLiveData) {
        this.addressLiveData = addressLiveData;
    }

    public MutableLiveData<AddressBaseBean> getAddressLiveData() {
        return addressLiveData;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public AppOrderResp getOrderResp() {
        return orderResp;
    }


    /**
     * Title of the first cart item's size, or an empty string when the cart has no items.
     */
    public String getFirstItemTitle() {
        if (!cartItems.isEmpty()) {
            return cartItems.get(0).getIdSize().getTitle();
        }
        return ""; // 空列表时的默认值
    }

}
