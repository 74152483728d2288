package com.zensatia.purchaser.event;

/**
 * Asks listeners to update the order badges.
 */
public class OrderNumEvent {
    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
