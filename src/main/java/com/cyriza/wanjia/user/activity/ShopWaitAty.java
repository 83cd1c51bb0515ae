/*
 * Paged list of shops waiting for review, with pull-to-refresh and load-more. initView creates an
 * empty list and its adapter and wires the refresh callbacks. Every path (first load, pull down,
 * pull up, retry) ends in getList with a page number. getList's success callback fills or extends
 * the shared list. It then picks which of the list, the empty panel or the error panel is visible,
 * and whether more pages may be pulled.
 */
package com.cyriza.wanjia.user.activity;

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
import com.dingwei.pulltorefresh_lib.SuccessView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.WaitShopAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.WaitShopInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopWaitAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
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
     * The adapter and list share one list object, so getList changes the list in place and then
     * notifies the adapter.
     */
    WaitShopAdapter adapter;
    List<WaitShopInfo.WaitShop> list;
    /**
     * The page that was last asked for; it starts at 1.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {//oncreat
        super.onCreate(savedInstanceState);//调用父类onCreate
        setContentView(R.layout.activity_wait_shop);//加载设置布局文件，把xml转成上面view
        ButterKnife.inject(this);//绑定
        // initView must run after inject, because it sets the empty-state image and text on the
        // injected views.
        initView();
    }

    public void initView() {//找到imgnodata，加载当前界面无数据的时候的图片；
        imgNoData.setImageResource(R.mipmap.img_shop_no);
        tvNoData.setText("暂无店铺信息~");
        list = new ArrayList<>();
        adapter = new WaitShopAdapter(this, list);
        listView.setAdapter(adapter);
        // Pull down restarts at page 1, which makes getList replace the list. Pull up moves page
        // forward by one, which makes getList append.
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
        // Starts the first load as soon as the screen is built.
        getList(page);
    }
//给控件设置监听，
    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // Retry from the network-error panel loads again from page 1, the same as a pull
                // down.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The page parameter hides the field of the same name. Inside the callbacks, page is the
     * number that was sent, and ShopWaitAty.this.page is the field.
     */
    public void getList(final int page) {
        HashMap map = getHashMap();
        // The page number is sent as a string, added to the map from getHashMap().
        map.put("page", page + "");
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-service.example/consumer/app/product/getUnderReviewMerchant", map, "wait shop  list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();//隐藏dialog
                llNetworkError.setVisibility(View.GONE);//隐藏控件
                refreshView.setVisibility(View.VISIBLE);//显示控件
                // Both pull indicators are closed as succeeded before the body is checked. They
                // stop even if the body is then rejected.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                boolean checkJsonFormat = MyJsonUtil.checkJsonFormat(result, getApplicationContext());
                if (checkJsonFormat) {
                    WaitShopInfo info = new Gson().fromJson(result, WaitShopInfo.class);
                    if (info != null) {
                        // Page 1 replaces the old items, and later pages are added after them.
                        if (page == 1) {//如果是第一页的话就清空list，
                            list.clear();
                        }
                        if (info != null && info.data != null) {
                            list.addAll(info.data.list);
                        }
                        adapter.notifyDataSetChanged();//notify更改，
                        // Once the list is empty the whole refresh layout is hidden and the
                        // empty-state panel shown.
                        if (list.size() > 0) { //如果有数据的话就设置无数据界面消失，有数据界面显示
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // Pulling up stays possible only while the last page brought items. For
                        // example, if page 3 comes back with no items, pull-up is turned off, but
                        // it is turned on again after a refresh that returns data.
                        if (info.data != null && info.data.list.size() > 0) {
                            scrollView.setCanPullUp(true);
                        } else {
                            scrollView.setCanPullUp(false);
                        }
                    }

                } else if (page > 1) {
                    // A rejected body on a later page moves the field back one step, so the next
                    // pull up asks for the same page again. For example, field 3 and rejected page
                    // 3 gives field 2, and the next pull up asks for 3.
                    ShopWaitAty.this.page = page - 1;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // On a request error the list is hidden and the error panel with its retry text is
                // shown.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }
}
