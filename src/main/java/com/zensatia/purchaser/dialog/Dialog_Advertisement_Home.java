/*
 * Shows a full-screen popup over a translucent dark backdrop, with a banner of advertisement
 * images, as soon as the popup is constructed. Tapping an image reports its position to the
 * listener and closes the popup. The close button only closes it. The banner data and the listener
 * come from the constructor.
 */
package com.zensatia.purchaser.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.DisplayUtil;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.home.bean.HomeAdverisementBean;

import java.util.List;

public class Dialog_Advertisement_Home extends PopupWindow {

    @BindView(R.id.home_advertisement_bga)
    BGABanner bgaBanner;
    private Context mContext;
    private setOnDialogClickListener setOnDialogClickListener;
    List<HomeAdverisementBean> bannerBeans;

    public Dialog_Advertisement_Home(Context context,List<HomeAdverisementBean> bannerBeans, setOnDialogClickListener setOnDialogClickListener) {
        super(context);
        mContext = context;
        this.setOnDialogClickListener = setOnDialogClickListener;
        this.bannerBeans=bannerBeans;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View v = inflater.inflate(R.layout.dialog_home_aty, null);

        // Binding must come before setAdapter, because bgaBanner is only assigned by it.
        ButterKnife.bind(this, v);

        // Each banner page is an ImageView padded 54dp on both sides and loaded from the item's
        // image with corner radius 20. position is the item's index in bannerBeans, so the second
        // image reports 1.
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeAdverisementBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, HomeAdverisementBean model, int position) {

                itemView.setPadding(DisplayUtil.dip2px(mContext,54),0,DisplayUtil.dip2px(mContext,54),0);
                GlideUtil.ShowRoundImage(mContext,model.getImage(),itemView,20);
                // The listener runs before dismiss, so the popup is still showing while it runs.
                itemView.setOnClickListener(view -> {
                    setOnDialogClickListener.onClick(view,position);
                    Dialog_Advertisement_Home.this.dismiss();

                });


            }
        });
        // The data is set after the adapter, so the adapter fills each page.
        bgaBanner.setData(bannerBeans, null);
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key input such as the back key.
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x50000000);//设置pop窗口背景颜色为半透明
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.pupopWindowAnimation);
        // Showing inside the constructor means creating an instance displays it at once, centred
        // with no offset.
        showAtLocation(v, Gravity.CENTER, 0, 0);

    }



    /**
     * Only the close id is bound to this method, so the default branch is not reached through the
     * binding.
     */
    @OnClick(R.id.home_advertisement_close)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.home_advertisement_close:
                this.dismiss();
                break;
            default:
                break;

        }

    }

    public interface setOnDialogClickListener {
        void onClick(View view,int position);

    }

}
