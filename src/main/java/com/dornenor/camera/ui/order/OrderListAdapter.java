/*
 * Binds order rows for a list that can load more pages. Each row gets a title from an IDSize
 * matched by the order's photo spec, or built on the spot for custom sizes. It then gets
 * background names, a price that can depend on VIP status, and a status label. Row taps go to an
 * OrderActionListener that the caller sets. payOrder and the bottom-button handler share one
 * payment rule: an order is overdue when flagged or at least 20 minutes old by corrected time, and
 * a type 3 order's price moves by 5 when the user's VIP status has changed since ordering.
 */
package com.dornenor.camera.ui.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.model.http.utils.TimeStampUtil;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.BackgroundNameUtil;
import com.dornenor.camera.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderInfo.OrderlistBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * The spec table is filled only by addSizes and searched by findSize, and it only ever grows.
     */
    private final List<IDSize> sizes = new ArrayList<>();
    /**
     * Used by OrderClickListener to start login and by PayLoginListener for its toast.
     */
    Context context;
    /**
     * Optional, and click paths check it for null. payOrder calls it directly, so its callers rely
     * on the check made in OrderClickListener.
     */
    OrderActionListener listener;
    /**
     * A scratch flag that payOrder and the bottom-button handler overwrite on each call and read
     * only right after setting it.
     */
    private boolean overdue;

    public OrderListAdapter(Context context) {
        super(R.layout.item_order_list);
        this.context = context;
    }

    /**
     * Works out the overdue state and the pay price, then passes them to onRepay with the order
     * number. Now is device seconds plus TimeStampUtil's deviation. For example, ordertime 1000
     * and a corrected now of 2200 differ by 1200, which reaches the 20-minute limit.
     */
    final void payOrder(OrderInfo.OrderlistBean item) {
        overdue = false;
        long nowTime = System.currentTimeMillis() / 1000 + TimeStampUtil.getDeviationTime();
        if (item.getIs_overdue() == 1 || nowTime - item.getOrdertime() >= 60 * 20) {
            overdue = true;
        }
        boolean vipDiff = false;

        float payPrice = item.getAmount();
        // Only order type 3 has a VIP price. The stored amount matches VIP status at order time,
        // so it moves by 5 when that status differs now. Ordered as VIP and no longer VIP, 20
        // becomes 25 with vipDiff true; ordered without VIP and now VIP, it becomes 15.
        if (3 == item.getOrder_type()) {
            if (item.isOrder_vip()) {
                //下单时是vip价格
                if (!LoginManager.INSTANCE.isVip()) {
                    payPrice += 5;//支付时不是vip ，提升价格
                    vipDiff = true;
                }
            } else {
                //下单时非vip价格
                if (LoginManager.INSTANCE.isVip()) {
                    payPrice -= 5;//支付时是vip ，降低价格
                    vipDiff = true;
                }
            }
        }

        // Arguments go in by position: the interface's second parameter gets the overdue flag and
        // its fourth gets the VIP-change flag, whatever they are named.
        listener.onRepay(item.getOrderno(), overdue, payPrice, vipDiff);
    }

    /**
     * Linear search returning the first size whose index equals the order's photo spec, so later
     * duplicates never shadow it. It returns null when nothing matches, including when the table
     * is empty.
     */
    private IDSize findSize(String type) {
        for (IDSize item : sizes) {
            if (TextUtils.equals(item.getIndex(), type)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfo.OrderlistBean item) {
        IDSize idSize = findSize(item.getPhoto_spec());
        // Reads the first photo, so each order must carry at least one. A custom-size photo skips
        // the table and gets an IDSize built from its pixel size.
        if (TextUtils.equals(item.getPhotos().get(0).getPhoto_name(), "自定义尺寸")) {
            // Each pixel side is divided by 11.811 and rounded to give millimetres: 413 px gives
            // 34.97, shown as 35.
            String mmSize = "mm: " + (Math.round(item.getPhotos().get(0).getPhoto_width() / 11.811f)) + " x " + Math.round(item.getPhotos().get(0).getPhoto_height() / 11.811f);
            String pxSize = "px: " + item.getPhotos().get(0).getPhoto_width() + " x " + item.getPhotos().get(0).getPhoto_height();
            ArrayList<String> colors = new ArrayList<>();
            colors.add("白");
            colors.add("蓝");
            colors.add("红");
            colors.add("蓝色渐变");
            colors.add("红色渐变");
            colors.add("灰色渐变");
            colors.add("藏青");
            colors.add("墨绿");
            colors.add("雾霾蓝");
            colors.add("香槟色");
            colors.add("朱红");
            // This replacement lets custom orders bind even when findSize found nothing.
            idSize = new IDSize(colors, "0", "5", pxSize, "", mmSize, new ArrayList<>(), item.getPhotos().get(0).getPhoto_name(), "");
        }
        // An order whose spec is not in the table leaves the row's views exactly as they were.
        if (idSize == null) {
            return;
        }
        ImageView imageView = (ImageView) holder.getView(R.id.item_order_pic);

        Glide.with(imageView).load(item.getPhoto_image()).into(imageView);
        holder.setText(R.id.item_order_title, idSize.getTitle()).setText(R.id.order_name, idSize.getTitle()).setText(R.id.order_detail_size, idSize.getTitle());
        StringBuilder bgName = new StringBuilder();
        // With several photos, each photo's background is listed, joined by a full-width comma
        // with none after the last, as in "A，B，C". A single photo uses the order-level background
        // instead.
        if (item.getPhotos().size() > 1) {
            for (int i = 0; i < item.getPhotos().size(); i++) {
                if (i == item.getPhotos().size() - 1) {
                    bgName.append(BackgroundNameUtil.getBackgroundName(item.getPhotos().get(i).getPhoto_bk()));
                    continue;
                }
                bgName.append(BackgroundNameUtil.getBackgroundName(item.getPhotos().get(i).getPhoto_bk())).append("，");
            }
        } else {
            bgName = new StringBuilder(BackgroundNameUtil.getBackgroundName(item.getPhoto_bk()));
        }
        holder.setText(R.id.item_order_type, String.format("背景：%s", bgName));

        // For type 3, a current VIP sees a VIP price with the struck-through original shown, and a
        // non-VIP sees one plain price. An order placed without VIP shows amount minus 5 to a VIP,
        // the same deduction payOrder applies.
        if (3 == item.getOrder_type()) {
            TextView orgPriceView;
            if (item.isOrder_vip()) {
                //下单时是vip价格
                if (LoginManager.INSTANCE.isVip()) {
                    holder.setText(R.id.item_order_price, String.format("VIP:¥ %s", NumberFormatUtils.formatDecimal(item.getAmount())));
                    orgPriceView = holder.getView(R.id.item_order_price_origin);
                    //中划线
                    orgPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    orgPriceView.setText(String.format("¥ %s", NumberFormatUtils.formatDecimal(item.getAmountOrigin())));
                    orgPriceView.setVisibility(View.VISIBLE);
                } else {
                    //非vip ,要显示原价
                    holder.setText(R.id.item_order_price, String.format("¥ %s", NumberFormatUtils.formatDecimal(item.getAmountOrigin())));
                    // Every non-VIP branch hides the original price, since holders are reused and
                    // an earlier bind may have shown it.
                    holder.getView(R.id.item_order_price_origin).setVisibility(View.GONE);
                }
            } else {
                // 下单时非vip价格
                if (LoginManager.INSTANCE.isVip()) {
                    holder.setText(R.id.item_order_price, String.format("VIP:¥ %s", NumberFormatUtils.formatDecimal(item.getAmount() - 5)));
                    orgPriceView = holder.getView(R.id.item_order_price_origin);
                    //中划线
                    orgPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    orgPriceView.setText(String.format("¥ %s", NumberFormatUtils.formatDecimal(item.getAmountOrigin())));
                    orgPriceView.setVisibility(View.VISIBLE);
                } else {
                    //非vip ,要显示下单时的价格
                    holder.setText(R.id.item_order_price, String.format("¥ %s", NumberFormatUtils.formatDecimal(item.getAmount())));
                    holder.getView(R.id.item_order_price_origin).setVisibility(View.GONE);
                }
            }
        } else {
            holder.setText(R.id.item_order_price, String.format("¥ %s", NumberFormatUtils.formatDecimal(item.getAmount())));
            holder.getView(R.id.item_order_price_origin).setVisibility(View.GONE);
        }

        // The expired flag wins over status and shows a reorder button. Otherwise status 1 means
        // awaiting payment, with a pay button, and any other status counts as completed and hides
        // the button.
        if (item.getIs_overdue() == 1) {
            holder.setText(R.id.id_loading_state, "已失效");
            holder.setTextColor(R.id.id_loading_state, getContext().getResources().getColor(R.color.color_FE641B));
            holder.setBackgroundResource(R.id.id_loading_state, R.drawable.rec_2_hui);
            holder.setText(R.id.item_order_confirm_pay, "重新下单").setVisible(R.id.item_order_confirm_pay, true);
        } else {
            if (item.getStatus() != 1) {
                holder.setText(R.id.id_loading_state, "已完成");
                holder.setTextColor(R.id.id_loading_state, getContext().getResources().getColor(R.color.color_127DF4));
                holder.setBackgroundResource(R.id.id_loading_state, R.drawable.rec_2_lan);
                holder.setVisible(R.id.item_order_confirm_pay, false);
            } else {
                holder.setText(R.id.id_loading_state, "待付款");
                holder.setTextColor(R.id.id_loading_state, getContext().getResources().getColor(R.color.color_fe641b));
                holder.setBackgroundResource(R.id.id_loading_state, R.drawable.rec_2_orange);
                holder.setText(R.id.item_order_confirm_pay, "去支付").setVisible(R.id.item_order_confirm_pay, true);
            }
        }

        // Listeners are set again on each bind because holders are reused. getItemPosition finds
        // the item when the click happens, not when the row was bound.
        holder.getView(R.id.item_order_layout).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderDetail(getItemPosition(item));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Repeats payOrder's overdue and price logic but passes the whole order to onPay. It skips
        // the anonymous-login step of the pay button and runs only when AppUtils2.isClickAllowed()
        // returns true.
        holder.getView(R.id.item_bottom_button).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (AppUtils2.isClickAllowed()) {
                    if (listener != null) {
                        overdue = false;
                        long nowTime = System.currentTimeMillis() / 1000 + TimeStampUtil.getDeviationTime();
                        if (item.getIs_overdue() == 1 || nowTime - item.getOrdertime() >= 60 * 20) {
                            overdue = true;
                        }
                        boolean vipDiff = false;

                        float payPrice = item.getAmount();
                        if (3 == item.getOrder_type()) {
                            if (item.isOrder_vip()) {
                                //下单时是vip价格
                                if (!LoginManager.INSTANCE.isVip()) {
                                    payPrice += 5;//支付时不是vip ，提升价格
                                    vipDiff = true;
                                }
                            } else {
                                //下单时非vip价格
                                if (LoginManager.INSTANCE.isVip()) {
                                    payPrice -= 5;//支付时是vip ，降低价格
                                    vipDiff = true;
                                }
                            }
                        }
                        listener.onPay(item, overdue, payPrice, vipDiff);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The confirm-pay button goes through OrderClickListener, which may ask the user to log in
        // before calling payOrder.
        holder.getView(R.id.item_order_confirm_pay).setOnClickListener(new OrderClickListener(this,item));

    }


    /**
     * Appends to the table without clearing it or rebinding rows. A null list is ignored and
     * duplicates are kept.
     */
    public void addSizes(List<IDSize> sizes) {
        if (sizes != null) {
            this.sizes.addAll(sizes);
        }
    }

    /**
     * May be null or replaced at any time, because the handlers read the field when a click
     * happens.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Row-action callbacks. onPay and onRepay get the overdue flag second and the VIP-change flag
     * last, in the order payOrder and the bottom-button handler pass them.
     */
    public interface OrderActionListener {
        void onPay(OrderInfo.OrderlistBean photos, boolean vipDiff, float payPrice, boolean orderIdentifyChange);

        void onOrderDetail(int position);

        void onRepay(String orderNo, boolean vipDiff, float payPrice, boolean orderIdentifyChange);
    }

}
