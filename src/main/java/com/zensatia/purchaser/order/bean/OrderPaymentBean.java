package com.zensatia.purchaser.order.bean;

import java.util.List;

/**
 * Unpaid orders grouped by payment: one group may hold several orders (order_id_list).
 */
public class OrderPaymentBean {

    /**
     * money, freight and first_money are fen as digit strings and may be empty.
     */
    public static class ItemsDTO {
        public int id;
        public String order_title;
        public int goods_class; // 商品种数
        public String money;
        public String freight;
        public String first_money;
        public String pay_group_number;
        public String create_datetime; // yyyy-MM-dd HH:mm:ss
        public List<String> order_image;
        public List<String> order_id_list;

        public int getId() {
            return id;
        }

        public String getOrder_title() {
            return order_title;
        }

        public int getGoods_class() {
            return goods_class;
        }

        public String getMoney() {
            return money;
        }

        public String getFreight() {
            return freight;
        }

        public String getFirst_money() {
            return first_money;
        }

        public String getPay_group_number() {
            return pay_group_number;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }

        public List<String> getOrder_image() {
            return order_image;
        }

        public List<String> getOrder_id_list() {
            return order_id_list;
        }
    }
}
