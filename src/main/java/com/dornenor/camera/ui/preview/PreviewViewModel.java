/*
 * Prepares and starts a payment for one ID-photo size from the preview screen. init must run
 * before pay: it applies the size's background colour through the base class, stores the IDSize
 * that pay later packs into the order request, and initialises the shared LoginAndPayRepository
 * with a Context. pay locks the screen, sends the order with the base class's width, height and
 * image URL, and hands the server reply to the navigator's Alipay or WeChat Pay call according to
 * the type string.
 */
package com.dornenor.camera.ui.preview;

import android.content.Context;

import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.AppendForOrder;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.PictureProcessViewModel;

public class PreviewViewModel extends PictureProcessViewModel {


    /**
     * Set only by init and read by pay when it builds the order request.
     */
    private IDSize idSize;

    /**
     * 初始化数据
     */
    void init(Context context, IDSize idSize) {
        super.setColors(idSize.getBgcolor());
        this.idSize = idSize;
        LoginAndPayRepository.getInstance().init(context);
    }

    /**
     * 支付方法
     */
    void pay(String type, float price, int num) {
        setLoadingAndTouchable(true);
        // The photo count num and the stored size go into the request together with the image
        // dimensions and URL held by the base class.
        AppendForOrder request = AppendForOrder.getInstance(idSize, getWidth(), getHeight(), getImageUrl(), num);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().pay(request, type, price)
                .compose(new CommonTransformer<AppOrderResp>()).subscribe(resp -> {
                    if (resp.isSuccess()) {
                        if ("alipay".equals(type)) {
                            // Any type other than exactly "alipay" falls through to WeChat Pay.
                            getNavigator().requestAliPay(resp);
                        } else {
                            getNavigator().requestWeChatPay(resp);
                        }
                    } else {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        payErrorCode.setValue(-1);
                    }
                }, throwable -> {
                    // Both the error path and an unsuccessful response clear loading, re-enable
                    // touch and publish -1.
                    setIsLoading(false);
                    getNavigator().setCanTouchable(true);
                    payErrorCode.setValue(-1);
                }));
    }

}
