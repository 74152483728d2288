package com.zensatia.purchaser.mine.bean;

import com.zensatia.purchaser.order.bean.OrderDetailsBean;

import java.util.List;

/**
 * One page of the points log.
 */
public class IntegralLogBean {
    public List<Item> items;
    public OrderDetailsBean.MetaBean _meta;

    public List<Item> getItems() {
        return items;
    }

    public OrderDetailsBean.MetaBean get_meta() {
        return _meta;
    }

    /**
     * One change of points: integral is signed text such as "+100" or "-50".
     */
    public static class Item {
        public int id;
        public String remark;
        public String integral;
        public String create_datetime;

        public String getRemark() {
            return remark;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }
    }
}
