/*
 * Shows the user's point-mall orders in a paged list with three status tabs. onCreate binds the
 * views, builds the adapter over a shared list in initView and loads page 1. Tab clicks, the retry
 * button and pull-down all call getList with page 1, while pull-up increments page first. getList
 * posts status and page to the server; on success it replaces the list for page 1 or appends to it
 * for later pages, then shows either the list or the empty-state panel. On failure it shows the
 * network-error panel instead. Tapping a row opens PointOrderDetailAty with that order as the
 * "order" extra.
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
import com.cyriza.wanjia.user.adapter.PountOrderAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.PointOrderModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointOrderAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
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


    //selected tab: 1 normal, 2 used, 3 invalid; sent to the server as 0..2
    int status = 1;

    /**
     * Last requested page. It is reset to 1 on refresh, tab switch and retry, and incremented by
     * pull-up. getList decrements it again when a later page's response fails the JSON check.
     */
    int page = 1;

    /**
     * Backing list shared with the adapter and the item-click handler. It is assigned once in
     * initView and afterwards only cleared or appended in place, so the adapter keeps seeing the
     * same object.
     */
    List<PointOrderModel.PointOrder> list;

    PountOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_order);
        // Views must be bound before initView, which uses listView and refreshView.
        ButterKnife.inject(this);

        initView();

        getList(page);
    }

    void initView() {
        list = new ArrayList<>();
        adapter = new PountOrderAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplication(), PointOrderDetailAty.class);
                // Position i indexes list directly, which lines up with the rows because the
                // adapter shows this same list.
                intent.putExtra("order", list.get(i));
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts at page 1, so the success handler clears the list before
                // adding rows.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The field is advanced before the call, so getList receives the new value. For
                // example, if page was 2, page 3 is requested.
                page++;
                getList(page);
            }
        });

    }

    /**
     * page is passed as a parameter rather than read from the field. This lets the callback
     * compare the page it asked for with the field's value at the moment the response arrives.
     */
    public void getList(final int page) {
        HashMap<String, String> hashMap = getHashMap();
        // Maps the selected tab to the server's code. If status is outside 1..3, no status key is
        // added at all.
        switch (status) {
            case 1:
                hashMap.put("status", "0");
                break;
            case 2:
                hashMap.put("status", "1");
                break;
            case 3:
                hashMap.put("status", "2");
                break;
        }
        // The page number is sent as a string, e.g. "2".
        hashMap.put("page", page + "");
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-server.example/consumer/app/mall/getOrderList", hashMap, "get ticket", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Both the refresh and the load-more finish are signalled on every success,
                // whichever gesture started the request.
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // When checkJsonFormat returns false, the list is left exactly as it was.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    PointOrderModel model = new Gson().fromJson(result, PointOrderModel.class);
                    // Page 1 replaces the contents and later pages append. A refresh or tab switch
                    // therefore discards rows loaded for the previous status.
                    if (page == 1)
                        list.clear();
                    if (model != null && model.data != null)
                        list.addAll(model.data);
                    adapter.notifyDataSetChanged();
                    // The check counts the whole list, not the new page. An empty later page keeps
                    // the existing rows on screen, while an empty page 1 swaps in llNoData.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } else if (page > 1 && PointOrderAty.this.page == page) {
                    PointOrderAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // On a transport error the list is hidden and llNetworkError is shown; its
                // tv_refresh reloads page 1.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Resets all three tabs to gray with hidden underlines, then colors the tab for status red and
     * shows its underline. A value outside 1..3 leaves every tab gray. The parameter shadows the
     * field of the same name.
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
        }
    }

    @OnClick({R.id.img_back, R.id.tv_normal, R.id.tv_used, R.id.tv_inval, R.id.tv_refresh})
    public void onClick(View view) {
        // Each tab sets status and page before calling clearView and getList, because getList
        // reads status from the field. tv_refresh keeps the current status and resets only page.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_normal:
                status = 1;
                page = 1;
                clearView(status);
                getList(page);
                break;
            case R.id.tv_used:
                status = 2;
                page = 1;
                clearView(status);
                getList(page);
                break;
            case R.id.tv_inval:
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }
}
