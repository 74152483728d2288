/*
 * Logs a user in with a phone number and password, then stores the returned token and shop data in
 * preferences, registers a push alias and tags, and opens MainActivity. OnClick validates the
 * input with IsSubmit and CommonUtil.isMobile before login sends the request. The response
 * callback writes shop preferences and configures push only when the reply contains a shop. The
 * eye checkbox toggles whether the password is shown. When the screen is launched with extras
 * whose status is 0, a prompt appears once on window focus, and its button clears the push
 * registration and the stored login values.
 */
package com.zensatia.purchaser.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArraySet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.MyIntent;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.zensatia.purchaser.MainActivity;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.dialog.PwPrompt;
import com.zensatia.purchaser.jpush.JPushUtils;
import com.zensatia.purchaser.mine.bean.LoginBean;
import com.zensatia.purchaser.mine.model.MineModel;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BActivity {

    @BindView(R.id.edit_login_account)
    EditText edit_account;

    @BindView(R.id.edit_login_pwd)
    EditText edit_pwd;

    @BindView(R.id.checkbox_login_eye)
    CheckBox checkBox;

    @BindView(R.id.iv_login_submit)
    ImageView iv_submit;

    @BindBitmap(R.mipmap.login_btn_sign)
    Bitmap btn_sign;

    @BindBitmap(R.mipmap.login_btn_unsign)
    Bitmap btn_unsign;

    /**
     * Keeps the re-login prompt to a single showing, because onWindowFocusChanged runs each time
     * the window gains or loses focus.
     */
    private Boolean isShow = false;
    /**
     * Extras from the launching intent, read in onWindowFocusChanged; null when no extras were
     * passed.
     */
    Bundle bundle;

    @Override
    protected void initView() {
        setTitle("", false, false);
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // When checked, the password is shown as plain text; when unchecked, it is masked again.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        });
    }

    @OnClick({R.id.tv_login_pwd, R.id.tv_regist, R.id.iv_login_submit, R.id.close_login})
    public void OnClick(View view) {
        String account = edit_account.getText().toString();

        switch (view.getId()) {
            case R.id.tv_login_pwd:
                new MyIntent(this, FindPwdActivity.class);
                break;
            case R.id.tv_regist:
                new MyIntent(this, RegistActivity.class);
                break;
            case R.id.iv_login_submit:
                // Checks run in order: IsSubmit requires both fields non-empty and a password of 6
                // to 16 characters, then the account must pass CommonUtil.isMobile. Each failure
                // shows a toast and sends no request.
                if (!IsSubmit())
                    return;
                if (!CommonUtil.isMobile(account)) {
                    Toasty.normal(this, "手机号或邮箱格式不正确").show();
                } else
                    login();
                break;
            case R.id.close_login:
                finish();
        }
    }

    private void login() {
        // The loading dialog is dismissed on every callback path: success with status 0, a
        // non-zero status, and error.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", edit_account.getText().toString());
        map.put("password", edit_pwd.getText().toString());
        MineModel.login(map, new BaseObserver<BaseEntry<LoginBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<LoginBean> loginBeanBaseEntry) {
                dismissLoadingDialog();
                // The server message is toasted whatever the status is.
                showToast(loginBeanBaseEntry.getMsg());
                if (loginBeanBaseEntry.getStatus() == 0) {
                    // A status 0 reply without data is reported as a network error, and the
                    // callback returns before anything is stored or any screen changes.
                    if (loginBeanBaseEntry.getData() == null) {
                        Toasty.normal(LoginActivity.this, "网络错误").show();
                        return;
                    }
                    PreferenceUtil.getInstance().saveData("token", loginBeanBaseEntry.getData()
                            .getToken());
                    PreferenceUtil.getInstance().saveData("is_setpwd", "1");
                    // Without a shop, only the token and is_setpwd are stored, shop_is_review is
                    // blanked, and all push setup is skipped.
                    if (loginBeanBaseEntry.getData().getShop() != null) {
                        PreferenceUtil.getInstance().saveData("shop_id",
                                loginBeanBaseEntry.getData().getShop().getId());
                        PreferenceUtil.getInstance().saveData("create_time", loginBeanBaseEntry.getData().getShop().getCreate_datetime());
                        PreferenceUtil.getInstance().saveData("shop_is_review", loginBeanBaseEntry.getData().getShop().getIs_review());
                        PreferenceUtil.getInstance().saveData("is_recharge_member", loginBeanBaseEntry.getData().getShop().getIs_recharge_member());

                        // A failure reason is saved only when the review value is "2" and the
                        // reason is non-empty; otherwise any fail_reason stored earlier stays as
                        // it was.
                        if (loginBeanBaseEntry.getData().getShop().getIs_review().equals("2")) {
                            if (!TextUtils.isEmpty(loginBeanBaseEntry.getData().getShop().getReview_fail_reason())) {
                                PreferenceUtil.getInstance().saveData("fail_reason", loginBeanBaseEntry.getData().getShop().getReview_fail_reason());
                            }
                        }
                        // An empty withdraw flag is stored as "0"; for example, "" becomes "0",
                        // while "1" is stored unchanged.
                        PreferenceUtil.getInstance().saveData("is_reflect", TextUtils.isEmpty(loginBeanBaseEntry.getData().getShop().getIs_withdraw_member()) ? "0" : loginBeanBaseEntry.getData().getShop().getIs_withdraw_member());

                        JPushUtils.init(LoginActivity.this);
                        JPushUtils.resumePush(LoginActivity.this);
                        // The push alias is set to the shop id, the same value saved as shop_id
                        // above.
                        JPushUtils.setAlias(LoginActivity.this, loginBeanBaseEntry.getData().getShop().getId());

                        // The tag set holds "2" plus the shop's five region ids. ArraySet drops
                        // duplicates, so two equal ids produce a single tag.
                        Set<String> set = new ArraySet<>();
                        set.add("2");
                        // 绑定省市区乡镇代码
                        set.add(loginBeanBaseEntry.getData().getShop().getProvince_id());
                        set.add(loginBeanBaseEntry.getData().getShop().getCity_id());
                        set.add(loginBeanBaseEntry.getData().getShop().getDistrict_id());
                        set.add(loginBeanBaseEntry.getData().getShop().getTown_id());
                        set.add(loginBeanBaseEntry.getData().getShop().getVillage_id());
                        JPushUtils.setTags(LoginActivity.this, 0, set);

                        JPushUtils.initCrash(getApplication());
                        //启动异常日志。
                        JPushUtils.openCrashlog(getApplication());
                    } else {
                        PreferenceUtil.getInstance().saveData("shop_is_review", "");
                    }
                    // Opens MainActivity, reports result 1 to any caller that started this screen
                    // for a result, and finishes so that back does not return to login.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    setResult(1);
                    finish();
                } else {
                    dismissLoadingDialog();
                    LogUtil.e(loginBeanBaseEntry.getMsg());
                }
            }

            @Override
            protected void onError(Exception throwable) {
                dismissLoadingDialog();
                // Only UnknownHostException produces a toast; other errors are only printed.
                if (throwable instanceof UnknownHostException) {
                    Toasty.normal(LoginActivity.this, "网络错误").show();
                }
                throwable.printStackTrace();
            }
        });
    }


    // 判断账号密码格式
    private boolean IsSubmit() {
        // For example, a 5-character password is rejected, 6 and 16 characters pass, and 17 is
        // rejected. If either field is empty, the empty-field message is shown instead.
        String account = edit_account.getText().toString();
        String pwd = edit_pwd.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            if (pwd.length() < 6 || pwd.length() > 16) {
                //密码必须是6到16位
                Toasty.normal(LoginActivity.this, "密码必须是6到16位").show();
            } else
                return true;
        } else {
            Toasty.normal(LoginActivity.this, "账号或密码不能为空").show();
        }
        return false;
    }

    /**
     * 清理token 弹框
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bundle.getInt returns 0 when the key is absent, so any non-null extras without a status
        // entry also bring up the prompt. The button removes the alias and tags and blanks token,
        // shop_id, shop_is_review and is_recharge_member; other values saved by login remain.
        if (bundle != null && bundle.getInt("status") == 0 && !isShow) {
            isShow = true;
            new PwPrompt(this, "重新登录", "知道了", v -> {
                JPushUtils.delAlias(LoginActivity.this);
                JPushUtils.clearTags(LoginActivity.this, 0);
                PreferenceUtil.getInstance().saveData("token", "");
                PreferenceUtil.getInstance().saveData("shop_id", "");
                PreferenceUtil.getInstance().saveData("shop_is_review", "");
                PreferenceUtil.getInstance().saveData("is_recharge_member", "");
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }
}
