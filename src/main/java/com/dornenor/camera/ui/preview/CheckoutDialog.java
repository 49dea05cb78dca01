/*
 * Shows a payment dialog for a fixed price. The price goes into the fragment arguments in
 * newInstance, is read back into a field in onCreate, and is then formatted onto the pay button
 * when setupViews runs from onViewCreated. The chosen pay method lives in CheckoutViewModel's
 * LiveData: the dialog observes it to switch two icons and reads its current value when pay is
 * tapped. The listener is kept only in a field, set through newInstance or setOnCheckoutListener.
 */
package com.dornenor.camera.ui.preview;

import android.os.Bundle;
import android.view.View;

import com.solnero.common.utils.CommonUtils;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.CheckoutBinding;

public class CheckoutDialog extends BaseDialogFragment<CheckoutBinding, CheckoutViewModel> {

    private float price;
    private OnCheckoutListener checkoutListener;

    public static CheckoutDialog newInstance(float price, OnCheckoutListener listener) {
        Bundle bundle = new Bundle();
        bundle.putFloat("price", price);
        CheckoutDialog dialog = new CheckoutDialog();
        dialog.setArguments(bundle);
        dialog.setOnCheckoutListener(listener);
        return dialog;
    }

    private void setupViews() {
        String payFormat = getString(R.string.action_pay);
        // The action_pay string resource serves as the format pattern, with price as its only
        // argument.
        payFormat = String.format(payFormat, price);
        getViewDataBinding().payButton.setText(payFormat);
        // Tapping the background view is the way to close the dialog, because touching outside
        // does not cancel it (see getCanceledOnTouchOutside).
        getViewDataBinding().background.setOnClickListener(v -> dismiss());
        getViewModel().payMethod.observe(this, s -> {
            getViewDataBinding().cardIcon.setVisibility("weixinpay".equals(s) ? View.VISIBLE : View.GONE);
            getViewDataBinding().wechatIcon.setVisibility("alipay".equals(s) ? View.VISIBLE : View.GONE);
        });
        getViewDataBinding().payButton.setOnClickListener(v -> {
            // The network check needs the activity context, so a tap while the dialog is detached
            // is ignored.
            if (getActivity() == null) return;
            if (!CommonUtils.isNetworkConnected(getActivity())) {
                ToastUtil.show("请检查网络");
                return;
            }
            // With no listener set, the tap does nothing and the dialog stays open.
            if (checkoutListener != null) {
                checkoutListener.onCheckout(getViewModel().payMethod.getValue(), price);
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_checkout;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    public void setOnCheckoutListener(OnCheckoutListener checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, price stays at 0.
        if (getArguments() != null) {
            price = getArguments().getFloat("price");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews reads the view binding, so it runs only once the view exists.
        setupViews();
    }

    public interface OnCheckoutListener {
        void onCheckout(String payMethod, float price);
    }
}
