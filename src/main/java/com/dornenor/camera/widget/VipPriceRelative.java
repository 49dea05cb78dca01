/*
 * A price card for a VIP plan, built from the view_vip_total_price layout, showing a title, an
 * original price, a current price and a description, with a checked look. setUnit only stores the
 * unit, so it must come before setOldPrice or setCouponPrice for the price text to use it.
 * setOldPrice stores the original, and setCouponPrice then derives the shown price from that
 * stored original. The stored integer price is what getPrice returns.
 */
package com.dornenor.camera.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornenor.camera.R;

/**
 * 自定义VIP小卡片
 */
public class VipPriceRelative extends RelativeLayout {
    private TextView oldPriceView;
    private TextView newPriceView;
    private TextView titleView;
    private TextView descView;
    private int oldPrice;
    private int price;
    private String unit = "";
    private boolean checked = false;


    public VipPriceRelative(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipPriceRelative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_vip_total_price, this);
        bindViews(view);
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_vip_price_title);
        oldPriceView = (TextView) view.findViewById(R.id.tv_vip_price_old);
        newPriceView = (TextView) view.findViewById(R.id.tv_vip_price_new);
        descView = (TextView) view.findViewById(R.id.tv_vip_price_desc);
        setBackgroundResource(R.drawable.shape_rectangle_edge0195ff_bg_radius6);
        // The original price starts hidden and is shown only after a positive coupon amount.
        oldPriceView.setVisibility(GONE);
    }

    private void setNewPrice(int price) {
        this.price = price;
        // The text is the currency sign, amount, slash and unit; when the unit is "天" the amount
        // shown is the fixed text "1.3" in place of price, though price is still stored.
        SpannableString spannableString = new SpannableString(String.format("￥%s/%s", unit.equals("天") ? "1.3" : this.price, unit));
        newPriceView.setText(spannableString);
    }

    public int getPrice() {
        return this.price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setBackgroundResource(R.mipmap.bg_vip_price_checked);
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        } else {
            setBackgroundResource(R.drawable.shape_rectangle_edge0195ff_bg_radius6);
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0195ff));
        }
    }

    public void setCouponPrice(int price) {
        // -1 hides the original price but keeps its space with placeholder text, and returns
        // before the current price changes.
        if (price == -1) {
            oldPriceView.setText("000");
            oldPriceView.setVisibility(INVISIBLE);
            return;
        }
        oldPriceView.setVisibility(price > 0 ? VISIBLE : GONE);
        if (price > 0) {
            oldPriceView.setText(String.format("%s", oldPrice));
        }
        // The current price is original minus coupon: original 30 with coupon 5 shows 25 next to
        // the original 30, while coupon 0 hides the original and shows 30.
        setNewPrice(oldPrice - price);
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
        setNewPrice(oldPrice);
    }


    public void setPriceDesc(String desc) {
        // The description is always shown per "月"; the first character (the currency sign) and the
        // last two (slash and unit) are sized at 17sp.
        SpannableString spannableString = new SpannableString(String.format("￥%s/%s", desc, "月"));
        AbsoluteSizeSpan unitSpanSpan = new AbsoluteSizeSpan(spToPx(17));
        AbsoluteSizeSpan endunitSpanSpan = new AbsoluteSizeSpan(spToPx(17));
        spannableString.setSpan(unitSpanSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(endunitSpanSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        descView.setText(spannableString);
    }

    public void setTitle(String title) {
        titleView.setText(String.format("%s", title));
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
