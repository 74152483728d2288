/*
 * Offers a full-width dialog pinned to the bottom of the screen for choosing how many of a goods
 * item to buy. It shows the picture, the formatted price and the stock, and keeps the chosen count
 * in num. The plus and minus buttons move num by one within least_buy_count and stock, typing
 * overwrites it freely, and confirm passes it to the listener only after both bounds are checked.
 * All goods values must come through the constructor before onCreateDialog reads them.
 */
package com.zensatia.purchaser.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.util.Toasty;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;

/**
 * Bottom dialog for picking a count between least_buy_count and stock. It differs from the points
 * dialog only in layout, button text and price formatting.
 */
public class Detail_addcommodityDialog extends DialogFragment {
    String img = "",price="",unit="";
    /**
     * least_buy_count sets the starting count and the lower bound; stock is the upper bound and
     * appears in the stock line; type 1 selects the buy-now button style.
     */
    long stock=0,type=0,least_buy_count=1;
    @BindView(R.id.dialog_add_commodity_pic)
    ImageView dialog_add_commodity_pic;
    @BindView(R.id.dialog_add_commodity_money)
    TextView dialog_add_commodity_money;
    @BindView(R.id.dialog_add_commodity_stock)
    TextView dialog_add_commodity_stock;
    @BindView(R.id.dialog_add_reduce)
    ImageView dialog_add_reduce;
    @BindView(R.id.dialog_add_num)
    EditText dialog_add_num;
    @BindView(R.id.dialog_add_plus)
    ImageView dialog_add_plus;
    @BindView(R.id.dialog_add_add)
    TextView dialog_add_add;
    @BindView(R.id.dialog_view)
    View dialog_view;
    OnClickListener onClickListener;
    /**
     * Shared by the buttons, the watcher and the confirm check; it holds whichever value was set
     * last.
     */
    long num=1;


    /**
     * The fragment manager recreates the dialog with this one after a rotation or a restore. The
     * goods and the listener are not kept, so the recreated dialog shows stock 0 and refuses
     * every count until it is closed.
     */
    public Detail_addcommodityDialog() {
    }

    /**
     * Arguments are stored as given. With stock 0 and least_buy_count 1 the dialog opens at 1 and
     * confirm never succeeds: 1 fails the stock check and 0 fails the minimum check.
     */
    public Detail_addcommodityDialog(String img, String price,String unit,long least_buy_count, long stock, long type,OnClickListener onClickListener) {
        this.img = img;
        this.price = price;
        this.unit=unit;
        this.stock = stock;
        this.type = type;
        this.least_buy_count = least_buy_count;
        this.onClickListener=onClickListener;
    }

    /**
     * Called on every start, so the full-width layout is applied again after onCreateDialog's
     * window settings.
     */
    @Override
    public void onStart() {
        super.onStart();

        //设置dialog 宽度填充屏幕宽
        DisplayMetrics metrics = new DisplayMetrics();
        // 获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 获取对话框宽、高
        int dialogW = metrics.widthPixels;
        // Only the width is replaced, by the display width; the height passed back is the window's
        // own current value.
        int dialogH = getDialog().getWindow().getAttributes().height;
        // 设置对话框宽、高
        getDialog().getWindow().setLayout(dialogW, dialogH);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // 1.获取对话框建造器
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // 导入布局
        LayoutInflater adbInflater = getActivity().getLayoutInflater();
        final View view = adbInflater.inflate(R.layout.dialog_add_commodity, null);

        // Views must be bound before the fields below are used.
        ButterKnife.bind(this, view);

        // Each creation resets the count to the minimum and discards any earlier choice.
        num=least_buy_count;


        //显示商品信息
        GlideUtil.ShowRoundImage(this,img,dialog_add_commodity_pic,15);
        // The price string goes through UtilBox.moneyFormat rather than being shown raw.
        dialog_add_commodity_money.setText(UtilBox.moneyFormat(price));
        dialog_add_commodity_stock.setText("库存"+stock+unit);
        // No watcher is attached yet, so this initial text does not touch num.
        dialog_add_num.setText(num+"");
        // Type 1 changes the button text and background; other values keep the defaults from the
        // layout.
        if(type==1){
            dialog_add_add.setText("立即购买");
            dialog_add_add.setBackgroundResource(R.drawable.shape_ff6300_20);
        }

        // With least_buy_count 1 and stock 3, presses take the count to 2 and then 3, and a third
        // press shows the stock toast.
        dialog_add_plus.setOnClickListener(v->{
            // Plus stops at stock and minus stops at least_buy_count, so the buttons keep num
            // inside that range.
            if(num>=stock){
                Toasty.normal(getActivity(), "已达到库存上限").show();
            }else{
                num++;
                dialog_add_num.setText(num+"");
            }
        });

        // The minus button never takes num below least_buy_count; at the minimum it only shows a
        // toast.
        dialog_add_reduce.setOnClickListener(v->{
            if(num<=least_buy_count){
                Toasty.normal(getActivity(), "已到最小购买数量").show();
            }else{
                num--;
                dialog_add_num.setText(num+"");
            }
        });

        // Only afterTextChanged does anything, and it parses every text change back into num,
        // including the ones the buttons make.
        dialog_add_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is not parsed, so num keeps its last value.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        num=Long.parseLong(s.toString());
                    } catch (NumberFormatException e) {
                        // A count too long for a long leaves num as it was, as empty text does.
                    }
                }
            }
        });

        // The minimum is checked first, then the stock. With least_buy_count 1 and stock 3, a
        // typed 0 gets the minimum toast, 4 gets the stock toast, and 2 goes to the listener
        // before the dialog closes.
        dialog_add_add.setOnClickListener(v->{
            if(num<least_buy_count){
                Toasty.normal(getActivity(), "最小购买数量为"+least_buy_count).show();
            }else if(num>stock){
                Toasty.normal(getActivity(), "已达到库存上限").show();
            }else{
                onClickListener.onClick(dialog_add_add,num);
                dismiss();
            }
        });

        // Closes the dialog without reporting any count.
        dialog_view.setOnClickListener(v->{
            dismiss();
        });


        builder.setView(view);

        AlertDialog dialog = builder.create();

        // The window is set up before it is returned: the AnimBottom animation, a transparent
        // background, and full width with bottom gravity.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);


        return dialog;

    }

    /**
     * Hides any soft keyboard left open by the count field before the standard dismiss handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager)getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

        super.onDismiss(dialog);
    }

    /**
     * The listener must be non-null when confirm accepts a count, because it is called directly.
     */
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    /**
     * onClick gets the confirm button and a count within least_buy_count and stock inclusive.
     */
    public interface OnClickListener{
        void onClick(View view,long num);
    }

}
