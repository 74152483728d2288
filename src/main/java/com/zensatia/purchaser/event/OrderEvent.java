package com.zensatia.purchaser.event;

/**
 * Posted by an order tab after an action succeeds: the tab's scenario and the action's name.
 */
public class OrderEvent {
    public String Scenario;
    public String StatusName;

    public OrderEvent(String scenario, String statusName) {
        this.Scenario = scenario;
        this.StatusName = statusName;
    }
}
