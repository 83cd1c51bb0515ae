/*
 * Shows the user's after-sale orders in four tabs (all, in progress, processed, refused), each a
 * page inflated from one shared layout. Each tab's scroll view, refresh layout, list view, empty
 * and error panels, adapter, data list and page counter sit in parallel lists that share the tab
 * index. At setup only tab 0 gets an adapter and a first request. onPageSelected builds the other
 * tabs' adapters the first time each is shown. getList posts the tab's status code and page
 * number, then replaces or appends that tab's data and switches between the list, the empty panel
 * and the error panel.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.dingwei.pulltorefresh_lib.PullableScrollView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.AfterAdapter;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.model.AfterModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.tabview.PagerSlidingTabStrip;
import com.cyriza.wanjia.user.view.tabview.TabCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 售后服务
 */
public class AfterOrderAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages handed to the pager adapter, in tab order.
     */
    private List<View> list_views;
    private List<ListViewForScrollView> listViews;
    /**
     * Holds null for tabs never shown, and onPageSelected uses that null to decide whether a tab
     * still needs its adapter and first load.
     */
    private List<AfterAdapter> list_adapters;

    /**
     * Each tab's rows; the same list object is given to that tab's adapter, so getList edits it in
     * place and then calls notifyDataSetChanged.
     */
    private List<List<AfterModel.After>> list_Beans;
    private List<TabCode> titles = new ArrayList<TabCode>();
    /**
     * Tab currently shown; refreshList reads it, so it must be set before refreshList is called.
     */
    private int selectPosition = 0;

    private List<PullableScrollView> listScroll;
    private List<PullToRefreshLayout> refresh_views;
    private List<LinearLayout> list_no_datas;
    /**
     * Next page to request for each tab, starting at 1.
     */
    private int[] pages;

    private List<LinearLayout> listNetError;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.inject(this);
        // initData must run first because initView and initViewpager fill and read the lists it
        // creates.
        initData();
        initView();
        initViewpager();
    }

    public void initData() {
        list_views = new ArrayList<View>();//listview对应的view的集合
        listViews = new ArrayList<ListViewForScrollView>();
        list_adapters = new ArrayList<AfterAdapter>();
        list_Beans = new ArrayList<List<AfterModel.After>>();
        listScroll = new ArrayList<PullableScrollView>();
        refresh_views = new ArrayList<PullToRefreshLayout>();
        list_no_datas = new ArrayList<LinearLayout>();
        listNetError = new ArrayList<LinearLayout>();
        titles.clear();
        titles.add(new TabCode("全部", ""));
        titles.add(new TabCode("处理中", ""));
        titles.add(new TabCode("已处理", ""));
        titles.add(new TabCode("已拒绝", ""));
        // One counter per title, so its length must match the four tabs added above.
        pages = new int[]{1, 1, 1, 1};
    }

    public void initView() {
        tabs.setTabList(titles);
        //设置Tab标题文字的大小
        tabs.setTextSize(sp2px(this, 14));
        //设置Tab标题文字的颜色
        tabs.setTabTextColor(getResources().getColor(R.color.text_gray_6));
        //设置Tab Indicator 与Tab标签左右的距离
        tabs.setIndicator_leftAndRight_padding(2);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());
    }

    public void initViewpager() {
        for (int i = 0; i < titles.size(); i++) {
            // Final copy of the loop index, so each listener below targets its own tab rather than
            // the loop's last value.
            final int position = i;

            View itemView = View.inflate(this, R.layout.recycleview_item, null);
            PullableScrollView mScroll = (PullableScrollView) itemView.findViewById(R.id.scrollView);
            listScroll.add(mScroll);
            mScroll.setCanPullUp(false);
            PullToRefreshLayout mPull = (PullToRefreshLayout) itemView.findViewById(R.id.refreshView);
            ListViewForScrollView listView = (ListViewForScrollView) itemView.findViewById(R.id.listView);

            LinearLayout ll_no = (LinearLayout) itemView.findViewById(R.id.ll_no_data);
            ImageView img = (ImageView) itemView.findViewById(R.id.img_no_data);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_no_data);
            img.setImageResource(R.mipmap.img_after_no);
            tv.setText("主人！您还没有售后订单！");
            LinearLayout ll_error = (LinearLayout) itemView.findViewById(R.id.ll_network_error);
            View tv_refresh = itemView.findViewById(R.id.tv_refresh);
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retrying from the error panel restarts at page 1, so a successful reply
                    // replaces the old rows instead of appending to them.
                    pages[position] = 1;
                    getList(position);
                }
            });
            mPull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    pages[position] = 1;
                    getList(position);

                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Load-more raises the tab's page before the request, so the reply is appended
                    // after the rows already shown.
                    pages[position] = pages[position] + 1;
                    getList(position);
                }


            });


            refresh_views.add(mPull);
            list_no_datas.add(ll_no);
            listNetError.add(ll_error);
            // Placeholder that keeps list_adapters indexed by tab, so refreshList can set() into
            // the slot later.
            list_adapters.add(null);
            listViews.add(listView);
            list_views.add(itemView);
            List<AfterModel.After> list_bean = new ArrayList<AfterModel.After>();
            list_Beans.add(list_bean);
            // Runs after tab 0's entries are added, because refreshList reads index
            // selectPosition, which is 0 here.
            if (i == 0) {
                refreshList();
            }
        }
        ViewPagerAdpater adpater = new ViewPagerAdpater(list_views);
        viewpager.setAdapter(adpater);
        // Linked only after the pager has its adapter, so the strip can read the pages.
        tabs.setViewPager(viewpager);
    }

    public void refreshList() {
        // Wraps the selected tab's own data list, which is empty until getList fills it.
        AfterAdapter adapter = new AfterAdapter(this, list_Beans.get(selectPosition));
        adapter.setClick(new AfterAdapter.MyClick() {
            @Override
            public void onPlantClcik(String phone) {
                if (!TextUtils.isEmpty(phone)) {
                    // Both call callbacks open the same dialog and differ only in the toast shown
                    // when the number is empty.
                    CallDialog dialog = new CallDialog(AfterOrderAty.this, phone, 101);
                    dialog.show();
                } else {
                    showToast("平台电话为空");
                }
            }

            @Override
            public void onShopClick(String phone) {
                if (!TextUtils.isEmpty(phone)) {
                    CallDialog dialog = new CallDialog(AfterOrderAty.this, phone, 101);
                    dialog.show();
                } else {
                    showToast("商家电话为空");
                }
            }
        });
        // Replaces the null placeholder, so onPageSelected will not rebuild this tab again.
        list_adapters.set(selectPosition, adapter);
        listViews.get(selectPosition).setAdapter(adapter);
        listViews.get(selectPosition).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AfterDetaliAty.class);
                // Looks the row up through selectPosition when the click happens, that is, in the
                // tab shown at that moment.
                intent.putExtra("id", list_Beans.get(selectPosition).get(position).id);
                startActivity(intent);
            }
        });
        getList(selectPosition);


    }

    /**
     * Maps the tab to a status code: tab 1 sends "3", tab 2 sends "2", tab 3 sends "4", and tab 0
     * or any other index sends "0". For example, tab 2 on page 1 posts status "2" and page "1".
     */
    void getList(final int position) {
        String status;
        switch (position) {
            case 1:
                status = "3";
                break;
            case 2:
                status = "2";

                break;
            case 3:
                status = "4";


                break;

            default:
                status = "0";
                break;
        }
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("status", status);
        map.put("page", "" + pages[position]);
        HttpHelper.postString(this, "https://www.shop-mall.example/consumer/app/product/getServiceList", map, "after order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                // A success reply hides the error panel and ends both the refresh and the
                // load-more animation, whichever one started the request.
                listNetError.get(position).setVisibility(View.GONE);
                refresh_views.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_views.get(position).loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Rows change only when checkJsonFormat accepts the reply; otherwise the tab keeps
                // its current rows.
                if (MyJsonUtil.checkJsonFormat(data, getApplicationContext())) {
                    AfterModel adBean = new Gson().fromJson(data, AfterModel.class);
                    // Page 1 replaces the rows and later pages append to them. A pull-to-refresh
                    // clears the list, while a load-more to page 2 adds to it.
                    if (pages[position] == 1)
                        list_Beans.get(position).clear();
                    list_Beans.get(position).addAll(adBean.data);
                    list_adapters.get(position).notifyDataSetChanged();
                    // The empty panel shows only when the tab has no rows at all after the merge.
                    if (list_Beans.get(position).size() > 0) {
                        listViews.get(position).setVisibility(View.VISIBLE);
                        list_no_datas.get(position).setVisibility(View.GONE);
                    } else {
                        listViews.get(position).setVisibility(View.GONE);
                        list_no_datas.get(position).setVisibility(View.VISIBLE);

                    }

                }
            }

            @Override
            public void onError(String exception) {
                disLoadingDialog();
                showNetErrorToast();
                // On failure the refresh layout is hidden and the error panel with its retry view
                // takes its place.
                listNetError.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }


    /**
     * Scales sp by scaledDensity and adds 0.5 before the int cast to round to the nearest pixel.
     * At a scaledDensity of 2.75, 14sp becomes 38.5, plus 0.5 gives 39.
     */
    public int sp2px(Context ctx, float spVal) {
        final float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * fontScale + 0.5f);
    }

    /**
     * Only onPageSelected does any work; the other two callbacks are left empty.
     */
    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //更改当前选中的titl
            selectPosition = position;
            // Loads a tab only on its first visit; coming back to a tab keeps the rows it already
            // has.
            if(list_adapters.get(position)==null) {
                refreshList();
            }
        }

    }
}
