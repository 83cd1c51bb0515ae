/*
 * Shows a user's shop orders as five tabbed, pull-to-refresh lists, one page per order status, and
 * runs the server calls behind them. onCreateView fills the tab titles and per-tab state, then
 * initViewpager inflates one page per tab into parallel lists indexed by tab position. getList
 * posts a page request for one tab and merges the reply into that tab's order list; refreshes,
 * page changes, order actions and returned results all end by calling it. getMsg separately
 * fetches per-status counts to badge the tabs. A tab's adapter must be built by refreshList before
 * getList's success handler runs for that tab.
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

public class ShopOrderFragment extends Fragment {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the tab on screen; refreshList, dealOrder and onActivityResult all act on this tab,
     * not on the tab that started a request.
     */
    private int selectPosition = 0;
    private List<TabCode> titles = new ArrayList<>();
    /**
     * These lists are parallel: entry i of each belongs to tab i, and initViewpager appends one
     * entry to each per tab, so all match the size of titles.
     */
    private List<View> list_views;
    private List<ListViewForScrollView> listViews;
    /**
     * Holds null for a tab until refreshList builds its adapter; onPageSelected uses that null to
     * build adapters lazily.
     */
    private List<OrderAdapter> list_adapters;
    private List<List<OrderModel.Order>> list_Beans;
    private List<LinearLayout> list_no_datas;
    private List<LinearLayout> listNetError;
    private List<PullToRefreshLayout> refresh_views;
    private List<PullableScrollView> listScroll;
    /**
     * Next page to request per tab, starting at 1; load-more raises it and every refresh sets it
     * back to 1.
     */
    private int[] pages;
    OrderListAty activity;
    /**
     * Stays true until the first list response or error, so onResume does not repeat the load that
     * initViewpager already started.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        // initData has to run before initView and initViewpager, since both read titles and the
        // lists it creates.
        ButterKnife.inject(this, rootView);
        initData();
        initView();
        initViewpager();
        return rootView;
    }

    public void initData() {
        // The cast needs the host to be an OrderListAty; the loading dialog, request map and error
        // toast all come from it.
        activity = (OrderListAty) getActivity();
        list_views = new ArrayList<>();
        listViews = new ArrayList<>();
        list_adapters = new ArrayList<>();
        list_Beans = new ArrayList<>();
        listScroll = new ArrayList<>();
        refresh_views = new ArrayList<>();
        list_no_datas = new ArrayList<>();
        listNetError = new ArrayList<>();
        // Clearing first keeps titles at five entries when the view is created again for the same
        // fragment.
        titles.clear();
        titles.add(new TabCode("全部", ""));
        titles.add(new TabCode("待支付", ""));
        titles.add(new TabCode("待核销", ""));
        titles.add(new TabCode("待评价", ""));
        titles.add(new TabCode("已完成", ""));

        // One counter per tab, matching the five titles above.
        pages = new int[]{
                1, 1, 1, 1, 1
        };

    }

    public void initView() {

        tabs.setTabList(titles);
        // 14 sp goes through sp2px, so the tab text follows the user's font scale.
        tabs.setTextSize(sp2px(getActivity(), 14));
        tabs.setTabTextColor(getResources().getColor(R.color.text_gray_9));
        tabs.setIndicator_leftAndRight_padding(2);


        tabs.setOnPageChangeListener(new MyOnpagechangeListener());


    }

    @Override
    public void onResume() {
        super.onResume();
        // Badge counts are fetched on every resume, the first one included.
        getMsg();
        // On the first resume the initial load is still pending and isFirst is true, so only later
        // resumes of a visible fragment reload the current tab from page 1.
        if (!isFirst && isVisible()) {
            pages[selectPosition] = 1;
            getList(selectPosition);

        }

    }

    public void initViewpager() {


        for (int i = 0; i < titles.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.recycleview_item, null);

            // Final copy of i so each listener below loads its own tab rather than the loop's last
            // value.
            final int postion = i;
            PullableScrollView scrollView = (PullableScrollView) view.findViewById(R.id.scrollView);
            listScroll.add(scrollView);
            // Pull-up load-more stays off until a response shows the tab has orders.
            scrollView.setCanPullUp(false);
            PullToRefreshLayout prlFresh = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
            ListViewForScrollView lsvOrder = (ListViewForScrollView) view.findViewById(R.id.listView);
            LinearLayout ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
            ImageView img_no_data = (ImageView) view.findViewById(R.id.img_no_data);
            TextView tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
            // All four branches set the same image and text, so every tab shows the same empty
            // message.
            if (i == 0) {
                img_no_data.setImageResource(R.mipmap.img_order_no);
                tv_no_data.setText("暂无相关订单！");
            } else if (i == 1) {
                img_no_data.setImageResource(R.mipmap.img_order_no);
                tv_no_data.setText("暂无相关订单！");
            } else if (i == 2) {
                img_no_data.setImageResource(R.mipmap.img_order_no);
                tv_no_data.setText("暂无相关订单！");
            } else {
                img_no_data.setImageResource(R.mipmap.img_order_no);
                tv_no_data.setText("暂无相关订单！");
            }
            LinearLayout ll_net_error = (LinearLayout) view.findViewById(R.id.ll_network_error);

            // The retry button on the network error panel reloads this tab from page 1.
            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pages[postion] = 1;
                    getList(postion);
                }
            });

            prlFresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    pages[postion] = 1;
                    getList(postion);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Load-more asks for the next page: with pages[postion] at 2 the request sends
                    // page 3.
                    pages[postion] = pages[postion] + 1;
                    getList(postion);
                }
            });
            refresh_views.add(prlFresh);
            list_no_datas.add(ll_no_data);
            listNetError.add(ll_net_error);
            // A null placeholder keeps list_adapters aligned with the tab indexes until
            // refreshList replaces it.
            list_adapters.add(null);
            listViews.add(lsvOrder);
            list_views.add(view);
            List<OrderModel.Order> list_bean = new ArrayList<>();
            list_Beans.add(list_bean);

            // Only tab 0 gets its adapter and first load here, since selectPosition is still 0;
            // the other tabs wait for onPageSelected.
            if (i == 0) {
                refreshList();
                getList(selectPosition);
            }

        }

        viewpager.setAdapter(new ViewPagerAdpater(list_views));
        // The pager needs its adapter before the tab strip is attached, so the strip can read the
        // page count.
        tabs.setViewPager(viewpager);
    }

    public void refreshList() {

        // The adapter wraps the same list object held in list_Beans, so getList's clear and addAll
        // show up once it calls notifyDataSetChanged.
        OrderAdapter orderAdapter = new OrderAdapter(getActivity(), list_Beans.get(selectPosition));
        orderAdapter.setClick(new OrderAdapter.MyClick() {
            @Override
            public void onCancell(final String id) {
                // Each confirmation dialog passes an action code to dealOrder: 1 here, 2 for
                // delete and 3 for received; the code chooses the endpoint.
                new HintDialog("温馨提醒", "是否取消订单？", activity, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(1, id);
                    }
                }).show();

            }

            @Override
            public void onDelete(final String id) {
                new HintDialog("温馨提醒", "是否删除订单？", activity, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(2, id);
                    }
                }).show();

            }

            @Override
            public void onSure(final String id) {
                new HintDialog("温馨提醒", "是否确认已收货？", activity, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(3, id);
                    }
                }).show();
            }

            @Override
            public void onComment(String id) {
                Intent intent = new Intent(activity, AddCommentAty.class);
                intent.putExtra("order_id", id);
                getActivity().startActivityForResult(intent, 1);
            }

            @Override
            public void onAgain(String id) {
                Intent intent = new Intent(activity, ShopDetailAty.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onWatch(String id) {

            }


            @Override
            public void onPay(String code) {
                Intent intent = new Intent(activity, PayAty.class);
                intent.putExtra("code", code);
                getActivity().startActivityForResult(intent, 1);
            }

            @Override
            public void onCall(String phone) {

                // Action 4 posts this value as order_id to the push endpoint, with no confirmation
                // dialog.
                dealOrder(4, phone);

            }

            @Override
            public void onAfter(OrderModel.Order bean) {
                // The after-sales screen gets the order id, paid amount, order code and time
                // straight from the order object.
                Intent intent = new Intent(getActivity(), AfterCommitAty.class);
                intent.putExtra("order_id", bean.id);
                intent.putExtra("price", bean.reality_amount);
                intent.putExtra("order_code", bean.code);
                intent.putExtra("order_time", bean.addtime);
                getActivity().startActivityForResult(intent, 1);

            }

        });



        list_adapters.set(selectPosition, orderAdapter);
        listViews.get(selectPosition).setAdapter(orderAdapter);
        listViews.get(selectPosition).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity,
                        OrderDetailAty.class);
                // selectPosition is read at click time; only the selected page can be tapped, so
                // it names the list this adapter shows.
                intent.putExtra("id", list_Beans.get(selectPosition).get(position).id);
                getActivity().startActivityForResult(intent, 1);
            }
        });

    }

    void getList(final int position) {

        // Tab 0 sends no status and so asks for every order; tabs 1 to 4 send status 1, 3, 4 and
        // 5.
        String status = "";
        if (position == 1) {
            status = "1";
        } else if (position == 2) {
            status = "3";
        } else if (position == 3) {
            status = "4";
        } else if (position == 4) {
            status = "5";
        }

        activity.showLoadingDialog();
        // The activity supplies the base parameters; type is always 2 for this screen.
        HashMap map = activity.getHashMap();
        map.put("type", "2");
        if (!TextUtils.isEmpty(status))
            map.put("status", status);

        map.put("page", pages[position] + "");


        HttpHelper.postString(activity, "https://www.store.example/consumer/app/product/getOrderList", map, "send order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {

                // The first response of either kind clears isFirst, which lets onResume reload
                // from then on.
                isFirst = false;
                activity.disLoadingDialog();
                listNetError.get(position).setVisibility(View.GONE);
                refresh_views.get(position).setVisibility(View.VISIBLE);
                // Both finish calls run on every response, so whichever gesture started the
                // request stops its spinner.
                refresh_views.get(position).refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_views.get(position).loadmoreFinish(PullToRefreshLayout.SUCCEED);

                // If the JSON check fails the list stays as it was.
                if (MyJsonUtil.checkJsonFormat(json, activity)) {
                    OrderModel orderModel = new Gson().fromJson(json, OrderModel.class);

                    // Page 1 replaces the tab's orders; later pages are appended.
                    if (pages[position] == 1) {
                        list_Beans.get(position).clear();
                    }
                    list_Beans.get(position).addAll(orderModel.data);

                    // This needs the tab's adapter to have been set by refreshList, otherwise the
                    // entry is still null.
                    list_adapters.get(position).notifyDataSetChanged();

                    // An empty result shows the no-data panel and turns off load-more; any orders
                    // show the list and allow pulling up.
                    if (list_Beans.get(position).size() > 0) {
                        listViews.get(position).setVisibility(View.VISIBLE);
                        list_no_datas.get(position).setVisibility(View.GONE);
                        listScroll.get(position).setCanPullUp(true);
                    } else {
                        listViews.get(position).setVisibility(View.GONE);
                        list_no_datas.get(position).setVisibility(View.VISIBLE);
                        listScroll.get(position).setCanPullUp(false);
                    }

                } else if (pages[position] > 1) {
                    // Rolls back a failed load-more so the next pull asks for the same page: a
                    // failed page 3 leaves 2, and the next pull asks for 3 again.
                    pages[position] = pages[position] - 1;
                }
            }

            @Override
            public void onError(String error) {

                isFirst = false;
                activity.disLoadingDialog();
                activity.showNetErrorToast();
                // Swaps the list area for the error panel, whose refresh button calls getList
                // again from page 1.
                listNetError.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).setVisibility(View.GONE);


            }
        });


    }

    void dealOrder(final int position, String orderId) {
        activity.showLoadingDialog();
        HashMap map = activity.getHashMap();
        map.put("order_id", orderId);


        // Action codes 1 to 4 pick the endpoint; any other code leaves url empty.
        String url = "";
        if (position == 1) {
            url = "https://www.store.example/consumer/app/product/orderCancel";
        } else if (position == 2) {
            url = "https://www.store.example/consumer/app/product/orderRemove";
        } else if (position == 3) {
            url = "https://www.store.example/consumer/app/product/orderReceive";
        } else if (position == 4) {
            url = "https://www.store.example/consumer/app/product/push";
        }


        HttpHelper.postString(activity, url, map, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                // On success the current tab reloads from page 1 and the loading dialog is left
                // for getList's response to dismiss; a failed check dismisses it here.
                if (MyJsonUtil.checkJsonFormatShowToast(json, activity)) {
                    pages[selectPosition] = 1;
                    getList(selectPosition);
                } else {
                    activity.disLoadingDialog();
                }

            }

            @Override
            public void onError(String s) {

                activity.disLoadingDialog();
                activity.showNetErrorToast();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tabs and viewpager; getMsg's late reply checks isVisible before it touches tabs.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result, whatever its request or result code, reloads the current tab from
        // page 1.
        pages[selectPosition] = 1;
        getList(selectPosition);
    }

    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // selectPosition must change first, because refreshList builds the adapter for
            // selectPosition.
            selectPosition = position;
            // The first visit to a tab builds its adapter; every visit then reloads it from page
            // 1.
            if (list_adapters.get(position) == null) {
                refreshList();
            }
            pages[selectPosition] = 1;
            getList(selectPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel: 14 sp at a scale of 2.75 gives
        // 38.5 + 0.5 = 39.
        return (int) (spValue * fontScale + 0.5f);
    }


    public void getMsg() {
        // With no login stored, no counts are fetched and the tabs keep their current titles.
        if (!MySharedPrefrenceUtil.isLogin(getActivity())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // This request uses its own map holding only the session id, not activity.getHashMap().
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(getActivity()));
        HttpHelper.postString("https://www.store.example/consumer/app/user/getMsgStatus", map, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {

                // The reply is dropped when the fragment is no longer visible, since tabs may
                // already be cleared.
                if (!isVisible())
                    return;

                if (MyJsonUtil.checkJsonFormat(json, getActivity())) {
                    UserMsgData data = new Gson().fromJson(json, UserMsgData.class);
                    UserMsgData.OrderCount orderCount = data.data.order_operation;
                    if (orderCount != null) {
                        // The titles are rebuilt in the same order as initData, and only tabs 1
                        // and 2 carry a count.
                        titles.clear();
                        titles.add(new TabCode("全部", ""));
                        titles.add(new TabCode("待支付", orderCount.storePayNumber + ""));
                        titles.add(new TabCode("待核销", orderCount.storeCheckNumber + ""));
                        titles.add(new TabCode("待评价", ""));
                        titles.add(new TabCode("已完成", ""));
                        tabs.setTabList(titles);
                        tabs.updateCount();

                        if (activity != null) {
                            // Two flags go to the activity: pay 2 plus check 1 gives count2 = 3
                            // and a true second flag, while three zero del counts make the first
                            // false.
                            int count2 = orderCount.storePayNumber + orderCount.storeCheckNumber;
                            int count = orderCount.delPayNumber + orderCount.delAcceptNumber + orderCount.delShipNumber;
                            activity.setShowHint(count > 0, count2 > 0);
                        }

                    }

                }

            }

            @Override
            public void onError(String s) {

            }
        });

    }
}
