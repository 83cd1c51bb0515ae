/*
 * Shows the user's collected shops and finds in one swipe-menu list with two tabs. Pages are
 * loaded from a collection-list endpoint, and entries are removed through a second endpoint after
 * the user confirms. onCreate binds the views and calls initView, which wires up item clicks,
 * swipe-to-delete, and pull-to-refresh and load-more, then fetches page 1 of the shop tab.
 * selectPosition, pages and the two list/adapter pairs are the shared state. getList fills the
 * list for a type and switches between the data, empty and error panels, while a successful delete
 * reloads page 1 of that type.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.google.gson.reflect.TypeToken;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.FindAdapter;
import com.cyriza.wanjia.user.adapter.HomeListAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.FindModel;
import com.cyriza.wanjia.user.model.HomeShop;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.ScreenUtils;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenu;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuCreator;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuItem;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_shop)
    TextView tvShop;
    @InjectView(R.id.line_shop)
    TextView lineShop;
    @InjectView(R.id.tv_find)
    TextView tvFind;
    @InjectView(R.id.line_find)
    TextView lineFind;
    @InjectView(R.id.tv_news)
    TextView tvNews;
    @InjectView(R.id.line_news)
    TextView lineNews;
    @InjectView(R.id.tv_help)
    TextView tvHelp;
    @InjectView(R.id.line_help)
    TextView lineHelp;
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
    SwipeMenuListView listView;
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
     * pages holds one page counter per tab, indexed by selectPosition. It is set to 1 again on
     * refresh, on a tab click, on a retry, and after a delete.
     */
    int pages[];
    // Tab index: 0 = shops, 1 = finds; the server expects index + 1 as "type"
    int selectPosition = 0;
    HomeListAdapter shopAdapter;
    /**
     * getList clears and appends to these same list objects, which were passed to the adapters
     * when they were built, and then calls notifyDataSetChanged. Assigning new list objects here
     * would break that link.
     */
    List<HomeShop> shopList;
    List<FindModel.Find> findList;
    FindAdapter findAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Injection has to follow setContentView so that every required id exists. initView then
        // relies on the injected fields.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_collecte_no);
        tvNoData.setText("主人您都没有收藏~呜~呜！");

        // creator is a field initializer, so it is already assigned when onCreate reaches this
        // call.
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Removal happens only after the dialog's confirm button. The swipe position
                // indexes whichever list belongs to the tab that is active at confirm time.
                new HintDialog("温馨提醒", "是否确认取消收藏？", CollectAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        switch (selectPosition) {
                            case 0:
                                delete(selectPosition, shopList.get(position).id);
                                break;
                            case 1:
                                delete(selectPosition, findList.get(position).id);
                                break;

                        }

                    }
                }).show();
            }
        });

        // Each tab opens its own detail screen and passes the tapped item's id under the extra
        // "id". The shop tab opens ShopDetailAty and the finds tab opens FindDetailAty.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                switch (selectPosition) {
                    case 0:
                        intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                        intent.putExtra("id", shopList.get(position).id);
                        break;
                    case 1:
                        intent = new Intent(getApplicationContext(), FindDetailAty.class);
                        intent.putExtra("id", findList.get(position).id);
                        break;

                }
                startActivity(intent);
            }
        });

        pages = new int[]{1, 1};

        shopList = new ArrayList<>();
        shopAdapter = new HomeListAdapter(this, shopList);
        shopAdapter.setCollect(true);
        // The shop tab is shown first. findAdapter is built here but is only attached to the list
        // when the news tab is clicked.
        listView.setAdapter(shopAdapter);

        findList = new ArrayList<>();
        findAdapter = new FindAdapter(this, findList);

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Starting again at page 1 makes getList clear the list before adding, so a
                // refresh replaces the content instead of duplicating it.
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The counter is raised before the request goes out. If the server answers with a
                // status other than 1, getList lowers it again, so the next attempt asks for the
                // same page.
                pages[selectPosition]++;
                getList(pages[selectPosition], selectPosition);
            }
        });

        getList(pages[selectPosition], selectPosition);
    }

    /**
     * tv_find and tv_help are bound here but have no case below, so their clicks fall through to
     * default and change nothing.
     */
    @OnClick({R.id.img_back, R.id.tv_shop, R.id.tv_find, R.id.tv_news, R.id.tv_help, R.id.tv_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_shop:
                selectPosition = 0;
                // The tv_news label selects type 1, the finds list. clearView's case 1 is also the
                // one that highlights tvNews.
                clearView(selectPosition);
                listView.setAdapter(shopAdapter);
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
                break;
            case R.id.tv_news:
                selectPosition = 1;
                clearView(selectPosition);
                listView.setAdapter(findAdapter);
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
                break;
            case R.id.tv_refresh:
                // The retry text on the network-error panel reloads page 1 of whichever tab is
                // current.
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
                break;
            default:
                break;
        }
    }

    /**
     * type is the tab index, 0 or 1, and the server receives type + 1. page starts at 1. The
     * callbacks capture both values, so a reply is applied to the tab that made the request.
     */
    public void getList(final int page, final int type) {
        HashMap<String, String> map = getHashMap();
        map.put("page", page + "");
        map.put("type", (type + 1) + "");
        // A latitude of exactly 0 counts as "no location yet", and then no coordinates are sent.
        // Only the shop request carries coordinates.
        if (type == 0 && HomeAty.latitude != 0) {
            map.put("latitude", HomeAty.latitude + "");
            map.put("longitude", HomeAty.longitude + "");
        }

        // The loading dialog is dismissed in both onSuccess and onError.
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-app.example/consumer/app/user/getCollectionList", map, "collect list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both the refresh and the load-more indicators are finished on every reply, so
                // whichever gesture started the request stops animating.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        switch (type) {
                            case 0:
                                List<HomeShop> list = new Gson().fromJson(object.getString("data"), new TypeToken<List<HomeShop>>() {
                                }.getType());
                                // Page 1 replaces the list and later pages append to it. For
                                // example, page 2 with 10 items grows a 10-item list to 20.
                                if (page == 1) {
                                    shopList.clear();
                                }
                                shopList.addAll(list);
                                shopAdapter.notifyDataSetChanged();
                                // An empty page turns off pulling up, so load-more stops once the
                                // server has nothing further. Any non-empty page turns it back on.
                                if (list.size() > 0) {
                                    scrollView.setCanPullUp(true);
                                } else {
                                    scrollView.setCanPullUp(false);
                                }

                                break;
                            case 1:
                                List<FindModel.Find> list1 = new Gson().fromJson(object.getString("data"), new TypeToken<List<FindModel.Find>>() {
                                }.getType());
                                if (page == 1) {
                                    findList.clear();
                                }
                                findList.addAll(list1);
                                findAdapter.notifyDataSetChanged();
                                if (list1.size() > 0) {
                                    scrollView.setCanPullUp(true);
                                } else {
                                    scrollView.setCanPullUp(false);
                                }
                                break;
                        }
                        // The count comes from the adapter the list shows right now. It picks
                        // between the list and the "no collections" panel.
                        if (listView.getAdapter().getCount() > 0) {
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // This rolls back a failed load-more. For example, pages[0] goes from 3 to
                        // 4, the server replies with status 0, and pages[0] goes back to 3. The
                        // equality check leaves the counter alone if another request has already
                        // changed it.
                        if (page > 1 && pages[type] == page) {
                            pages[type]--;
                        }
                        showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    // A response that isn't valid JSON, or that lacks status, data or message, is
                    // only logged. Lists and panels stay as they were, apart from the panel and
                    // indicator changes made above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                disLoadingDialog();
                showNetErrorToast();
                // On a transport failure the list is hidden and the error panel is shown. Its
                // refresh text triggers a reload through onClick.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * relation_id is the id of the collected shop or find. type uses the same +1 mapping as
     * getList, so the server receives 1 for shops and 2 for finds.
     */
    void delete(final int type, String relation_id) {
        HashMap<String, String> map = getHashMap();
        map.put("relation_id", relation_id);
        map.put("type", (type + 1) + "");

        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-app.example/consumer/app/user/rmCollection", map, "delete collect", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Page 1 of the same tab is reloaded only when MyJsonUtil accepts the response, so
                // the removed entry disappears from the list.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    pages[type] = 1;
                    getList(pages[type], type);
                }
            }

            @Override
            public void onError(String err) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Every row gets a single swipe action. It is a red item titled "删除", 90dp wide (converted to
     * pixels for this screen), with a white title at size 14.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {

            SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
            item.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x00, 0x00)));
            item.setWidth(ScreenUtils.dp2px(90, CollectAty.this));

            item.setTitleSize(14);
            item.setTitleColor(getResources().getColor(R.color.white));

            item.setTitle("删除");
            menu.addMenuItem(item);

        }
    };

    /**
     * First resets all four tab labels to gray and hides all four underlines, then highlights
     * exactly one. Type 0 highlights shop, 1 highlights news, 2 highlights find and 3 highlights
     * help. Any other value leaves every tab unhighlighted.
     */
    void clearView(int type) {
        tvShop.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvFind.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvNews.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvHelp.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineShop.setVisibility(View.INVISIBLE);
        lineFind.setVisibility(View.INVISIBLE);
        lineNews.setVisibility(View.INVISIBLE);
        lineHelp.setVisibility(View.INVISIBLE);

        switch (type) {
            case 0:
                tvShop.setTextColor(getResources().getColor(R.color.text_red));
                lineShop.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvFind.setTextColor(getResources().getColor(R.color.text_red));
                lineFind.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvNews.setTextColor(getResources().getColor(R.color.text_red));
                lineNews.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvHelp.setTextColor(getResources().getColor(R.color.text_red));
                lineHelp.setVisibility(View.VISIBLE);
                break;

        }
    }
}
