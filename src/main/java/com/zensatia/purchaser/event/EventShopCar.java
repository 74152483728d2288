package com.zensatia.purchaser.event;

/**
 * Posted when the cart changed (an order was submitted); MainActivity reloads the cart on it.
 */
public class EventShopCar {
    private String msg;

    public EventShopCar(String msg) {
        this.msg = msg;
    }
}
