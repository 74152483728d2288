package com.zensatia.purchaser.shopcart.bean;

import java.util.List;

/**
 * Order preview, for goods bought at once (goodsBuy) or for cart lines (confrim_order). Amounts
 * are fen: money is the goods total after activities, first_money before; firight is the base
 * freight, charged when first_fright is 1. Points orders carry their cost in integral.
 */
public class ConfirmeOrderBean {
    public shop shop;
    public List<GoodsBean> goods;
    public List<FreightBean> freight; // 可选运费
    public String message; // 运费说明
    public int first_fright;
    public int firight;
    public int first_money;
    public int money;
    public String integral;
    public int is_coupon; // 可用优惠券张数

    public shop getShop() {
        return shop;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<FreightBean> getFreight() {
        return freight;
    }

    public String getMessage() {
        return message;
    }

    public int getFirst_fright() {
        return first_fright;
    }

    public int getFiright() {
        return firight;
    }

    public int getFirst_money() {
        return first_money;
    }

    public int getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    /**
     * The buying shop and its delivery address.
     */
    public static class shop {
        public String shop_name;
        public String shop_phone;
        public String province_name;
        public String city_name;
        public String district_name;
        public String town_name;
        public String detail_address;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getTown_name() {
            return town_name;
        }

        public String getDetail_address() {
            return detail_address;
        }
    }

    /**
     * One supplier group. remake is the buyer's remark typed on the screen, sent with the order.
     */
    public static class GoodsBean {
        public int shop_id;
        public String supplier_name;
        public String shop_avatar;
        public String activity_money; // 满减金额
        public String remake;
        public List<GoodsItemBean> goods;

        public int getShop_id() {
            return shop_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getShop_avatar() {
            return shop_avatar;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public String getRemake() {
            return remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }

        public List<GoodsItemBean> getGoods() {
            return goods;
        }

        /**
         * One goods line: id is the goods id, price its unit price in fen, integral its unit
         * cost in points.
         */
        public static class GoodsItemBean {
            public int id;
            public String name;
            public List<String> image;
            public String unit;
            public int price;
            public int num;
            public String integral;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<String> getImage() {
                return image;
            }

            public String getUnit() {
                return unit;
            }

            public int getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }

    /**
     * An extra freight option (e.g. 加急) whose price adds to the base freight; check is local.
     */
    public static class FreightBean {
        public String id;
        public String name;
        public int price;
        public boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
