package com.zensatia.purchaser.fragment.bean;

import com.zensatia.purchaser.bean.FullReduceBean;

import java.util.List;

/**
 * The cart: one entry per supplier with its goods lines. check is local (the check boxes).
 */
public class GoodCartsBean {
    public List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    /**
     * One supplier. is_shop_activity "1" means it has 满减 tiers (fullreduce).
     */
    public static class ItemsDTO {
        public String supplier_name;
        public String shop_avatar;
        public String is_shop_activity;
        public FullReduceBean fullreduce;
        public List<GoodsDTO> goods;
        public boolean check;

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getShop_avatar() {
            return shop_avatar;
        }

        public String getIs_shop_activity() {
            return is_shop_activity;
        }

        public FullReduceBean getFullreduce() {
            return fullreduce;
        }

        public List<GoodsDTO> getGoods() {
            return goods;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * One cart line: id is the cart line id (sent to confrim_order), price the unit price in
     * fen.
     */
    public static class GoodsDTO {
        public int id;
        public int goods_id;
        public String name;
        public String image;
        public String unit;
        public int price;
        public int num;
        public boolean check;

        public int getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
