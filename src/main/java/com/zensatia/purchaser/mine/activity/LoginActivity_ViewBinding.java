/*
 * Binds LoginActivity's input fields, checkbox and submit image to views under a source view,
 * routes clicks on the submit, forgot-password, register and close views to its OnClick, and
 * decodes the activity's two button bitmaps from resources. The constructor keeps a reference to
 * each clickable view so that unbind can remove their listeners. unbind also nulls the view fields
 * and may be called only once.
 */
package com.zensatia.purchaser.mine.activity;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View submitView;

  private View loginPwdView;

  private View registView;

  private View closeView;

  /**
   * Searches from the window's decor view, so the layout must already be set when this constructor
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'edit_account'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'edit_pwd'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_login_eye, "field 'checkBox'", CheckBox.class);
    // The submit view is looked up once and used for both the field and the listener; the message
    // names both and appears in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_login_submit, "field 'iv_submit' and method 'OnClick'");
    target.iv_submit = Utils.castView(view, R.id.iv_login_submit, "field 'iv_submit'", ImageView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The forgot-password, register and close views have click bindings only and no activity
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'OnClick'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'OnClick'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_login, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });

    // Both bitmaps are decoded through the source view's context resources; unbind leaves them on
    // the activity and clears only the view fields.
    Resources res = source.getContext().getResources();
    target.btn_sign = BitmapFactory.decodeResource(res, R.mipmap.login_btn_sign);
    target.btn_unsign = BitmapFactory.decodeResource(res, R.mipmap.login_btn_unsign);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_account = null;
    target.edit_pwd = null;
    target.checkBox = null;
    target.iv_submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    registView.setOnClickListener(null);
    registView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
