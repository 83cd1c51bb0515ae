/*
 * Shows the user's delivery addresses and lets them be added, edited, deleted or made default.
 * When the screen is opened to pick an address for an order, the chosen one is returned to the
 * caller. onCreate reads the caller's extras, binds views and calls initView, which sets up the
 * adapter, list clicks and pull-to-refresh before the first getAddress load. getAddress refills
 * the shared list in place and switches between the list, empty and network-error panels.
 * dealAddress and any RESULT_OK from the add/edit screen both end by calling getAddress again.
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
import com.cyriza.wanjia.user.adapter.AddressAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.dialog.SingleDialog;
import com.cyriza.wanjia.user.model.AddressInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址列表
 */
public class AddressAty extends BaseActivity {
    /**
     * Backing list shared with the adapter. It is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current data.
     */
    List<AddressInfo.Address>list;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    AddressAdapter adapter;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;//刷新控制
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;//缺省页类型
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;//缺省页提示
    @InjectView(R.id.img_back)
    ImageView imgBack;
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
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    String longitude;//下单时的经度
    String latitude;//下单时的纬度
    int from;//从哪里进来的，正常地址管理，0；下单选择地址1


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Injection must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        // Missing extras leave from at 0 (plain management) and the coordinates null, which turns
        // off both the selection path and the service-range check.
        from = getIntent().getIntExtra("from",0);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        initView();
    }


    /**
     *界面初始化
     */
    public void initView(){
        imgNoData.setImageResource(R.mipmap.img_address_no);
        tvNoData.setText("主人！您还没填我的地址呢！");
        list = new ArrayList<>();
        adapter = new AddressAdapter(this,list);
        // Setting a default and deleting both ask for confirmation first. The dealAddress key
        // picks the action: 1 for default and 2 for delete.
        adapter.setClick(new AddressAdapter.MyClick() {
            @Override
            public void onCheck(final String id) {
                new HintDialog("温馨提醒", "是否变更默认地址？", AddressAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealAddress(id,1);
                    }
                }).show();
            }

            @Override
            public void onDelete(final String id) {
                new HintDialog("温馨提醒", "是否删除地址？", AddressAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealAddress(id,2);
                    }
                }).show();
            }

            @Override
            public void onEdit(AddressInfo.Address address) {
                Intent intent = new Intent(getApplicationContext(),AddressAddAty.class);
                intent.putExtra("data",address);
                // Editing uses request code 1 like adding, and onActivityResult reloads on any
                // RESULT_OK.
                startActivityForResult(intent,1);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows only act in selection mode; with from at 0 a tap does nothing.
                if(from>0){
                    if(!TextUtils.isEmpty(latitude)){
                        // The range check applies only when the caller passed a latitude. An
                        // address whose over_distance is "2" is refused and the screen stays open.
                        if("2".equals(list.get(i).over_distance)){
                            new SingleDialog("超出服务范围", "该地址超出商家服务范围，请重新选择", AddressAty.this).show();
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    // The chosen address goes back under the "address" extra and the screen
                    // closes.
                    intent.putExtra("address", list.get(i));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout p) {
                getAddress();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout p) {

            }
        });

        // Pull-up loading is turned off, matching the empty onLoadMore. getAddress sends no paging
        // parameters, so one request fills the whole list.
        scrollView.setCanPullUp(false);

        getAddress();
    }

    /**
     * 获取收货地址
     */
    void getAddress(){
        showLoadingDialog();
        HashMap<String,String>map = new HashMap<>();
        // Coordinates are sent only when a longitude was passed in; otherwise the request carries
        // no parameters.
        if(!TextUtils.isEmpty(longitude)){
            map.put("longitude",longitude);
            map.put("latitude",latitude);
        }
        HttpHelper.postString(this, "http://www.service.example/consumer/app/user/getAddress", map, "address list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // The pull-down state is finished and the error panel hidden before parsing. A
                // reply that fails the format check therefore leaves the previous rows on show.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                if(MyJsonUtil.checkJsonFormat(json, getApplicationContext())){
                    AddressInfo address = new Gson().fromJson(json,AddressInfo.class);
                    // Clearing then adding keeps the adapter's list reference. For example, 3 rows
                    // from the server replace whatever was there before, and 0 rows switch to the
                    // empty panel below.
                    list.clear();
                    list.addAll(address.data);
                    adapter.notifyDataSetChanged();
                    // An empty result hides the list and tvCommit and shows the no-data panel. Any
                    // rows bring the list and tvCommit back.
                    if(list.size()==0){
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        tvCommit.setVisibility(View.GONE);
                    }else{
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Failure shows the network-error panel, whose tv_refresh retries through
                // getAddress. refreshFinish is still called so the pull-down header stops.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_refresh, R.id.tv_add, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getAddress();
                break;
            // Both add buttons open the same add screen with request code 1, without the "data"
            // extra that the edit path sends.
            case R.id.tv_add:
                //添加地址
                startActivityForResult(new Intent(this,AddressAddAty.class),1);
                break;
            case R.id.tv_commit:
                //无数据下添加地址
                startActivityForResult(new Intent(this,AddressAddAty.class),1);
                break;
            default:
                break;
        }
    }

    /**
     * 地址处理
     * @param address_id ：当前点击地址的id
     * @param key ：根据key的值判断是删除地址还是设置默认（1，设置默认；2，删除）
     */
    void dealAddress(String address_id,final int key){
        showLoadingDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("address_id",address_id);
        // Any key other than 1 goes to the remove endpoint, so callers must pass exactly 1 or 2.
        HttpHelper.postString(this, key == 1 ? "http://www.service.example/consumer/app/user/setAddressDefault" : "http://www.service.example/consumer/app/user/rmAddress", map, "deal address", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // The list is reloaded only when the reply passes the format check. Transport
                // failures show a busy message and leave the list as it was.
                if(MyJsonUtil.checkJsonFormatShowToast(json, getApplicationContext())){
                    getAddress();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any screen started for a result that returns RESULT_OK
        // triggers a full reload.
        if(resultCode==RESULT_OK) getAddress();
    }
}
