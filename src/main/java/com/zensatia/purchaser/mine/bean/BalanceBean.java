package com.zensatia.purchaser.mine.bean;

/**
 * The shop's balance and points.
 */
public class BalanceBean {
    public String balance; // 余额, fen as a digit string
    public String integral; // 积分

    public String getBalance() {
        return balance;
    }

    public String getIntegral() {
        return integral;
    }
}
