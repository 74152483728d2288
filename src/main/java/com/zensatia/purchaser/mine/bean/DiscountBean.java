package com.zensatia.purchaser.mine.bean;

import java.util.List;

/**
 * The shop's coupons.
 */
public class DiscountBean {
    public List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    /**
     * One coupon: subPrice fen off when the amount reaches couponMinPrice fen. Id 0 stands for "no
     * coupon".
     */
    public static class ItemsDTO {
        public int couponId;
        public int couponMinPrice;
        public int subPrice;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getCouponMinPrice() {
            return couponMinPrice;
        }

        public void setCouponMinPrice(int couponMinPrice) {
            this.couponMinPrice = couponMinPrice;
        }

        public int getSubPrice() {
            return subPrice;
        }

        public void setSubPrice(int subPrice) {
            this.subPrice = subPrice;
        }
    }
}
