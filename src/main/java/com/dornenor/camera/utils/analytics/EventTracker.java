/*
 * Sends analytics events (cashier, view, click, order and payment) to the tracker from
 * SensorsTrackerFactory, each built as a bean filled from the arguments. Cashier title and name
 * are kept in static fields. trackCashierInfo and the two setters write both, trackOrder2 writes
 * only the title, and trackPayment2 reads both, so they must be set before a payment is tracked
 * for it to carry the right cashier. trackCashier ignores these fields and sends the values held
 * by CashierInfo. Every method that builds an event catches any exception and prints it, so a
 * tracking failure never reaches the caller.
 */
package com.dornenor.camera.utils.analytics;

import android.text.TextUtils;

import com.solnero.sensors.SensorsTrackerFactory;
import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdPaymentResult;
import com.solnero.sensors.bean.HdView;

public class EventTracker {
    /**
     * For callers that reach the static methods through an instance.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    /**
     * Shared by all callers; trackPayment2 copies both into each payment, and both stay null until
     * a writer runs.
     */
    private static String cashierTitle;
    private static String cashierName;


    public static void trackCashier() {
        try {
            HdCashier cashier = CashierInfo.getInstance().toCashier();
            SensorsTrackerFactory.getSensorsTracker().trackHdEventCashier(cashier,new HdContextProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an HdPayment from the arguments plus the stored cashier title and name; success picks
     * HdPaymentResult.Success or Fail, and properties reaches the tracker as given.
     */
    public static void trackPayment2(String orderId, HdPaidPlatform platform, HdCurrency currency, String sku, float price,String suitId, boolean success, HdContextProperties properties) {
        try {
            HdPayment payment = new HdPayment();
            payment.setHd_cashier_title(cashierTitle);
            payment.setHd_cashier_name(cashierName);
            payment.setHd_order_id(orderId);
            payment.setHd_suit_id(suitId);
            payment.setHd_currency(currency);
            payment.setHd_paid_platform(platform);
            payment.setHd_paid_amount(price);
            payment.setHd_result(success ? HdPaymentResult.Success : HdPaymentResult.Fail);
            payment.setHd_sku(sku);
            SensorsTrackerFactory.getSensorsTracker().trackPayment(payment, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores title and name before sending, so later payments reuse them; the event itself carries
     * only those two fields.
     */
    public static void trackCashierInfo(String title, String name) {
        try {
            cashierTitle = title;
            cashierName = name;
            HdCashier hdCashier = new HdCashier();
            hdCashier.setHd_title(cashierTitle);
            hdCashier.setHd_name(cashierName);
            SensorsTrackerFactory.getSensorsTracker().trackHdEventCashier(hdCashier, new HdContextProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortcut for a CNY payment with a new HdContextProperties.
     */
    public static void trackPaymentCny(String orderId, HdPaidPlatform platform, String sku, float price, String suitId, boolean success) {
        trackPayment2(orderId,platform,HdCurrency.CNY,sku,price,suitId, success,new HdContextProperties());
    }

    public static void setCashierName(String cashierName) {
        EventTracker.cashierName = cashierName;
    }

    public static void trackView(String title, String username) {
        try {
            HdView view = new HdView();
            view.setHd_title(title);
            view.setHd_name(username);
            SensorsTrackerFactory.getSensorsTracker().trackHdEventView(view, new HdContextProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only cashierTitle is kept for later payments; cashierName goes into this order alone. The
     * suit id is fixed to "9999" and the currency to CNY.
     */
    public static void trackOrder2(String sku, float price, String cashierName, String cashierTitle, String hot_subitem) {
        try {
            EventTracker.cashierTitle = cashierTitle;
            HdOrder order = new HdOrder();
            order.setHd_sku(sku);
            order.setHd_paid_amount(price);
            order.setHd_cashier_title(EventTracker.cashierTitle);
            order.setHd_cashier_name(cashierName);
            // A null or empty sub-item is left unset rather than sent as empty text.
            if (!TextUtils.isEmpty(hot_subitem)){
                order.setHd_subitem(hot_subitem);
            }
            order.setHd_suit_id("9999");
            order.setHd_currency(HdCurrency.CNY);
            SensorsTrackerFactory.getSensorsTracker().trackOrder(order, new HdContextProperties());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The shared cashier values that trackCashier sends.
     */
    public static CashierInfo getInstance() {
        return CashierInfo.getInstance();
    }

    /**
     * A button click; same fields as trackClick.
     */
    public static void trackEvent(String suitId, String adChannel, String source, String username, String cashierTitlePage) {
        trackClick(suitId, adChannel, source, username, cashierTitlePage);
    }

    /**
     * A popup shown: sent as a view of the popup.
     */
    public static void trackPopupShow(String title, String username) {
        trackView(title, username);
    }

    /**
     * A button in a popup; same fields as trackClick.
     */
    public static void trackPopupClick(String suitId, String adChannel, String source, String username, String cashierTitlePage) {
        trackClick(suitId, adChannel, source, username, cashierTitlePage);
    }

    public static void setCashierTitle(String cashierTitle) {
        EventTracker.cashierTitle = cashierTitle;
    }

    /**
     * Maps each argument to a differently named field: suitId to aname, adChannel to title, source
     * to tab name, username to module and cashierTitlePage to name. The click type is always
     * Button.
     */
    public static void trackClick(String suitId, String adChannel, String source, String username, String cashierTitlePage) {
        try {

            HdClick click = new HdClick();
            click.setHd_aname(suitId);
            click.setHd_title(adChannel);
            click.setHd_tab_name(source);
            click.setHd_module(username);
            click.setHd_click_type(HdClickType.Button);
            click.setHd_name(cashierTitlePage);
            SensorsTrackerFactory.getSensorsTracker().trackHdEventClick(click, new HdContextProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
