/*
 * Shows a paged list of point records that the user can filter by month. initView connects the
 * list to an adapter and to the pull-to-refresh layout, then loads page 1. Pull-down refresh, the
 * refresh text and picking a month each reset page to 1, while load-more increments it, and every
 * path goes through getAmount. The fields page and date are shared state: date is sent with each
 * later request, and getAmount's callback lowers page again when a later page fails the format
 * check. Each response decides whether the list, the no-data view or the network-error view is
 * visible.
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
import com.cyriza.wanjia.user.adapter.PointAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.IntegralRecordModel;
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
 * 积分记录
 */
public class PointRecordAty extends BaseActivity {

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
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Backing list handed to PointAdapter. It is cleared and filled in place so the adapter keeps
     * the same instance, and it needs notifyDataSetChanged after each change.
     */
    List<IntegralRecordModel.IntegralRecord> list;
    PointAdapter adapter;

    /**
     * Chosen month as "yyyy-MM". It is null until a month is picked, and while null the requests
     * carry no time filter.
     */
    String date;
    /**
     * Page of the latest request, starting at 1; load-more raises it before the request is sent.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_record);
        // inject must come after setContentView, since it finds the views in the inflated layout.
        ButterKnife.inject(this);
        initView();
    }

    @OnClick({R.id.img_back, R.id.tv_month, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_month:
                chooseDate();
                break;

            case R.id.tv_refresh:
                page = 1;
                getAmount(page, date);
                break;
        }
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_integral_no);
        tvNoData.setText("暂无积分明细！");

        list = new ArrayList<>();
        adapter = new PointAdapter(this, list);
        listView.setAdapter(adapter);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getAmount(page, date);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised first; if that page's response fails the format check,
                // getAmount's callback lowers it again.
                page++;
                getAmount(page, date);
            }
        });

        // On the first load, page is 1 and date is null, so no time parameter is sent.
        getAmount(page, date);
    }

    /**
     * 获取积分明细
     */
    public void getAmount(final int page, String time) {
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("page", page + "");
        if (!TextUtils.isEmpty(time)) {
            hashMap.put("time", time);
        }
        hashMap.put("type", "2");

        HttpHelper.postString(this, "http://www.shop-api.example/consumer/app/user/getIntegralLog", hashMap, "mall record", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both the refresh header and the load-more footer are closed on every successful
                // response, whichever gesture started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    IntegralRecordModel integralRecordModel = new Gson().fromJson(result, IntegralRecordModel.class);
                    IntegralRecordModel.Data data = integralRecordModel.data;
                    // A response without data leaves the list and the visibility of the list and
                    // no-data views unchanged.
                    if (data == null) return;
                    // Page 1 replaces the list, while later pages append to it; for example, page
                    // 2 adds its rows after those of page 1.
                    if (page == 1) {
                        list.clear();
                    }
                    if (data.list != null && data.list.size() > 0) {
                        list.addAll(data.list);
                    }
                    adapter.notifyDataSetChanged();

                    // Visibility depends on the total rows held, not on this page's size. For
                    // example, an empty page 3 after filled pages 1 and 2 still shows the list.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } else if (page > 1 && PointRecordAty.this.page == page) {
                    PointRecordAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                //数据请求失败
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    void chooseDate() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the earliest selectable date is February 1 of the year
        // ten years before the current one. The latest selectable date is now.
        startDate.set(endDate.get(Calendar.YEAR) - 10, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(PointRecordAty.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    // Stored so that later refreshes and load-mores keep this month filter; for
                    // example, a date in March becomes a string ending in "-03".
                    PointRecordAty.this.date = format.format(date);
                    tvMonth.setText(PointRecordAty.this.date);

                    // Restarting at page 1 makes the success callback clear the previous month's
                    // records instead of appending to them.
                    page = 1;
                    getAmount(page, PointRecordAty.this.date);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH)//年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("日期筛选")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题字体颜色
                .setSubmitColor(0xffc5333d)//确定按钮文字颜色
                .setCancelColor(0xffc5333d)//取消按钮文字颜色
                .setTitleBgColor(0xfffafafa)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setTextColorCenter(0xff666666)//设置选中项的颜色
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")//不显示单位标签
                .build();
        pvTime.show();
    }
}
