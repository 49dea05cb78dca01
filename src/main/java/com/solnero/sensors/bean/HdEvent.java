package com.solnero.sensors.bean;

/**
 * Analytics event kinds. Each has its own property map in HdContextProperties and its own event
 * name on the wire.
 */
public enum HdEvent {
    Activity("HdEventActivity"),
    Launch("HdEventLaunch"),
    Login("HdEventLogin"),
    Order("HdEventOrder"),
    Payment("HdEventPayment"),
    Task("HdEventTask"),
    HdEventUpdate("HdEventUpdate"),
    AppOpenNotification("AppOpenNotification"),
    HdEventRefund("HdEventRefund"),
    HdEventRenew("HdEventRenew"),
    HdEventUnsubs("HdEventUnsubs"),
    HdEventClick("HdEventClick"),
    HdEventSubs("HdEventSubs"),
    HdEventView("HdEventView"),
    HdEventCashier("HdEventCashier"),
    HdEventShare("HdEventShare"),
    HdEventFile("HdEventFile");

    private final String eventName;

    HdEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
