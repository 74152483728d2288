/*
 * Holds one page of points goods as parsed from a reply: the items list plus the paging meta type
 * shared with OrderDetailsBean. Fields are public and have getters only, so the parser fills them
 * directly and nothing here checks or converts them.
 */
package com.zensatia.purchaser.mine.bean;

import com.zensatia.purchaser.order.bean.OrderDetailsBean;

import java.util.List;

/**
 * One page of points goods.
 */
public class IntegralGoodsBean {
    public List<Item> items;
    /**
     * Paging info reuses OrderDetailsBean.MetaBean, so any change to that class changes this
     * page's meta as well.
     */
    public OrderDetailsBean.MetaBean _meta;

    public List<Item> getItems() {
        return items;
    }

    public OrderDetailsBean.MetaBean get_meta() {
        return _meta;
    }

    /**
     * One points goods. integral is its cost in points; price is its money value in fen.
     */
    public static class Item {
        public int id;
        public String name;
        public String thumb_image;
        /**
         * Kept as text, so callers must parse it before comparing it with a balance of points.
         */
        public String integral;
        public int stock_count;
        /**
         * Also text, and in fen, so "1250" is 12.50 in money.
         */
        public String price;
        public String unit;
        public int least_buy_count;
        public String content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public String getIntegral() {
            return integral;
        }

        public int getStock_count() {
            return stock_count;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getLeast_buy_count() {
            return least_buy_count;
        }

        public String getContent() {
            return content;
        }
    }
}
