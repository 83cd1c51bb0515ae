/*
 * Shows a paged list of balance records that can be filtered by month. initView creates the list
 * and adapter, then starts the first fetch. Later fetches come from the pull-to-refresh layout,
 * the refresh label and the month picker. Each request goes through getAmount, and its callback
 * merges the parsed records into the shared list, toggles the list, empty and network-error
 * panels, and ends both pull states. The page and date fields carry the current position and
 * filter between calls, so refresh and load-more keep whichever month was last chosen.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.AmountAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.AmountModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Only the adapter reads the list directly, and only the getAmount callback modifies it after
 * initView.
 */
public class IncomeAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_month)
    TextView tvMonth;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Created once in initView and holding the same list instance, so notifyDataSetChanged is
     * enough after the list changes.
     */
    AmountAdapter adapter;
    List<AmountModel.Amount> list;
    /**
     * One-based page of the next or last request. Refresh and month changes reset it to 1, and
     * load-more raises it by one.
     */
    int page = 1;
    /**
     * Month filter in yyyy-MM form. It stays null until a month is picked, and while null no time
     * parameter is sent.
     */
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        ButterKnife.inject(this);
        initView();
    }


    public void initView() {
        imgNoData.setImageResource(R.mipmap.ic_amount_no);
        tvNoData.setText("暂无余额记录！");
        // The list must exist before the adapter is built and before the first getAmount, whose
        // callback clears and appends to it.
        list = new ArrayList<>();
        adapter = new AmountAdapter(this, list);
        listView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getAmount(page, date);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request. If the reply fails the JSON check, the
                // callback lowers it again.
                page++;
                getAmount(page, date);
            }
        });
        getAmount(page, date);
    }

    /**
     * The page parameter shadows the field, so the callback compares the two to see whether
     * another request has changed the field since this one started.
     */
    public void getAmount(final int page, String calendarTime) {
        HashMap<String, String> map = getHashMap();
        map.put("page", page + "");
        if (!TextUtils.isEmpty(calendarTime)) {
            map.put("time", calendarTime);
        }
        // The type value is a fixed string sent on every request. The page and optional month come
        // from the arguments.
        map.put("type", "2");
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/user/getBalanceLog", map, "amount", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both pull states are ended as succeeded as soon as any response arrives, before
                // the body is checked, so neither indicator stays spinning.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(data, getApplicationContext())) {
                    Gson gson = new Gson();
                    AmountModel model = gson.fromJson(data, AmountModel.class);
                    AmountModel.Data datas = model.data;
                    if (datas != null) {
                        // Page 1 replaces the list and later pages append to it. For example, a
                        // refresh after three loaded pages starts again from an empty list.
                        if (page == 1) {
                            list.clear();
                        }
                        if (datas.list != null && datas.list.size() > 0) {
                            list.addAll(datas.list);
                        }
                        adapter.notifyDataSetChanged();
                        // Whether the empty panel shows depends on the whole accumulated list. An
                        // empty later page keeps the earlier rows visible.
                        if (list.size() > 0) {
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (page > 1 && IncomeAty.this.page == page) {
                    IncomeAty.this.page--;
                }
            }

            @Override
            public void onError(String fail) {
                disLoadingDialog();
                showNetErrorToast();
                // A failed request hides the list and shows the network-error panel. page is not
                // changed here.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_month, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_month://选择日期
                chooseDate();
                break;
            case R.id.tv_refresh:
                // Starts over at page 1 while keeping the current month filter, the same as a
                // pull-down refresh.
                page = 1;
                getAmount(page, date);
                break;
        }
    }

    void chooseDate() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February. If the current year is Y, the
        // earliest selectable date is February 1 of Y-10, and the latest is the current moment
        // taken by endDate.
        startDate.set(endDate.get(Calendar.YEAR) - 10, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM"); //yyyy-MM
                    // The month is stored in the field before fetching, so later refreshes and
                    // load-more requests reuse it. The format depends on the default locale of
                    // SimpleDateFormat.
                    IncomeAty.this.date = myFmt2.format(date);
                    tvMonth.setText(IncomeAty.this.date);
                    page = 1;
                    // A new month always restarts at page 1, so the callback clears the rows of
                    // the previous month.
                    getAmount(page, IncomeAty.this.date);
                } catch (Exception e) {
                    // Any exception while formatting or fetching is only logged, and the previous
                    // month and page stay in effect.
                    MyLog.out(e);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("日期筛选")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFC5333D)//确定按钮文字颜色
                .setCancelColor(0xFFC5333D)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTextColorCenter(0xFF666666)//滚轮选中文字的颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")//默认设置为年月日时分秒
                .build();
        // Nothing waits for the picker. The fetch happens later, in onTimeSelect, and only if the
        // user confirms a month.
        pvTime.show();


    }

}
