/*
 * Shows a paged list fetched from the server, with pull-down refresh and pull-up load-more.
 * Refresh and the tvRefresh button both reset page to 1, pull-up increments it, and every path
 * goes through getList, whose reply replaces the rows on page 1 and appends them on later pages. A
 * network error swaps the list area for the error panel, and an empty result shows the no-data
 * panel instead.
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
import com.cyriza.wanjia.user.adapter.ShangmengBagAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.ShopBagModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商盟红包
 */
public class ShangmengBagAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    //下拉刷新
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
    ShangmengBagAdapter adapter;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Created once in initView and handed to the adapter; getList changes it in place and then
     * notifies the adapter, so it must not be reassigned.
     */
    List<ShopBagModel.ShopBag> list;
    /**
     * One-based number of the page most recently requested. A rejected load-more reply moves it
     * back.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangmeng_bag);
        ButterKnife.inject(this);
        initView();
        getList(page);
    }

    public void initView() {
        list = new ArrayList<>();
        adapter = new ShangmengBagAdapter(this, list);
        listView.setAdapter(adapter);
        // Position i is looked up in list, the same list passed to the adapter, and its
        // merchant_id goes to ShopDetailAty as the extra id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent i1 = new Intent(getApplicationContext(), ShopDetailAty.class);
                i1.putExtra("id", list.get(i).merchant_id);
                startActivity(i1);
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
                // The field moves first and getList gets the new value; after pages 1 and 2 it
                // becomes 3.
                page++;
                getList(page);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The parameter shadows the field: page is the number this request was sent with, while
     * ShangmengBagAty.this.page may have moved on by the time the reply arrives.
     */
    public void getList(final int page) {
        showLoadingDialog();
        HashMap params = getHashMap();
        params.put("page", page + "");
        HttpHelper.postString("http://www.app-service.example/consumer/app/home/getBonusList", params, "shop bag", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls run on every successful reply, because nothing records whether
                // the request came from a pull-down or a pull-up.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    ShopBagModel model = gson.fromJson(result, ShopBagModel.class);
                    if (model != null && model.data != null) {
                        if (page == 1) list.clear();
                        list.addAll(model.data);
                        adapter.notifyDataSetChanged();
                        // Visibility depends on the accumulated list, so an empty later page keeps
                        // the existing rows and only an empty first page shows the no-data panel.
                        if (list.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // Pull-up stays enabled only while the last reply had items; an empty page
                        // turns off load-more until a later reply returns rows.
                        if (model.data.size() > 0)
                            scrollView.setCanPullUp(true);
                        else
                            scrollView.setCanPullUp(false);
                    }
                } else if (page > 1 && ShangmengBagAty.this.page == page) {
                    // Rolls back only a load-more whose number is still current. With the field at
                    // 3 and a reply for 3, it becomes 2, so the next pull-up asks for 3 again. If
                    // a refresh has set the field to 1 in the meantime, it is left alone.
                    ShangmengBagAty.this.page--;
                }
            }

            @Override
            public void onError(String e) {
                // Hides the list area and shows the network error panel, where tvRefresh starts
                // again from page 1.
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }
}
