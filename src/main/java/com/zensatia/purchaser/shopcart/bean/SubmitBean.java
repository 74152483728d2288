package com.zensatia.purchaser.shopcart.bean;

/**
 * One order made by a submit.
 */
public class SubmitBean {
    public int id;

    public int getId() {
        return id;
    }
}
