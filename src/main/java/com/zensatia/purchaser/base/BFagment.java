/*
 * Gives fragments a common setup: a subclass supplies a layout id and three setup hooks, and the
 * hooks run once the view exists. It also offers an empty-state wrapper for one view and shared
 * loading-dialog calls.
 */
package com.zensatia.purchaser.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zensatia.purchaser.loading.LoadingUtil;

/**
 * Base fragment: inflates getLayout(), then runs initView (getView() is set by then), initData and
 * initEvent.
 */
public abstract class BFagment extends Fragment {
    /**
     * null until setViewStatus is called.
     */
    protected StatusLayoutManager statusLayoutManager;

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * Builds statusLayoutManager around v; a click on its empty layout calls setOnEmptyChildClick.
     */
    protected void setViewStatus(View v) {
        // The wrapped view must already have a parent, because the manager moves it into a frame;
        // so call this from initView or later.
        statusLayoutManager = new StatusLayoutManager(v, this::setOnEmptyChildClick);
    }

    /**
     * Does nothing by default; subclasses override it to react to taps on the empty layout.
     */
    protected void setOnEmptyChildClick(View v) {
    }

    public void showLoadingDialog() {
        // Uses LoadingUtil's single dialog, so this replaces any loading dialog that is already
        // showing, from any screen.
        LoadingUtil.show(this);
    }

    public void dismissLoadingDialog() {
        LoadingUtil.dismiss();
    }
}
