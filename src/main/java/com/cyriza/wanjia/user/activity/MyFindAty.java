/*
 * Shows a paged, pull-to-refresh list of FindModel.Find entries from the server and lets the user
 * open, edit, delete or add entries. onCreate inflates the layout, injects the views and calls
 * initView, which wires the adapter callbacks, item clicks and refresh listeners before loading
 * page 1. getList either replaces the shared list with page 1 or appends a later page, then
 * switches between the list, the empty panel and the network-error panel. deleteFind removes one
 * entry after the server accepts the request. The page field is the paging cursor shared by the
 * listeners, onClick, onActivityResult and getList's rollback.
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
import com.cyriza.wanjia.user.adapter.MyFindAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.FindModel;
import com.cyriza.wanjia.user.model.MyFind;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我发布的信息
 */

public class MyFindAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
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
     * list is the one backing list handed to the adapter. getList and deleteFind change it in
     * place and then notify the adapter, so it must never be replaced by a new instance.
     */
    MyFindAdapter adapter;
    List<FindModel.Find> list;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the views up in it.
        setContentView(R.layout.activity_my_find);
        ButterKnife.inject(this);
        initView();
    }

    public void initView(){
        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("主人！您还没有发布信息呢！");
        list = new ArrayList<FindModel.Find>();
        adapter = new MyFindAdapter(MyFindAty.this,list);
        adapter.setClick(new MyFindAdapter.MyClick() {
            @Override
            public void onEdit(FindModel.Find model) {
                Intent intent = new Intent(getApplicationContext(),FindEditAty.class);
                intent.putExtra("find",model);
                startActivity(intent);
            }

            @Override
            public void onDelete(final FindModel.Find model) {
                // The entry is deleted only after the user confirms in the dialog.
                new HintDialog("温馨提醒", "是否确认删除该信息？", MyFindAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        deleteFind(model);
                    }
                }).show();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(),FindDetailAty.class);
                // position indexes list directly. This works because no header views are added to
                // the ListView here.
                intent.putExtra("id",list.get(position).id);
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 makes getList clear the list before it adds the response.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The cursor advances before the request. getList moves it back if the response
                // fails the format check.
                page++;
                getList(page);
            }
        });
        getList(page);
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            case R.id.img_edit:
                // Request code 1 is the one onActivityResult reacts to. The adapter's onEdit uses
                // startActivity instead, so returning from that editor does not reload the list.
                Intent intent = new Intent(this,FindEditAty.class);
                startActivityForResult(intent,1);
                break;
        }
    }

    /**
     * 获取我的发布列表
     */
    public void getList(final int page) {
        // The parameter page shadows the field, so the callback below refers to the field as
        // MyFindAty.this.page.
        HashMap map = getHashMap();
        map.put("page", page + "");
        showLoadingDialog();
        HttpHelper.postString(this, "http://shop-api.example/consumer/app/find/getMyFindList", map, "my find list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls run whichever gesture started the request, so any spinner that
                // is showing is stopped.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // When the check fails, the list and panels stay as they are.
                if (MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                    MyFind model = new Gson().fromJson(result,MyFind.class);
                    List<FindModel.Find> newList = model.data;
                    if (newList!=null){
                        // Page 1 replaces the contents and later pages append. For example, 10
                        // shown items plus a page 2 of 5 gives 15.
                        if (page==1){
                            list.clear();
                        }
                        list.addAll(newList);
                        adapter.notifyDataSetChanged();
                        if (list.size()>0){
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        }else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // An empty page turns off pull-up, which ends load-more at the last page.
                        // A later non-empty page turns it back on.
                        if(newList.size()>0){
                            scrollView.setCanPullUp(true);
                        }else {
                            scrollView.setCanPullUp(false);
                        }
                    }
                } else if (page > 1 && MyFindAty.this.page == page) {
                    MyFindAty.this.page--;
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
                // On a network failure the list is hidden and the error panel is shown. Tapping
                // tv_refresh retries from page 1.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 删除指定发布信息
     */
    public void deleteFind(final FindModel.Find find) {
        HashMap map = getHashMap();
        map.put("find_id", find.id);
        showLoadingDialog();
        HttpHelper.postString(this, "http://shop-api.example/consumer/app/find/rmMyFind", map, "delete find", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // This variant of the check also shows a toast. The entry is removed only when the
                // check passes.
                if (MyJsonUtil.checkJsonFormatShowToast(result,getApplicationContext())){
                    // The local copy is updated without fetching the list again. If this removes
                    // the last entry, the empty panel replaces the list.
                    list.remove(find);
                    adapter.notifyDataSetChanged();
                    if (list.size()==0){
                        llNoData.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(String result) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 whatever resultCode the editor returns.
        if (requestCode == 1) {
            page = 1;
            getList(page);
        }
    }

}
