package com.zensatia.purchaser.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zensatia.purchaser.R;

/**
 * Switches a content view with an empty layout in its place. The content is moved into a frame
 * that takes its place and size in the parent, so the content must have a parent.
 */
public class StatusLayoutManager {
    private final View content;
    private final View emptyLayout;

    public StatusLayoutManager(View content, View.OnClickListener onEmptyClick) {
        this.content = content;
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        FrameLayout frame = new FrameLayout(content.getContext());
        parent.removeViewAt(index);
        parent.addView(frame, index, content.getLayoutParams());
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout = LayoutInflater.from(content.getContext()).inflate(R.layout.base_status_empty, frame, false);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setOnClickListener(onEmptyClick);
        frame.addView(emptyLayout);
    }

    public void showEmptyLayout() {
        content.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void showSuccessLayout() {
        emptyLayout.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Holds ImageView R.id.tv_empty and TextView R.id.tv_empty_title.
     */
    public View getEmptyLayout() {
        return emptyLayout;
    }
}
