package com.zensatia.purchaser.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.library.util.Toasty;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.loading.LoadingUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: a title bar (back arrow, title) above getLayout(). After binding the views it runs
 * initView, initData and initEvent; the bound views are released in onDestroy.
 */
public abstract class BActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private StatusLayoutManager statusLayoutManager;

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        getLayoutInflater().inflate(getLayout(), (ViewGroup) findViewById(R.id.base_content), true);
        findViewById(R.id.base_back).setOnClickListener(v -> finish());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * showBar false hides the whole title bar; showBack false hides the back arrow.
     */
    public void setTitle(String title, boolean showBar, boolean showBack) {
        ((TextView) findViewById(R.id.base_title)).setText(title);
        findViewById(R.id.base_title_bar).setVisibility(showBar ? View.VISIBLE : View.GONE);
        findViewById(R.id.base_back).setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleBarColor(int color) {
        findViewById(R.id.base_title_bar).setBackgroundColor(color);
    }

    /**
     * Lets v be swapped with the empty layout through getStatusLayoutManager().
     */
    protected void setViewStatus(View v) {
        statusLayoutManager = new StatusLayoutManager(v, null);
    }

    public StatusLayoutManager getStatusLayoutManager() {
        return statusLayoutManager;
    }

    public void showLoadingDialog() {
        LoadingUtil.show(this);
    }

    public void dismissLoadingDialog() {
        LoadingUtil.dismiss();
    }

    public void showToast(String s) {
        Toasty.normal(this, s).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
