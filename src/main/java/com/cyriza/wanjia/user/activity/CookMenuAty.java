/*
 * Shows a paged list of daily recipes fetched from the server and opens the detail screen for a
 * tapped item. The page field is shared by the pull-to-refresh listener, the retry button and the
 * response callback. Refresh and retry set it to 1, load-more increments it, and each change
 * triggers getList. Each response either replaces or extends one shared list backing the adapter.
 * It then switches between the list, the "no data" panel and the network-error panel.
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
import com.cyriza.wanjia.user.adapter.CookMenuAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.CookMenuModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CookMenuAty extends BaseActivity {



    @InjectView(R.id.tv_no_data)
    TextView tv_no_data;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.img_back)
    ImageView imgBack;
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
    /**
     * This one list instance is handed to the adapter and is only mutated in place, so
     * notifyDataSetChanged is enough for the ListView to see new rows.
     */
    List<CookMenuModel.CookMenu> list;
    CookMenuAdapter adapter;
    /**
     * One-based number of the most recently requested page.
     */
    int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_menu);
        // Must run before initView, which dereferences listView, refreshView and tv_no_data.
        ButterKnife.inject(this);
        initView();
        getList(page);
    }

    public void initView(){
        tv_no_data.setText("暂无推荐菜谱");
        // Created before the adapter because the adapter keeps this same reference.
        list=new ArrayList<>();
        adapter=new CookMenuAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getApplicationContext(),CookMenuDetailAty.class);
                // The extra key "id" is the one CookMenuDetailAty reads in onCreate. Position
                // indexes the backing list directly.
                intent.putExtra("id",list.get(position).id);
                startActivity(intent);
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page=1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The increment happens before the request. If the response fails the format
                // check, the success callback steps it back.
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
                // Retrying after a network error starts over from the first page instead of
                // repeating the failed page.
                page=1;
                getList(page);
                break;
        }
    }


    /**
     * The parameter shadows the field. The callback compares this captured value with the current
     * field to tell whether a newer request has since changed the page.
     */
    public void getList(final int page){
        showLoadingDialog();
        HashMap<String, String> params=getHashMap();
        params.put("page",""+page);
        HttpHelper.postString("http://www.app-server.example/consumer/app/dailyMenus/getList",params,"cook menu",new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls are made on every success, so whichever gesture started the
                // request is ended.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(json,getApplicationContext())){
                    Gson gson=new Gson();
                    CookMenuModel model=gson.fromJson(json,CookMenuModel.class);
                    if (model!=null&&model.data!=null){
                        // Page 1 replaces the list and later pages append. For example, page 1
                        // returning 10 items and page 2 returning 5 leaves 15 rows.
                        if (page==1){
                            list.clear();
                        }
                        list.addAll(model.data.list);
                        adapter.notifyDataSetChanged();
                        // The empty panel depends on the whole list, so an empty later page still
                        // keeps the earlier rows visible.
                        if (list.size()>0){
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        }else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // Load-more stays possible only while the latest page returned something.
                        // An empty page turns off further pull-up until a later response with
                        // items turns it on again.
                        if (model.data.list.size()>0){
                            scrollView.setCanPullUp(true);
                        }else {
                            scrollView.setCanPullUp(false);
                        }
                    }
                } else if (page > 1 && CookMenuAty.this.page == page) {
                    // Undo a load-more increment only if no newer request has moved the page
                    // meanwhile. For example, a failed request for page 3 with the field still at
                    // 3 sets it back to 2. If a refresh has reset the field to 1, it is left
                    // alone.
                    CookMenuAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // A failed request hides the whole list area behind the retry panel, whatever page
                // was being loaded.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }
}
