/*
 * Holds the parsed sign-in reply: a token string and a nested shop record in which every field is
 * a String, ids and flags included. Callers read both only through getters; nothing here validates
 * or converts them.
 */
package com.zensatia.purchaser.mine.bean;

/**
 * Sign-in reply: the session token and the signed-in shop.
 */
public class LoginBean {
    public String token;
    /**
     * The field's type is the nested class shop below, written in lower case.
     */
    public shop shop;

    public String getToken() {
        return token;
    }

    public shop getShop() {
        return shop;
    }

    /**
     * is_review "2" means the review failed, with review_fail_reason. The region ids become push
     * tags.
     */
    public static class shop {
        public String id;
        public String create_datetime;
        /**
         * A text flag, so it has to be compared as the string "2", not as a number.
         */
        public String is_review;
        public String review_fail_reason;
        public String is_recharge_member;
        public String is_withdraw_member;
        /**
         * The five region ids are strings from province down to village, and any of them may be
         * empty or null.
         */
        public String province_id;
        public String city_id;
        public String district_id;
        public String town_id;
        public String village_id;

        public String getId() {
            return id;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }

        public String getIs_review() {
            return is_review;
        }

        public String getReview_fail_reason() {
            return review_fail_reason;
        }

        public String getIs_recharge_member() {
            return is_recharge_member;
        }

        public String getIs_withdraw_member() {
            return is_withdraw_member;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getTown_id() {
            return town_id;
        }

        public String getVillage_id() {
            return village_id;
        }
    }
}
