package com.zensatia.purchaser.mine.bean;

/**
 * A points goods category; its id is sent back as category_id.
 */
public class IntegralGoodsCategoryBean {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
