/*
 * Holds one page of orders as parsed from a reply, with paging meta borrowed from
 * OrderDetailsBean. Each order nests its lines in detail, and both levels carry money in fen, some
 * as ints and some as strings, so the strings must be converted before any sum. Fields are public
 * and have getters only.
 */
package com.zensatia.purchaser.order.bean;

import java.util.List;

/**
 * One page of orders for the order lists.
 */
public class OrderBean {
    /**
     * One entry for each order on this page; the list may be empty on the last page.
     */
    public List<ItemsBean> items;
    public OrderDetailsBean.MetaBean _meta;

    public List<ItemsBean> getItems() {
        return items;
    }

    public OrderDetailsBean.MetaBean get_meta() {
        return _meta;
    }

    /**
     * One order. Amounts are fen: ints, except freight and first_money, which are digit strings
     * and may be empty.
     */
    public static class ItemsBean {
        public int id;
        public String supplier_shop_name;
        public String supplier_shop_avatar;
        public String pay_group_number;
        public int order_state;
        /**
         * An int flag compared by value, unlike the text flags in LoginBean.
         */
        public int is_fright; // 2 = 加急
        public int tool_price;
        /**
         * Being text, freight needs an empty check and parsing before it can be added to the int
         * amounts.
         */
        public String freight;
        public String first_money; // 原价
        public int goods_money_when_created;
        /**
         * The difference from goods_money_when_created is the change at send-out, so 1000 when
         * created and 1200 when sent out gives 200 fen more.
         */
        public int goods_money_when_send_out; // 发货时金额
        /**
         * May hold several lines, and OrderItemAdapter shows one picture for each entry.
         */
        public List<DetailBean> detail;

        public int getId() {
            return id;
        }

        public String getSupplier_shop_name() {
            return supplier_shop_name;
        }

        public String getSupplier_shop_avatar() {
            return supplier_shop_avatar;
        }

        public String getPay_group_number() {
            return pay_group_number;
        }

        public int getOrder_state() {
            return order_state;
        }

        public int getIs_fright() {
            return is_fright;
        }

        public int getTool_price() {
            return tool_price;
        }

        public String getFreight() {
            return freight;
        }

        public String getFirst_money() {
            return first_money;
        }

        public int getGoods_money_when_created() {
            return goods_money_when_created;
        }

        public int getGoods_money_when_send_out() {
            return goods_money_when_send_out;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * One line of the order: count and price when ordered and when sent out.
         */
        public static class DetailBean {
            public String goods_name;
            public String goods_unit;
            public String goods_specification;
            public String goods_thumb_image;
            public int goods_count;
            /**
             * An int in fen, so 250 means 2.50.
             */
            public int goods_price;
            /**
             * Counts and prices are stored both at ordering and at send-out and may differ, for
             * example 5 ordered but 4 sent.
             */
            public int goods_count_when_send_out;
            public int goods_price_when_send_out;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public String getGoods_specification() {
                return goods_specification;
            }

            public String getGoods_thumb_image() {
                return goods_thumb_image;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public int getGoods_price() {
                return goods_price;
            }

            public int getGoods_count_when_send_out() {
                return goods_count_when_send_out;
            }

            public int getGoods_price_when_send_out() {
                return goods_price_when_send_out;
            }
        }
    }
}
