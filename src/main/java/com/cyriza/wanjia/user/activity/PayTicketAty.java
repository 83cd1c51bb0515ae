/*
 * Lists the user's vouchers under three tabs, where status 1 is unused, 2 is used and 3 is
 * expired. They are fetched from a coupon-list endpoint into a list shown inside a pull-to-refresh
 * scroll view. onCreate binds the views, reads the launch mode from the "from" extra, sets up the
 * list and refresh listeners in initView, then loads page 1. Tab clicks change status, restyle the
 * tabs through clearView and reload. The fields status, page, from and list are shared by the
 * click handler, the refresh listener and the HTTP callback. When from is positive the screen acts
 * as a picker whose tapped unused voucher is returned to the caller.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.cyriza.wanjia.user.adapter.TicketAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.TicketModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 代金券
 */
public class PayTicketAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_normal)
    TextView tvNormal;
    @InjectView(R.id.line_normal)
    TextView lineNormal;
    @InjectView(R.id.tv_used)
    TextView tvUsed;
    @InjectView(R.id.line_used)
    TextView lineUsed;
    @InjectView(R.id.tv_inval)
    TextView tvInval;
    @InjectView(R.id.line_inval)
    TextView lineInval;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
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
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_hint)
    LinearLayout ll_hint;

    //1未使用 2已使用 3已过期
    int status = 1;
    /**
     * This is the page passed to getList. Every path shown sets it to 1 before loading, and
     * getList clears the list only for page 1.
     */
    int page = 1;
    /**
     * This is the launch mode. 0 is the default when the extra is missing and means plain
     * browsing. Any positive value selects picker mode: the tabs are hidden, condition and
     * merchant_id are sent with each request, and a tapped unused voucher is returned.
     */
    int from = 0;
    /**
     * The adapter and the list share one List instance. getList mutates that list and then calls
     * notifyDataSetChanged, so the list must never be replaced after initView.
     */
    TicketAdapter adapter;
    List<TicketModel.Ticket> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        // This must follow setContentView, because injection looks the views up in the inflated
        // layout. Every view field is null before this call.
        ButterKnife.inject(this);

        tvTitle.setText("代金券");
        from = getIntent().getIntExtra("from", 0);
        // In picker mode the tab row is hidden and the tabs are disabled. status therefore stays
        // 1, so only unused vouchers are listed and offered for selection.
        if (from > 0) {
            llType.setVisibility(View.GONE);
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }
        initView();
        // The first load fetches page 1 of the unused tab before any click.
        getList(page);
    }

    void initView() {
        // Sets up the empty-state panel that getList shows when a response leaves the list empty.
        imgNoData.setImageResource(R.mipmap.img_ticket_no);
        tvNoData.setText("主人还没有可用优惠券哦！");

        list = new ArrayList<>();
        adapter = new TicketAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside picker mode, taps do nothing. In picker mode only the unused tab returns
                // a result: the tapped TicketModel.Ticket is put in the "data" extra with
                // RESULT_OK and the screen closes. On any other tab a toast asks the user to pick
                // an unused voucher instead.
                if (from > 0) {
                    if (status == 1) {
                        Intent i = new Intent();
                        i.putExtra("data", list.get(position));
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        showToast("该代金券已失效，请选择未使用的代金券");
                    }
                }
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout view) {
                // A pull-down reload starts again from page 1, so getList clears the list before
                // adding the response.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout view) {
                page = 1;
                getList(page);
            }
        });
        scrollView.setCanPullUp(false);
    }

    @OnClick({R.id.img_back, R.id.img_question, R.id.tv_normal, R.id.tv_used
            , R.id.tv_inval, R.id.tv_refresh})
    public void onClick(View view) {
        // Each tab case runs the same steps in order: set status, reset page, restyle with
        // clearView, then request. status must be set before getList because the request reads the
        // field rather than taking it as an argument.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                // Opens the voucher explanation page in WebAty, passing it a title and a url
                // extra.
                Intent i = new Intent(this, WebAty.class);
                i.putExtra("title", "代金券说明");
                i.putExtra("url", "http://www.coupons.example/consumer/app/home/getCouponDesc");
                startActivity(i);
                break;
            case R.id.tv_normal:
                status = 1;
                page = 1;
                clearView(status);
                getList(page);
                // The unused tab hides the hint footer. The used and expired tabs show it with
                // their own text.
                ll_hint.setVisibility(View.GONE);
                break;
            case R.id.tv_used:
                status = 2;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已使用的代金券");
                ll_hint.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_inval:
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已过期的代金券");
                ll_hint.setVisibility(View.VISIBLE);
                break;
            // Retry reloads page 1 of the current tab and leaves status unchanged.
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    public void getList(int p) {
        // Builds the request from getHashMap's base parameters plus status and page, both as
        // strings. For example, the first page of the used tab sends status "2" and page "1".
        HashMap<String, String> hashMap = getHashMap();
        if (from > 0) {
            // In picker mode the caller's condition and merchant_id extras are forwarded
            // unchanged. A missing extra puts null into the map, because getStringExtra returns
            // null for it.
            hashMap.put("condition", getIntent().getStringExtra("condition"));
            hashMap.put("merchant_id", getIntent().getStringExtra("merchant_id"));
        }
        hashMap.put("status", status + "");
        hashMap.put("page", p + "");
        // The loading dialog is shown before each request and dismissed in both callbacks.
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.coupons.example/consumer/app/user/getCouponList", hashMap, "get ticket", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Any response that arrives hides the error view and ends both refresh indicators,
                // even before the JSON has been checked.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Only a response accepted by MyJsonUtil.checkJsonFormat is parsed. Otherwise the
                // list and the tab counts stay as they were.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    TicketModel model = new Gson().fromJson(result, TicketModel.class);
                    TicketModel.Data data = model.data;
                    // Page 1 replaces the contents and any other page appends. The clear happens
                    // only after a valid response, so a failed reload keeps the items already
                    // shown.
                    if (p == 1) {
                        list.clear();
                    }
                    if (data != null && data.list != null) {
                        list.addAll(data.list);
                    }
                    adapter.notifyDataSetChanged();
                    // An empty result swaps the refresh view for the no-data panel. For example,
                    // switching to a tab with no vouchers clears the list on page 1, leaving size
                    // 0, so llNoData is shown.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                    if (data != null) {
                        // The tab labels are rebuilt from the server's three counts, so every tab
                        // shows its total whichever tab was loaded. For example, not_use 3
                        // produces "未使用(3)".
                        tvNormal.setText("未使用(" + data.not_use + ")");
                        tvUsed.setText("已使用(" + data.use + ")");
                        tvInval.setText("已过期(" + data.out_date + ")");
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure the network error view replaces the refresh view. list keeps its
                // items, and the tab labels keep the last counts.
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    public void clearView(int status) {
        // Every tab is first reset to gray with its underline hidden, then the one matching status
        // is turned red and its underline shown. A status outside 1 to 3 leaves all three tabs
        // unhighlighted. The parameter shadows the field, so this uses the value the caller
        // passes.
        tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);

        switch (status) {
            case 1:
                tvNormal.setTextColor(getResources().getColor(R.color.text_red));
                lineNormal.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvUsed.setTextColor(getResources().getColor(R.color.text_red));
                lineUsed.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvInval.setTextColor(getResources().getColor(R.color.text_red));
                lineInval.setVisibility(View.VISIBLE);
                break;
        }
    }
}
