/*
 * Holds one page of order records as plain serializable data: a list of orders plus a block of
 * paging figures. Each ItemsBean carries one order's shops, delivery address, money figures, state
 * code and event times, and owns two lists, DetailBean for the ordered goods and ToolBean for
 * tools, while MetaBean holds the page counts. No method computes or checks anything; each
 * accessor reads or writes a single field, and most fields are public, so callers can bypass the
 * accessors. All five types implement Serializable and the nested ones are static, so a whole tree
 * can be written with Java serialization without pulling in an enclosing instance.
 */
package com.zensatia.purchaser.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so the default one is computed from
 * each class's shape, and adding, removing or retyping a field makes copies serialized earlier
 * fail to read back.
 */
public class OrderDetailsBean implements Serializable {

    /**
     * Starts as null and is never defaulted, so readers must handle null as well as an empty list.
     * Serialization succeeds only if the list object itself is serializable, as ArrayList is.
     */
    public List<ItemsBean> items;
    /**
     * Paging figures for the items above; like items, it stays null until set.
     */
    public MetaBean _meta;

    /**
     * Returns the stored list reference itself, not a copy, so edits made through it change this
     * bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public MetaBean get_meta() {
        return _meta;
    }

    public void set_meta(MetaBean meta) {
        this._meta = meta;
    }

    /**
     * One order. An unset int field reads as 0 and an unset String or List reads as null, so a
     * real 0 cannot be told apart from a missing value.
     */
    public static class ItemsBean implements Serializable {
        /**
         * id and supplier_shop_id have no accessors and are reached only as public fields.
         */
        public int id;
        public int supplier_shop_id;
        public String supplier_shop_avatar;
        public String order_number;
        /**
         * The order total is kept as text, unlike the int money fields below, so it must be parsed
         * before any arithmetic; nothing here ties it to goods_money_when_created or to the detail
         * lines.
         */
        public String goods_total;
        public String supplier_shop_name;
        public String purchaser_shop_name;
        public String purchaser_shop_phone;
        /**
         * The address parts from province down to village are separate strings, with the detail
         * line kept apart; nothing here joins them into one address.
         */
        public String purchaser_shop_province_name;
        public String purchaser_shop_city_name;
        public String purchaser_shop_district_name;
        public String purchaser_shop_village_name;
        public String purchaser_shop_town_name;
        public String purchaser_shop_detail_address;
        /**
         * Stored as an int, so amounts above 2147483647 cannot be held, unlike freight, which is a
         * long.
         */
        public int goods_money_when_created;
        public int goods_money_when_send_out; // 发货时金额
        public long freight;
        /**
         * Numeric state code; no value of it is interpreted anywhere in this class.
         */
        public int order_state;
        /**
         * Event times are raw strings; nothing here parses, validates or orders them, and an unset
         * time is simply null.
         */
        public String create_datetime;
        public String pay_datetime; // 付款时间
        public String confirm_send_datetime;
        public String cancel_datetime;
        public String received_datetime;
        public String return_apply_datetime;
        public String update_datetime;
        /**
         * Goods lines of this order; null until set, so check before iterating.
         */
        public List<DetailBean> detail;
        /**
         * Tool lines of the order, following the same null rule as detail.
         */
        public List<ToolBean> tool;
        /**
         * A second order identifier, held independently of order_number; neither is derived from
         * the other here.
         */
        public String order_num;
        public String pay_group_number;
        /**
         * Tool price as text. ToolBean entries carry only an id, a name and a count, so this
         * figure cannot be rebuilt from the tool list.
         */
        public String tool_price;
        /**
         * An int flag kept alongside the long freight amount; nothing here makes one depend on the
         * other.
         */
        public int is_fright;
        public String message;
        public String freight_message;
        public int discount_price;
        public int coupon_id; // 优惠劵id
        /**
         * Both activity_money and is_activity are strings, so callers compare text rather than a
         * number or a boolean.
         */
        public String activity_money;
        public String is_activity; //是否是活动
        public String integral; // 赠送积分


        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * coupon_id, discount_price, is_activity, activity_money, pay_group_number and goods_total
         * have getters only; code that writes them must use the public fields.
         */
        public int getCoupon_id() {
            return coupon_id;
        }


