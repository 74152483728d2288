/*
 * Shows a points-order screen: a four-tab pager of IntegralOrderFragment pages, a keyword search
 * box and a start/end date pair. initView sets the default date range, builds the pager and wires
 * the listeners. The search box, the search button and each date confirmation all go through
 * search(), which posts the keyword and the current tab on the EventBus. index and isInit are
 * shared between the page and tab listeners so that only the selected tab is bold and each page
 * loads once. onDestroy optionally posts a badge-refresh event.
 */
package com.zensatia.purchaser.order.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.library.util.LogUtil;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.StatusBarUtil;
import com.example.library.util.Toasty;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.DateUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.base.baseApplication;
import com.zensatia.purchaser.event.OrderNumEvent;
import com.zensatia.purchaser.jpush.JPushUtils;
import com.zensatia.purchaser.order.adapter.TabFragmentAdapter;
import com.zensatia.purchaser.order.event.EventOrder;
import com.zensatia.purchaser.order.fragment.IntegralOrderFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分订单
 */
public class IntegralOrderActivity  extends BActivity {
    @BindView(R.id.et_search_order)
    EditText et_search_order;
    @BindView(R.id.tv_search_order)
    TextView tv_search_order;
    @BindView(R.id.tab_order)
    SlidingTabLayout tab_order;
    @BindView(R.id.vp_order)
    ViewPager vp_order;

    @BindView(R.id.order_paytime_start)
    TextView tv_paytime_start;

    @BindView(R.id.order_paytime_end)
    TextView tv_paytime_end;

