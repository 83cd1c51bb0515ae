/*
 * Shows a user's orders in five swipeable tabs, each with its own pull-to-refresh list,
 * empty-state panel and network-error panel. Per-tab objects live in parallel lists indexed by tab
 * position, with a matching page counter in pages. getList is the single loading path: the initial
 * build, tab selection, pull gestures, retry, resume, activity results and finished order actions
 * all reset or advance a page and call it for one tab. A tab's adapter is created only when that
 * tab is first shown, and it wraps the same list that getList fills. getMsg runs on every resume
 * and rewrites the tab titles with pending-order counts.
 */
package com.cyriza.wanjia.user.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.dingwei.pulltorefresh_lib.PullableScrollView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.AddCommentAty;
import com.cyriza.wanjia.user.activity.AfterCommitAty;
import com.cyriza.wanjia.user.activity.LogisAty;
import com.cyriza.wanjia.user.activity.OrderDetailAty;
import com.cyriza.wanjia.user.activity.OrderListAty;
import com.cyriza.wanjia.user.activity.PayAty;
import com.cyriza.wanjia.user.activity.ShopDetailAty;
import com.cyriza.wanjia.user.adapter.OrderAdapter;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.OrderModel;
import com.cyriza.wanjia.user.model.UserMsgData;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.tabview.PagerSlidingTabStrip;
import com.cyriza.wanjia.user.view.tabview.TabCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendOrderFragment extends Fragment {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the tab on screen; refreshList, the item click handler, dealOrder, onResume and
     * onActivityResult all act on this tab.
     */
    private int selectPosition = 0;
    private List<TabCode> titles = new ArrayList<>();//tab的titles
    /**
     * All the per-tab lists below are parallel, holding one entry per tab in titles order, so
     * index 0 to 4 means the same tab in each.
     */
    private List<View> list_views;// Tab页面列表

    //item布局相关
    private List<ListViewForScrollView> listViews;
    /**
     * An entry stays null until refreshList builds the adapter for that tab.
     */
    private List<OrderAdapter> list_adapters;
    private List<List<OrderModel.Order>> list_Beans;
    private List<PullableScrollView> listScroll;
    private List<PullToRefreshLayout> refresh_views;
    //无数据时相关
    private List<LinearLayout> list_no_datas;
    //网络异常时相关
    private List<LinearLayout> listNetError;

    OrderListAty activity;
    /**
     * Per-tab page number, starting at 1; a refresh sets it back to 1, and a pull-up adds one
     * before requesting.
     */
    private int[] pages;
    /**
     * Remains true until the first order-list request returns, so onResume does not reload the
     * list while the initial load is still pending.
     */
    boolean isFirst = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.inject(this, view);
        initData();
        initView();
        initViewpager();
        return view;
    }
    public void initData() {
        activity = (OrderListAty) getActivity();
        list_views = new ArrayList<>();
        listViews = new ArrayList<>();
        list_adapters = new ArrayList<>();
        list_Beans = new ArrayList<>();
        listScroll = new ArrayList<>();
        refresh_views = new ArrayList<>();
        list_no_datas = new ArrayList<>();
        listNetError = new ArrayList<>();
        // titles is created with the fragment instance, not the view, so it is cleared to stop the
        // five entries from piling up again each time the view is recreated.
        titles.clear();
        titles.add(new TabCode("全部", ""));
        titles.add(new TabCode("待支付", ""));
        titles.add(new TabCode("准备中", ""));
        titles.add(new TabCode("服务中", ""));
        titles.add(new TabCode("待评价", ""));
        // One counter per tab, all at page 1.
        pages=new int[]{1,1,1,1,1};
    }

    public void initView() {
        tabs.setTabList(titles);
        // The text size is converted from 14sp to pixels because the strip is given a raw pixel
        // value.
        tabs.setTextSize(sp2px(getActivity(), 14));
        tabs.setTabTextColor(getResources().getColor(R.color.text_gray_9));
        tabs.setIndicator_leftAndRight_padding(2);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());
    }

    public void initViewpager() {
        // Builds one page per title, so the number of pages always matches the number of tabs.
        for (int i=0;i<titles.size();i++){
            final View view= View.inflate(getActivity(), R.layout.recycleview_item, null);
            PullableScrollView scrollView = (PullableScrollView) view.findViewById(R.id.scrollView);
            listScroll.add(scrollView);
            // Pull-up to load more stays off until a request for this tab returns at least one
            // order.
            scrollView.setCanPullUp(false);
            PullToRefreshLayout refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
            ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.listView);
            LinearLayout noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data);
            ImageView imgNoData = (ImageView) view.findViewById(R.id.img_no_data);
            TextView tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
            imgNoData.setImageResource(R.mipmap.img_order_no);
            tvNoData.setText("暂无相关订单！");
            LinearLayout netErrorLayout = (LinearLayout) view.findViewById(R.id.ll_network_error);
            // A final copy of the loop index, so each page's listeners reload their own tab rather
            // than the selected one.
            final int postion=i;
            // The retry button on the network-error panel reloads this tab from page 1.
            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pages[postion]=1;
                    getList(postion);
                }
            });

            refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullLayout) {
                    pages[postion]=1;
                    getList(postion);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullLayout) {
                    pages[postion]=pages[postion]+1;
                    getList(postion);
                }
            });
            refresh_views.add(refreshLayout);
            list_no_datas.add(noDataLayout);
            listNetError.add(netErrorLayout);

            // A null placeholder reserves the slot, so refreshList can set() it by index and
            // onPageSelected can see that no adapter exists yet.
            list_adapters.add(null);
            listViews.add(listView);
            list_views.add(view);
            List<OrderModel.Order> list = new ArrayList<>();
            list_Beans.add(list);
            // Only the first tab gets an adapter and a request during setup; selectPosition is
            // still 0 here, and other tabs load when they are selected.
            if(i==0){
                refreshList();
                getList(selectPosition);
            }
        }
        viewpager.setAdapter(new ViewPagerAdpater(list_views));
        tabs.setViewPager(viewpager);
    }
    @Override
    public void onResume() {
        super.onResume();
        getMsg();
        // Skips the very first resume, since the initial load is already under way, and reloads
        // only when the fragment is on screen, picking up changes made on other screens.
        if(!isFirst&& isVisible()){
            pages[selectPosition]=1;
            getList(selectPosition);
        }
    }


    /**
     * Creates the adapter for the selected tab over that tab's order list itself, so the orders
     * getList later adds to or clears show up after notifyDataSetChanged. Cancel, delete and
     * confirm-receipt ask for confirmation before calling dealOrder with codes 1, 2 and 3; onCall
     * sends code 4 straight away. The other actions open further screens for a result.
     */
    public void refreshList(){
        OrderAdapter adapter = new OrderAdapter(getActivity(), list_Beans.get(selectPosition));
        adapter.setClick(new OrderAdapter.MyClick() {
            @Override
            public void onCancell(final String id) {
                new HintDialog("温馨提醒", "是否取消订单？",activity,new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(1,id);
                    }
                }).show();

            }

            @Override
            public void onPay(String code) {
                Intent intent=new Intent(activity,PayAty.class);
                intent.putExtra("code",code);
                getActivity().startActivityForResult(intent,1);
            }

            @Override
            public void onCall(final String id) {
                dealOrder(4,id);
            }

            @Override
            public void onWatch(String id) {
                Intent intent=new Intent(activity,LogisAty.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }

            @Override
            public void onSure(final String id) {
                new HintDialog("温馨提醒", "是否确认已收货？",activity,new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(3,id);
                    }
                }).show();

            }

            @Override
            public void onAfter(OrderModel.Order order) {
                Intent intent=new Intent(getActivity(),AfterCommitAty.class);
                intent.putExtra("order_id",order.id);
                intent.putExtra("price",order.reality_amount);
                intent.putExtra("order_code",order.code);
                intent.putExtra("order_time",order.addtime);
                getActivity().startActivityForResult(intent,1);
            }

            @Override
            public void onComment(String id) {
                Intent intent=new Intent(activity,AddCommentAty.class);
                intent.putExtra("order_id",id);
                getActivity().startActivityForResult(intent,1);
            }

            @Override
            public void onDelete(final String id) {
                new HintDialog("温馨提醒", "是否删除订单？",activity,new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(2,id);
                    }
                }).show();
            }

            @Override
            public void onAgain(String shop_id) {
                Intent intent=new Intent(activity, ShopDetailAty.class);
                intent.putExtra("id",shop_id);
                startActivityForResult(intent,1);
            }
        });
        // Replaces the null placeholder for this tab, which also stops onPageSelected from
        // building the adapter a second time.
        list_adapters.set(selectPosition,adapter);
        listViews.get(selectPosition).setAdapter(adapter);
        listViews.get(selectPosition).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(activity, OrderDetailAty.class);
                // selectPosition is read at click time; because it tracks the visible tab, the row
                // clicked belongs to that tab's list.
                intent.putExtra("id",list_Beans.get(selectPosition).get(position).id);
                getActivity().startActivityForResult(intent,1);
            }
        });
    }
    /**
     * Loads one page of orders for the tab at position and updates that tab's panels. Tab 0 sends
     * no status filter, and tabs 1 to 4 send status "1" to "4". For example, a pull-up on tab 2 at
     * page 1 raises the page to 2, sends status=2 and page=2, and appends the results.
     */
    void getList(final int position){
        String type="";
        switch (position){
            case 0:
                break;
            case 1:
                type="1";
                break;
            case 2:
                type="2";
                break;
            case 3:
                type="3";
                break;
            case 4:
                type="4";
                break;
        }
        // The loading dialog is dismissed in both callbacks below.
        activity.showLoadingDialog();
        HashMap<String,String> map=activity.getHashMap();
        // The type parameter is always "1" and does not depend on the tab; the tab only changes
        // status.
        map.put("type","1");
        if(!TextUtils.isEmpty(type)){
            map.put("status",type);
        }
        map.put("page",pages[position]+"");
        HttpHelper.postString(activity,"http://www.shopapp.example/consumer/app/product/getOrderList", map, "send order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                // Every response, success or failure, ends the first-load state so onResume can
                // reload afterwards.
                isFirst=false;
                activity.disLoadingDialog();
                // Hides the error panel, shows the refresh layout again and ends both refresh and
                // load-more animations, whichever gesture started the request.
                listNetError.get(position).setVisibility(View.GONE);
                refresh_views.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_views.get(position).loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if(MyJsonUtil.checkJsonFormat(json,activity)){
                    OrderModel orderModel=new Gson().fromJson(json,OrderModel.class);
                    // Page 1 replaces the tab's contents, and later pages are appended to them.
                    if(pages[position]==1){
                        list_Beans.get(position).clear();
                    }
                    list_Beans.get(position).addAll(orderModel.data);
                    // This uses the adapter stored for position, which refreshList created earlier
                    // for the tab being loaded.
                    list_adapters.get(position).notifyDataSetChanged();
                    // With no orders at all, the list is hidden, the empty-state panel is shown
                    // and pull-up is disabled, so there is no further page to ask for.
                    if(list_Beans.get(position).size()>0){
                        listViews.get(position).setVisibility(View.VISIBLE);
                        list_no_datas.get(position).setVisibility(View.GONE);
                        listScroll.get(position).setCanPullUp(true);
                    }else{
                        listViews.get(position).setVisibility(View.GONE);
                        list_no_datas.get(position).setVisibility(View.VISIBLE);
                        listScroll.get(position).setCanPullUp(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                isFirst=false;
                activity.disLoadingDialog();
                activity.showNetErrorToast();
                // On failure the refresh layout is hidden and the error panel with its retry
                // button is shown in its place.
                listNetError.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends an order action, where type selects the endpoint: 1 cancels, 2 removes, 3 confirms
     * receipt and 4 is the push request from onCall. It then reloads the selected tab from page 1
     * if the server accepts the action.
     */
    void dealOrder(final int type, String id){
        activity.showLoadingDialog();
        HashMap<String,String> map=activity.getHashMap();
        map.put("order_id",id);
        String url="";
        switch (type){
            case 1:
                url="http://www.shopapp.example/consumer/app/product/orderCancel";
                break;
            case 2:
                url="http://www.shopapp.example/consumer/app/product/orderRemove";
                break;
            case 3:
                url="http://www.shopapp.example/consumer/app/product/orderReceive";
                break;
            case 4:
                url="http://www.shopapp.example/consumer/app/product/push";
                break;
        }
        HttpHelper.postString(activity,url, map, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                // On success the loading dialog stays open, because getList shows it again and
                // closes it when the reload returns; it is closed here only when the response
                // check fails.
                if(MyJsonUtil.checkJsonFormatShowToast(json,activity)) {
                    pages[selectPosition]=1;
                    getList(selectPosition);
                }else{
                    activity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                activity.disLoadingDialog();
                activity.showNetErrorToast();
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the generated view injector, this clears the tab strip and view pager fields so
        // the destroyed views are no longer referenced.
        ButterKnife.reset(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are not checked, so any screen opened for a result causes
        // the selected tab to reload from page 1.
        pages[selectPosition] = 1;
        getList(selectPosition);
    }
    /**
     * Multiplies by the scaled density, then adds 0.5 before truncating so the result rounds to
     * nearest. For example, 14sp at a scaled density of 2.75 gives 38.5 + 0.5 = 39 pixels.
     */
    public int sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
    /**
     * Only the page selection is handled; scroll callbacks are left empty.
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
            // Each time a tab is selected it is reloaded from page 1; its adapter is first built
            // once if the tab has never been shown.
            selectPosition=position;
            if(list_adapters.get(position)==null){
                refreshList();
            }
            pages[selectPosition]=1;
            getList(selectPosition);
        }
    }
    /**
     * Fetches the pending-order counts and puts them on the tab titles, and passes hint flags to
     * the activity.
     */
    public void getMsg() {

        // With no login there is no session id to send, so no request is made.
        if (!MySharedPrefrenceUtil.isLogin(getActivity())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(getActivity()));


        HttpHelper.postString("http://www.shopapp.example/consumer/app/user/getMsgStatus", map, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                // Ignores responses that arrive after the fragment has left the screen, so views
                // and the activity are not touched.
                if(!isVisible()){
                    return;
                }
                if (MyJsonUtil.checkJsonFormat(json, getActivity())) {
                    UserMsgData userMsgData = new Gson().fromJson(json, UserMsgData.class);
                    UserMsgData.OrderCount order_operation = userMsgData.data.order_operation;
                    if (order_operation != null) {
                        // Rebuilds all five titles, with counts only on tabs 1 to 3; the first and
                        // last tabs keep an empty count.
                        titles.clear();
                        titles.add(new TabCode("全部", ""));
                        titles.add(new TabCode("待支付", order_operation.delPayNumber + ""));
                        titles.add(new TabCode("准备中", order_operation.delAcceptNumber + ""));
                        titles.add(new TabCode("服务中", order_operation.delShipNumber + ""));
                        titles.add(new TabCode("待评价", ""));
                        tabs.setTabList(titles);
                        tabs.updateCount();
                        if (activity != null) {
                            // Store and user totals only drive show/hide flags. For example,
                            // delPayNumber 2 with every other count at 0 gives user = 2, which is
                            // true, and store = 0, which is false.
                            int store = order_operation.storePayNumber + order_operation.storeCheckNumber;
                            int user = order_operation.delPayNumber + order_operation.delAcceptNumber + order_operation.delShipNumber;
                            activity.setShowHint(user > 0, store > 0);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