        public int getDiscount_price() {
            return discount_price;
        }

        public String getIs_activity() {
            return is_activity;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public String getFreight_message() {
            return freight_message;
        }

        public void setFreight_message(String freight_message) {
            this.freight_message = freight_message;
        }

        /**
         * Returns freight as a long. Adding it to an int amount widens the int, so 2000 + 500L
         * yields the long 2500.
         */
        public long getFreight() {
            return freight;
        }

        public void setFreight(long freight) {
            this.freight = freight;
        }

        public int getIs_fright() {
            return is_fright;
        }

        public void setIs_fright(int is_fright) {
            this.is_fright = is_fright;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getGoods_money_when_created() {
            return goods_money_when_created;
        }

        public void setGoods_money_when_created(int goods_money_when_created) {
            this.goods_money_when_created = goods_money_when_created;
        }

        public int getGoods_money_when_send_out() {
            return goods_money_when_send_out;
        }

        public void setGoods_money_when_send_out(int goods_money_when_send_out) {
            this.goods_money_when_send_out = goods_money_when_send_out;
        }


        public String getPay_datetime() {
            return pay_datetime;
        }

        public void setPay_datetime(String pay_datetime) {
            this.pay_datetime = pay_datetime;
        }

        public String getConfirm_send_datetime() {
            return confirm_send_datetime;
        }

        public void setConfirm_send_datetime(String confirm_send_datetime) {
            this.confirm_send_datetime = confirm_send_datetime;
        }

        public String getCancel_datetime() {
            return cancel_datetime;
        }

        public void setCancel_datetime(String cancel_datetime) {
            this.cancel_datetime = cancel_datetime;
        }

        public String getReceived_datetime() {
            return received_datetime;
        }

        public void setReceived_datetime(String received_datetime) {
            this.received_datetime = received_datetime;
        }

        public String getReturn_apply_datetime() {
            return return_apply_datetime;
        }

        public void setReturn_apply_datetime(String return_apply_datetime) {
            this.return_apply_datetime = return_apply_datetime;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }

        public void setCreate_datetime(String create_datetime) {
            this.create_datetime = create_datetime;
        }

        public String getUpdate_datetime() {
            return update_datetime;
        }

        public void setUpdate_datetime(String update_datetime) {
            this.update_datetime = update_datetime;
        }

        public String getSupplier_shop_name() {
            return supplier_shop_name;
        }

        public void setSupplier_shop_name(String supplier_shop_name) {
            this.supplier_shop_name = supplier_shop_name;
        }

        public String getSupplier_shop_avatar() {
            return supplier_shop_avatar;
        }

        public void setSupplier_shop_avatar(String supplier_shop_avatar) {
            this.supplier_shop_avatar = supplier_shop_avatar;
        }

        public String getPurchaser_shop_name() {
            return purchaser_shop_name;
        }

        public void setPurchaser_shop_name(String purchaser_shop_name) {
            this.purchaser_shop_name = purchaser_shop_name;
        }

        public String getPurchaser_shop_phone() {
            return purchaser_shop_phone;
        }

        public void setPurchaser_shop_phone(String purchaser_shop_phone) {
            this.purchaser_shop_phone = purchaser_shop_phone;
        }

        public String getPurchaser_shop_province_name() {
            return purchaser_shop_province_name;
        }

        public void setPurchaser_shop_province_name(String purchaser_shop_province_name) {
            this.purchaser_shop_province_name = purchaser_shop_province_name;
        }

        public String getPurchaser_shop_city_name() {
            return purchaser_shop_city_name;
        }

        public void setPurchaser_shop_city_name(String purchaser_shop_city_name) {
            this.purchaser_shop_city_name = purchaser_shop_city_name;
        }

        public String getPurchaser_shop_district_name() {
            return purchaser_shop_district_name;
        }

        public void setPurchaser_shop_district_name(String purchaser_shop_district_name) {
            this.purchaser_shop_district_name = purchaser_shop_district_name;
        }

        public String getPurchaser_shop_town_name() {
            return purchaser_shop_town_name;
        }

        public void setPurchaser_shop_town_name(String purchaser_shop_town_name) {
            this.purchaser_shop_town_name = purchaser_shop_town_name;
        }

        public String getPurchaser_shop_village_name() {
            return purchaser_shop_village_name;
        }

        public void setPurchaser_shop_village_name(String purchaser_shop_village_name) {
            this.purchaser_shop_village_name = purchaser_shop_village_name;
        }

        public String getPurchaser_shop_detail_address() {
            return purchaser_shop_detail_address;
        }

        public void setPurchaser_shop_detail_address(String purchaser_shop_detail_address) {
            this.purchaser_shop_detail_address = purchaser_shop_detail_address;
        }


        /**
         * Hands back the stored reference, so adding or removing lines through it changes this
         * order in place.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public List<ToolBean> getTool() {
            return tool;
        }

        public void setTool(List<ToolBean> tool) {
            this.tool = tool;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getTool_price() {
            return tool_price;
        }

        public void setTool_price(String tool_price) {
            this.tool_price = tool_price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getPay_group_number() {
            return pay_group_number;
        }

        public String getGoods_total() {
            return goods_total;
        }

        /**
         * One tool line whose three fields are all private and reached only through the accessors;
         * it is the one bean here with no public fields.
         */
        public static class ToolBean implements Serializable {
            private int id;
            private String tool_name;
            private int tool_count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTool_name() {
                return tool_name;
            }

            public void setTool_name(String tool_name) {
                this.tool_name = tool_name;
            }

            public int getTool_count() {
                return tool_count;
            }

            public void setTool_count(int tool_count) {
                this.tool_count = tool_count;
            }
        }

        /**
         * One goods line of an order. It holds ids linking the line to both shops and to the
         * goods, a name, images, a unit, counts and prices at order time and at send-out, and
         * flags and bonus points. Only num and integral have setters; the rest have getters or
         * nothing.
         */
        public static class DetailBean implements Serializable {
            public int id;
            public int supplier_shop_id;
            public int purchaser_shop_id;
            public int goods_id;
            public String goods_name;
            /**
             * Full image list, kept apart from the single goods_thumb_image string; null until
             * set.
             */
            public List<String> goods_image;
            public String goods_unit;
            /**
             * Count and price at order time. The _when_send_out pair below holds the same two
             * figures as of sending, and nothing here reconciles the two pairs.
             */
            public int goods_count;
            public int goods_price;
            public int goods_count_when_send_out;
            public int goods_price_when_send_out;
            /**
             * Private, with a getter and no setter, so outside this class it can be filled only by
             * reflection or deserialization; the same holds for goods_price_discount.
             */
            private int goods_original_price;
            private int goods_price_discount;
            public String update_datetime;
            public String create_datetime;
            /**
             * Int flags where unset reads as 0; no other value of them is interpreted here.
             */
            public int is_comment;
            public int is_delete;
            public String goods_thumb_image;
            public String goods_specification;
            /**
             * A long quantity with its own setter, separate from the int goods_count fields.
             */
            public long num;
            public String integral; // 赠送积分

            /**
             * Per-line points as text, separate from the order-level integral; nothing here adds
             * the lines up into the order value.
             */
            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public long getNum() {
                return num;
            }

            public void setNum(long num) {
                this.num = num;
            }

            public int getId() {
                return id;
            }

            public int getSupplier_shop_id() {
                return supplier_shop_id;
            }

            public int getPurchaser_shop_id() {
                return purchaser_shop_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public List<String> getGoods_image() {
                return goods_image;
            }

            public String getGoods_unit() {
                return goods_unit;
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

            public int getGoods_original_price() {
                return goods_original_price;
            }

            public int getGoods_price_discount() {
                return goods_price_discount;
            }

            public String getCreate_datetime() {
                return create_datetime;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public String getGoods_specification() {
                return goods_specification;
            }

            /**
             * Reads goods_thumb_image under the shorter name getThumb_image, so JavaBeans tools
             * that derive property names from getters see it as thumb_image, not
             * goods_thumb_image.
             */
            public String getThumb_image() {
                return goods_thumb_image;
            }
        }
    }

    /**
     * Paging figures: total records, page count, current page and page size. Each is an int that
     * defaults to 0 and is stored as given, with no check that the figures agree with one another.
     */
    public static class MetaBean implements Serializable {
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int totalCount;
        public int pageCount;
        public int currentPage;
        public int perPage;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPerPage() {
            return perPage;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }
    }
}
