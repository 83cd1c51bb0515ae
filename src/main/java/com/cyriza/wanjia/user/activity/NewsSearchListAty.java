/*
 * Shows paged news results for the keyword passed in the intent and opens NewsDetailAty for a
 * tapped item. initView sets up the empty-result panel, the adapter and the listeners, then
 * requests page 1. getList posts the keyword and page number, and its callback either fills list
 * or shows the error panel. Pull-to-refresh and the retry text restart at page 1, while load-more
 * asks for the next page. The page field is shared between those triggers and the reply handler.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyriza.wanjia.user.adapter.HotNewsAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.NewsContentModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsSearchListAty extends BaseActivity{
    /**
     * 标题栏相关
     */
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 刷新相关
     */
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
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
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    /**
     * 无数据相关
     */
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * 其他
     */
    final int GET_KEYWORD = 1;
    /**
     * Holds every result loaded so far across pages, in reply order. The adapter and the item
     * click handler both read it by position.
     */
    public List<NewsContentModel.NewsContent > list;
    HotNewsAdapter adapter;
    String keyword;
    /**
     * The page requested last, counting from 1. Refresh and the retry text reset it to 1,
     * load-more advances it before requesting, and a rejected load-more reply moves it back.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nes_list);
        ButterKnife.inject(this);
        initView();
    }
    @OnClick({ R.id.img_back, R.id.tv_refresh})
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
    public void initView(){

        imgNoData.setImageResource(R.mipmap.img_search_no);
        tvNoData.setText("主人！暂无搜索结果！");
        // keyword is read once here. When the extra is missing or empty, getList leaves the
        // keyword parameter out.
        keyword = getIntent().getStringExtra("keyword");
        list = new ArrayList<>();
        adapter = new HotNewsAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), NewsDetailAty.class);
                intent.putExtra("id", list.get(position).id);
                intent.putExtra("title",list.get(position).title);
                startActivity(intent);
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
                page++;
                getList(page);
            }
        });
        getList(page);
    }

    /**
     * The parameter page is the value sent with this request, and the callback captures it.
     * NewsSearchListAty.this.page may change while the request is in flight.
     */
    public void getList(final int page){
        // The loading dialog is shown before each request and dismissed in both callbacks.
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        if(!TextUtils.isEmpty(keyword)){
            params.put("keyword", keyword);
        }
        params.put("page", page + "");
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/news/getNewList", params, "news list",new HttpHelper.HttpResult(){
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls run on every successful reply, whichever gesture started the
                // request, so the header and footer always leave their loading state.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // A reply that fails MyJsonUtil's format check leaves list unchanged, and the
                // field is rolled back only if nothing has moved it since the request. For
                // example, if page 2 was requested and the field is still 2, it returns to 1. If a
                // refresh set the field to 1 in the meantime, the check 1 == 2 fails and it stays
                // at 1.
                if(!MyJsonUtil.checkJsonFormat(response,getApplicationContext())){
                    if(page > 1 && NewsSearchListAty.this.page == page){
                        NewsSearchListAty.this.page--;
                    }
                    return;
                }
                // The reply is parsed into NewsContentModel with Gson. When data is null, nothing
                // on screen changes.
                Gson gson = new Gson();
                NewsContentModel newsContentModel = gson.fromJson(response,NewsContentModel.class);
                NewsContentModel.Data data = newsContentModel.data;
                if(data != null){
                    // Page 1 replaces the results and later pages append to them, so a refresh
                    // discards earlier pages.
                    if(page==1){
                        list.clear();
                    }
                    list.addAll(data.list);
                    adapter.notifyDataSetChanged();
                    // The no-data panel replaces refreshView only when no results are held at all,
                    // so an empty later page keeps the earlier results on screen.
                    if(list.size()==0){
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }else {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String errorString  ) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });

    }
}
