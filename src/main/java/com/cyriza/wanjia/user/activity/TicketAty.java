/*
 * Shows the user's vouchers as a paged list with three tabs (unused, used and expired), tracked in
 * status. Each page is loaded by posting status and page to the coupon list endpoint. onCreate
 * binds the views, initView sets up the adapter and pull gestures, and then the first page loads.
 * Tab clicks, pull to refresh and the retry button reset or advance page and call getList again.
 * Its callback rebuilds or extends the shared list, refreshes the tab counts and switches between
 * the list, empty and network-error panels.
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

//代金券列表界面
public class TicketAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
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
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_hint)
    LinearLayout ll_hint;

    /**
     * Sent as the status parameter of every request and checked by the item click. clearView and
     * onClick keep it in step with the highlighted tab.
     */
    int status = 1;// 1：未使用 2：已使用 3：已过期

    /**
     * Read once in onCreate from the from extra, defaulting to 0. Any positive value adds the
     * condition and merchant_id extras to each request.
     */
    int from;

    /**
     * Backing list shared with the adapter. getList changes it in place and then notifies the
     * adapter, so it must not be replaced after initView.
     */
    List<TicketModel.Ticket> list;
    TicketAdapter adapter;
    /**
     * Page last requested. Refresh and tab switches reset it to 1, load-more increments it before
     * the request, and a later page that fails the JSON check steps it back.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        ButterKnife.inject(this);

        tvTitle.setText("代金券");
        from = getIntent().getIntExtra("from", 0);
        // Hides and disables the three tabs, so status stays 1 for the whole visit.
        if (from > 0) {
            llType.setVisibility(View.GONE);
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }

        // initView must run before getList, because the callback writes into list and adapter,
        // which initView creates.
        initView();
        getList(page);

    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_ticket_no);
        tvNoData.setText("主人还没有可用优惠券哦！");

        list = new ArrayList<>();
        adapter = new TicketAdapter(TicketAty.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only unused vouchers open the shop page; taps on used or expired ones do
                // nothing. position indexes list directly, which matches the rows because the
                // adapter shares that list.
                if (status == 1) {
                    Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                    intent.putExtra("id", list.get(position).merchant_id);
                    startActivity(intent);
                }
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advances before the request; if the reply fails the JSON check, the callback
                // returns page to the previous value.
                page++;
                getList(page);
            }
        });

    }

    @OnClick({R.id.img_back, R.id.img_question, R.id.tv_normal, R.id.tv_used, R.id.tv_inval, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent;
                intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "代金券说明");
                intent.putExtra("url", "http://api.coupon-store.example/consumer/app/home/getCouponDesc");
                startActivity(intent);
                break;
            case R.id.tv_normal:
                // Each tab sets status before clearView and getList, since getList reads the
                // field. It also resets page, so the old tab's items are cleared when the reply
                // arrives.
                status = 1;
                page = 1;
                clearView(status);
                getList(page);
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
            case R.id.tv_refresh:
                // Retry from the network-error panel reloads the first page of the current tab.
                page = 1;
                getList(page);
                break;
            default:
                break;
        }
    }

    /**
     * The page parameter shadows the field. The callback compares the two to tell whether this
     * reply still belongs to the latest request.
     */
    public void getList(int page) {
        HashMap<String, String> map = getHashMap();
        if (from > 0) {
            // Extras are read on every call, so a missing extra puts a null value into the map.
            map.put("condition", getIntent().getStringExtra("condition"));
            map.put("merchant_id", getIntent().getStringExtra("merchant_id"));
        }
        // Numbers are sent as strings: status 2 and page 3 become "2" and "3".
        map.put("status", status + "");
        map.put("page", page + "");
        showLoadingDialog();
        HttpHelper.postString(TicketAty.this, "http://api.coupon-store.example/consumer/app/user/getCouponList", map, "get ticket", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String t) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls run on every success, so whichever gesture started this
                // request stops its animation.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Only a reply that passes checkJsonFormat is parsed; otherwise the list, panels
                // and counts stay as they were.
                if (MyJsonUtil.checkJsonFormat(t, getApplicationContext())) {
                    Gson gson = new Gson();
                    TicketModel ticketModel = gson.fromJson(t, TicketModel.class);
                    TicketModel.Data data = ticketModel.data;
                    // Page 1 replaces the list and later pages append to it. A page-1 reply with
                    // null data or a null list therefore leaves the list empty and shows the empty
                    // panel.
                    if (page == 1) {
                        list.clear();
                    }
                    if (data != null && data.list != null) {
                        list.addAll(data.list);
                    }
                    adapter.notifyDataSetChanged();

                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                    // The tab labels show the server's counts for all three states, whichever tab
                    // was requested.
                    if (data != null) {
                        tvNormal.setText("未使用(" + data.not_use + ")");
                        tvUsed.setText("已使用(" + data.use + ")");
                        tvInval.setText("已过期(" + data.out_date + ")");
                    }
                } else if (page > 1 && TicketAty.this.page == page) {
                    // Example: load-more raised page to 3 and the reply for page 3 fails the
                    // check, so page drops back to 2 and the next pull asks for 3 again. If the
                    // user has since refreshed to page 1, the two values differ and nothing is
                    // undone.
                    TicketAty.this.page--;
                }
            }

            @Override
            public void onError(String ex) {
                // On a transport failure the list is replaced by the network-error panel, whose
                // button reloads page 1. page is not stepped back here.
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets all three tabs to gray with hidden underlines, then highlights the one for status.
     * Any value other than 1 to 3 leaves none highlighted. INVISIBLE keeps the underlines' space,
     * so the tab row does not shift.
     */
    public void clearView(int status) {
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
            default:
                break;
        }
    }

}
