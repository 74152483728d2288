/*
 * Fills BActivity's four hooks with the shared plain layout and a 找回密码 title set in initView;
 * initData and initEvent are empty, so the screen loads nothing and handles no input.
 */
package com.zensatia.purchaser.mine.activity;

import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;

/**
 * 找回密码: a titled screen, opened from the sign-in screen.
 */
public class FindPwdActivity extends BActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        setTitle("找回密码", true, true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