    /**
     * Tab positions whose fragment has already been loaded; the page listener calls init() only
     * for positions not yet in this list.
     */
    public boolean isFirst = true;
    private List<Integer> isInit = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_order;
    }

    @Override
    protected void initView() {
        setTitle("积分订单",true,true);
        StatusBarUtil.setStatusBarWrite(IntegralOrderActivity.this);
        StatusBarUtil.setColor(IntegralOrderActivity.this, getResources().getColor(R.color.color_F8F9FC,null),0);
        setTitleBarColor(ContextCompat.getColor(IntegralOrderActivity.this, R.color.color_F8F9FC));

        // The default start is the date returned by DateUtil.getOldDate(-30); when timeCompare
        // against the stored create_time returns 3, the start becomes the date part of create_time
        // instead.
        time_start = DateUtil.getOldDate(-30);
        String create_time = PreferenceUtil.getInstance().getData("create_time","2000-01-01").toString();
        int timeCompare = DateUtil.timeCompare(time_start, create_time, pattern);
        if (timeCompare == 3){
            // create_time is stored as date plus time, so the part before the first space is the
            // date; a value with no space, such as the default, falls back to the fixed default
            // date.
            time_start = create_time.split(" ").length > 1 ? create_time.split(" ")[0] : "2000-01-01";
        }
        time_end = DateUtil.getDay(pattern);
        tv_paytime_start.setText(time_start);
        tv_paytime_end.setText(time_end);

        // Positions 0 to 3 map to the four fragments in the order added; the third addTab argument
        // is passed through to the adapter unchanged.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addTab(new IntegralOrderFragment(),"全部",0);
        adapter.addTab(new IntegralOrderFragment(),"待发货",2);
        adapter.addTab(new IntegralOrderFragment(),"待收货",3);
        adapter.addTab(new IntegralOrderFragment(),"已完成",4);
        vp_order.setAdapter(adapter);
        tab_order.setViewPager(vp_order);

        // A limit of 4 keeps every other page alive, so a page keeps its loaded list when the user
        // swipes away and back.
        vp_order.setOffscreenPageLimit(4);
        vp_order.setCurrentItem(getIntent().getIntExtra("index",0));
        // -1 tells updateTabText that there is no previous tab to restyle; the same call stores
        // the starting position in index.
        updateTabText(-1,index = getIntent().getIntExtra("index",0));
        // The page opened first is recorded as initialised, so selecting it again later does not
        // call init().
        isInit.add(getIntent().getIntExtra("index",0));
        vp_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabText(index,position);
                index = position;
                // 页面首次选中时才加载该页数据
                if (!isInit.contains(position)){
                    isInit.add(position);
                    ((IntegralOrderFragment)adapter.getItem(position)).init();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tab_order.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When a tab tap also changes the page, onPageSelected has already set index to
                // this position, so this call returns early and the styling is not applied twice.
                updateTabText(index,position);
                index = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        et_search_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reruns the search with an empty keyword, so the list returns to
                // its unfiltered state without pressing search.
                if (s.toString().length() == 0){
                    search();
                }
            }
        });

        et_search_order.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's send action and a hardware Enter key; returning true
                // consumes the event.
                if (actionId==EditorInfo.IME_ACTION_SEND||(event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)){
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * Hides the keyboard, then posts an EventOrder with the keyword and the current pager position
     * as a string; the date fields are not part of the event.
     */
    private void search(){
        UtilBox.hintKeyboard(this);
        if (!TextUtils.isEmpty(et_search_order.getText().toString())){
            // Writes back the trimmed text only when the box is not empty, so the keyword that is
            // posted has no surrounding spaces.
            et_search_order.setText(et_search_order.getText().toString().trim());
        }
        EventBus.getDefault().post(new EventOrder(et_search_order.getText().toString(),vp_order.getCurrentItem()+""));
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        JPushUtils.startPage(this);
    }

    @OnClick({R.id.tv_search_order,R.id.order_paytime_start, R.id.order_paytime_end})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_search_order:
                search();
                break;
            case R.id.order_paytime_start:
                // The current time_start or time_end is passed as the picker's initial date, and
                // the flag tells the callback which bound to update.
                initTime(tv_paytime_start, time_start, "start");
                break;
            case R.id.order_paytime_end:
                initTime(tv_paytime_end, time_end, "end");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isRefreshOrder is public and is not set in this class; when it is true, closing the
        // screen posts an OrderNumEvent with code "0".
        if (isRefreshOrder){
            OrderNumEvent orderNumEvent = new OrderNumEvent();
            orderNumEvent.setMsg("更新角标");
            orderNumEvent.setCode("0");
            EventBus.getDefault().post(orderNumEvent);
        }

        JPushUtils.stopPage(this);
        // Registers the destroyed activity with the application's ref watcher only when logging is
        // on.
        if (LogUtil.logOn) {
            baseApplication.getRefWatcher(this).watch(this);
        }
    }

    private int index = 0;
    public boolean isRefreshOrder = false;
    /**
     * Restores the normal style on the old tab and applies the bold style on the new one; equal
     * positions return at once, so the same tab is never restyled.
     */
    private void updateTabText(int index,int newIndex){
        if (index == newIndex){
            return;
        }
        if (tab_order.getTabCount() >= index && index != -1){
            TextView textViewOld = tab_order.getTitleView(index);
            textViewOld.setTextAppearance(R.style.TabLayoutNormalTextSizeOrder);
        }
        if (tab_order.getTabCount() >= newIndex){
            TextView textViewNew = tab_order.getTitleView(newIndex);
            textViewNew.setTextAppearance(R.style.TabLayoutBoldTextSizeOrder);
        }

    }

    public String time_start = "";
    public String time_end = "";
    private final String pattern = "yyyy-MM-dd";
    /**
     * Opens a year-month-day picker limited to the span from the stored create_time to now,
     * preselected at currentTime.
     */
    private void initTime(TextView tv_time, String currentTime, String flag) {
        // endDate is "now" and is the upper bound of the picker range.
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(DateUtil.getStringToDate(currentTime, pattern)));

        Calendar startDate = Calendar.getInstance();
        // create_time is parsed here with the full date-and-time pattern, unlike initView, which
        // compares it with the date-only pattern.
        startDate.setTime(new Date(DateUtil.getStringToDate(PreferenceUtil.getInstance().getData("create_time","2000-01-01 00:00:00").toString(), "yyyy-MM-dd HH:mm:ss")));
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                if (TextUtils.equals(flag,"start")){
                    // A start date for which timeCompare returns 1 against time_end is rejected
                    // with a toast, and the field and label keep their old value.
                    if (DateUtil.timeCompare(new SimpleDateFormat(pattern).format(date), time_end, pattern) == 1){
                        Toasty.normal(IntegralOrderActivity.this,"结束时间必须大于/等于开始时间").show();
                        return;
                    }else {
                        time_start =  new SimpleDateFormat(pattern).format(date);
                    }
                }else {
                    // The end bound is checked the other way round: the stored start against the
                    // newly picked end.
                    if (DateUtil.timeCompare(time_start, new SimpleDateFormat(pattern).format(date), pattern) == 1){
                        Toasty.normal(IntegralOrderActivity.this,"结束时间必须大于/等于开始时间").show();
                        return;
                    }else {
                        time_end =  new SimpleDateFormat(pattern).format(date);

                    }
                }
                // The label and search() run only after a date passes the check; an accepted date
                // reruns the search at once.
                tv_time.setText(new SimpleDateFormat(pattern).format(date));
                search();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(18)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.color_423E3E))//标题文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color_999))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_119961))//确定按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))//标题背景颜色
                .setGravity(Gravity.CENTER)//居中
                .setRangDate(startDate,  endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true) //是否只显示中间的label文字，隐藏其他item后面的文字
                .build();
        pvTime.setDate(calendar);// 如果不设置的话，默认是系统时间
        pvTime.show();

    }
}
