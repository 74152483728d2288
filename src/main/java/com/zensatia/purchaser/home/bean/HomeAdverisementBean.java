package com.zensatia.purchaser.home.bean;

/**
 * One home advertisement picture.
 */
public class HomeAdverisementBean {
    public String image;

    public String getImage() {
        return image;
    }
}
