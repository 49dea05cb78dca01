/*
 * Keeps one string-keyed property map per HdEvent constant and sends each read or write to the map
 * for that event. setProperty stores a ContextProperty value, keyed by its toString(), in the map
 * of every event in the given Vector. getEventProperties returns that same map object, so values
 * set later also show up in a map already handed out. Both methods use one event-to-map switch,
 * and an event with no case there throws a RuntimeException.
 */
package com.solnero.sensors.bean;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

// 预置属性对象封装，按照不同的事件保存不同的属性Map
// 开发人员在添加预置属性之后，需要在 setProperty 函数中处理
public class HdContextProperties {

    /**
     * Every map starts empty and no code here reassigns these fields, so each event keeps one map
     * instance for the life of this object.
     */
    private Map<String, Object> activityProperties = new HashMap<>();
    private Map<String, Object> loginProperties = new HashMap<>();
    private Map<String, Object> orderProperties = new HashMap<>();
    private Map<String, Object> paymentProperties = new HashMap<>();
    private Map<String, Object> launchProperties = new HashMap<>();
    private Map<String, Object> taskProperties = new HashMap<>();
    private Map<String, Object> updateProperties = new HashMap<>();
    /**
     * AppOpenNotification events read and write this map.
     */
    private Map<String, Object> notifiProperties = new HashMap<>();

    private Map<String, Object> refundProperties = new HashMap<>();
    private Map<String, Object> renewProperties = new HashMap<>();
    private Map<String, Object> unsubsProperties = new HashMap<>();
    private Map<String, Object> subsProperties = new HashMap<>();
    private Map<String, Object> clickProperties = new HashMap<>();
    private Map<String, Object> viewProperties = new HashMap<>();
    private Map<String, Object> cashierProperties = new HashMap<>();
    private Map<String, Object> shareProperties = new HashMap<>();
    private Map<String, Object> fileProperties = new HashMap<>();

    // 根据事件类型，返回事件对应的预置属性 Map
    public Map<String, Object> getEventProperties(HdEvent event) {
        // An HdEvent constant added later needs a case both here and in setProperty, or both
        // methods fall to the default branch and throw. A null event throws NullPointerException
        // from the switch itself.
        switch (event) {
            case Activity:
                return activityProperties;
            case Launch:
                return launchProperties;
            case Login:
                return loginProperties;
            case Order:
                return orderProperties;
            case Payment:
                return paymentProperties;
            case Task:
                return taskProperties;
            case HdEventUpdate:
                return updateProperties;
            case AppOpenNotification:
                return notifiProperties;
            case HdEventRefund:
                return refundProperties;
            case HdEventRenew:
                return renewProperties;
            case HdEventUnsubs:
                return unsubsProperties;
            case HdEventClick:
                return clickProperties;
            case HdEventSubs:
                return subsProperties;
            case HdEventView:
                return viewProperties;
            case HdEventCashier:
                return cashierProperties;
            case HdEventShare:
                return shareProperties;
            case HdEventFile:
                return fileProperties;
            default:
                // Reached only by constants not listed in the cases above.
                throw new RuntimeException("未知任务类型");
        }
    }


    // 区别设置属性
    public void setProperty(ContextProperty property, Vector<HdEvent> events, Object value) {

        // An empty Vector changes nothing, and a repeated event just writes the same key into the
        // same map again. If a later event in the Vector has no case, the maps of the events
        // before it have already been written when the exception is thrown.
        for (HdEvent event : events) {

            Map<String, Object> properties;

            switch (event) {
                case Activity:
                    properties = activityProperties;
                    break;
                case Launch:
                    properties = launchProperties;
                    break;
                case Login:
                    properties = loginProperties;
                    break;
                case Order:
                    properties = orderProperties;
                    break;
                case Payment:
                    properties = paymentProperties;
                    break;
                case Task:
                    properties = taskProperties;
                    break;
                case HdEventUpdate:
                    properties = updateProperties;
                    break;
                case AppOpenNotification:
                    properties = notifiProperties;
                    break;
                case HdEventRefund:
                    properties = refundProperties;
                    break;
                case HdEventRenew:
                    properties = renewProperties;
                    break;
                case HdEventUnsubs:
                    properties = unsubsProperties;
                    break;
                case HdEventClick:
                    properties = clickProperties;
                    break;
                case HdEventSubs:
                    properties = subsProperties;
                    break;
                case HdEventView:
                    properties = viewProperties;
                    break;
                case HdEventCashier:
                    properties = cashierProperties;
                    break;
                case HdEventShare:
                    properties = shareProperties;
                    break;
                case HdEventFile:
                    properties = fileProperties;
                    break;
                default:
                    throw new RuntimeException("未知任务类型");
            }
            // HashMap.put replaces any earlier value under the same key and accepts null. For
            // example, setProperty(p, [Login, Order], v) leaves v under p.toString() in both
            // loginProperties and orderProperties.
            properties.put(property.toString(), value);
        }
    }
}
