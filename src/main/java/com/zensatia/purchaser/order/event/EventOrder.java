package com.zensatia.purchaser.order.event;

/**
 * A goods-name search on the order tabs; scenario names the tab the search came from.
 */
public class EventOrder {
    private String goods_name;
    private String scenario;

    public EventOrder(String goods_name, String scenario) {
        this.goods_name = goods_name;
        this.scenario = scenario;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getScenario() {
        return scenario;
    }
}
