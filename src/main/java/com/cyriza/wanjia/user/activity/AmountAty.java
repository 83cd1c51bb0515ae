/*
 * Shows the user's balance and a paged list of balance log entries, with links to the bank card,
 * recharge, withdrawal and income screens. initView builds the adapter over a shared list and
 * loads page 1. Pull-to-refresh, tv_refresh and a RESULT_OK from the recharge or withdrawal screen
 * all reset page to 1 and reload, while load-more increments page. getAmount posts the page number
 * and today's date. On success it clears the list for page 1 or appends for later pages, then
 * switches between the list, the empty panel and the network error panel.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.AmountAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.AmountModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AmountAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;//返回
    @InjectView(R.id.tv_bank)
    TextView tvBank;//我的银行卡
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;//标题栏
    @InjectView(R.id.tv_amount)
    TextView tvAmount;//余额金额
    @InjectView(R.id.tv_out)
    TextView tvOut;//提现
    @InjectView(R.id.tv_in)
    TextView tvIn;//充值
    @InjectView(R.id.ll_today)
    LinearLayout llToday;//今日收益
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
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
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
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * getAmount changes list in place and then calls notifyDataSetChanged on adapter, which
     * initView built with this same list object.
     */
    AmountAdapter adapter;
    List<AmountModel.Amount> list;
    /**
     * Page last requested. It starts at 1 and is reset to 1 on every full reload. getAmount rolls
     * it back when a later page's response fails the JSON check.
     */
    int page = 1;//页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount);
        // inject must run after setContentView so the ids can be found in the inflated layout;
        // initView then relies on the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {

        imgNoData.setImageResource(R.mipmap.ic_amount_no);
        tvNoData.setText("暂无余额记录！");
        list = new ArrayList<>();
        adapter = new AmountAdapter(this, list);
        listView.setAdapter(adapter);

        // Refresh starts over at page 1, and load-more asks for the next page. Both write the page
        // field before calling getAmount, which may later step it back.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getAmount(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                getAmount(page);
            }
        });

        getAmount(page);

    }

    /**
     * Handles the six ids bound by the injector. Recharge and withdrawal are started for a result
     * so onActivityResult can reload after them; the bank and income screens are plain starts.
     */
    @OnClick({R.id.img_back, R.id.tv_in, R.id.tv_out, R.id.tv_refresh, R.id.ll_today, R.id.tv_bank})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_bank:
                intent = new Intent(this, BankAty.class);
                startActivity(intent);
                break;
            case R.id.tv_in:
                intent = new Intent(this, AmountInAty.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_out:
                intent = new Intent(this, AmountOutAty.class);
                startActivityForResult(intent, 1);
                break;
            // tv_refresh performs the same full reload as a pull-down refresh.
            case R.id.tv_refresh:
                page = 1;
                getAmount(page);
                break;
            case R.id.ll_today:
                intent = new Intent(this, IncomeAty.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The page parameter shadows the field. The request and the callback use the value captured
     * when the request was sent, while AmountAty.this.page is the field as it stands when the
     * response arrives.
     */
    public void getAmount(final int page) {
        HashMap<String, String> map = getHashMap();
        map.put("page", page + "");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String time = df.format(new Date());// new Date()为获取当前系统时间
        map.put("time", time);//当前时间
        map.put("type", "1");//余额类型
        HttpHelper.postString(this, "http://api.example/consumer/app/user/getBalanceLog", map, "amount", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String string) {
                disLoadingDialog();
                // Any success response first restores the refresh layout, hides the error panel
                // and ends both the refresh and the load-more animation, even if the JSON check
                // below rejects the body.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(string, getApplicationContext())) {
                    Gson gson = new Gson();
                    AmountModel model = gson.fromJson(string, AmountModel.class);
                    AmountModel.Data data = model.data;
                    // When data is null, nothing below runs, so the balance text, the list and the
                    // panels keep their previous state.
                    if (null != data) {
                        tvAmount.setText(data.balance + "");
                        // Page 1 replaces the list, and later pages append to it. For example,
                        // after a refresh returns 10 entries, a page 2 returning 5 leaves 15 rows,
                        // and an empty page 2 leaves the 10 unchanged.
                        if (page == 1) {
                            list.clear();
                        }
                        if (null != data.list && data.list.size() > 0) {
                            list.addAll(data.list);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty panel appears only when the whole list is empty, for example
                        // when page 1 returned no entries. An empty later page keeps the existing
                        // rows visible.
                        if (list.size() > 0) {
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);

                        } else {
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (page > 1 && AmountAty.this.page == page) {
                    AmountAty.this.page--;
                }
            }

            @Override
            public void onError(String errorMsg) {
                disLoadingDialog();
                showNetErrorToast();
                // A failed request hides the whole refresh layout and shows the network error
                // panel in its place.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK reloads from page 1. This includes the one
        // AmountInAty sets after a successful recharge, so the new balance and entries appear.
        if (resultCode == RESULT_OK) {
            page = 1;
            getAmount(page);
        }
    }
}
