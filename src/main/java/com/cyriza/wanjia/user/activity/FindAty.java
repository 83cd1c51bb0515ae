/*
 * Shows a paged list of posts filtered by category tab, sort order and area, with pull-to-refresh,
 * load-more, and a header for following the selected category. onCreate binds the views, initView
 * wires the adapter and refresh callbacks and sends the first list request, and getTypes builds
 * the tabs. Each filter change resets page to 1 and calls getList, which reads the shared fields
 * type, sort, areaId and page. getList's success callback fills the header, replaces or extends
 * the list, and switches between the content, empty and network-error views. dealCollection flips
 * isCollection between 1 and 2 once the server accepts the change.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.FindAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.ChooseCityPop;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.FindModel;
import com.cyriza.wanjia.user.model.FindTypeModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现首页
 */
public class FindAty extends BaseActivity {

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_new)
    TextView tvNew;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    @InjectView(R.id.ll_area)
    LinearLayout llArea;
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
    @InjectView(R.id.img_edit)
    ImageView imgEdit;
    @InjectView(R.id.img_logo)
    CircleImagView imgLogo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_article_count)
    TextView tvArticleCount;
    @InjectView(R.id.tv_concern_count)
    TextView tvConcernCount;
    @InjectView(R.id.tv_concern)
    TextView tvConcern;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Area id picked in ChooseCityPop; while it is empty, getList sends no county filter.
     */
    String areaId;

    /**
     * Categories from getTypes, in the same order as the tabs, so a tab position indexes straight
     * into this list.
     */
    ArrayList<FindTypeModel.FindType> types;
    /**
     * Id of the selected category; getList sends it as category_id, and dealCollection sends it as
     * relation_id, so following applies to the current category.
     */
    String type;
    //页码
    int page = 1;
    FindAdapter adapter;
    /**
     * The same instance is handed to adapter, and getList changes it in place rather than
     * reassigning it, then notifies the adapter.
     */
    List<FindModel.Find> list;
    //排序类型
    int sort = 1;
    //是否已经收藏
    int isCollection;

    /**
     * Order matters: setContentView must come before inject can find views, and initView must come
     * before getTypes, because getTypes clears and fills the types list that initView creates.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        ButterKnife.inject(this);
        initView();
        getTypes();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("暂无信息！");
        types = new ArrayList<FindTypeModel.FindType>();
        list = new ArrayList<FindModel.Find>();
        adapter = new FindAdapter(this, list);
        // Item positions index list directly, because the adapter was built on this same list.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), FindDetailAty.class);
                intent.putExtra("id", list.get(position).id);
                startActivity(intent);
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always restarts at page 1, so getList's success path clears the list
                // before adding.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page counter is raised before the request; if the reply fails the format
                // check, getList lowers it again so the same page is asked for next time.
                page += 1;
                getList(page);
            }
        });
        // This first request goes out before any tab exists, so type is still null and no
        // category_id is sent; sort is 1 and page is 1.
        getList(page);
    }

    /**
     * Attached only after getTypes has built the tabs, so the first tab's programmatic selection
     * sends no extra request; a later tap reads the category at the tapped position and reloads
     * from page 1.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            type = types.get(tab.getPosition()).id;
            page = 1;
            getList(page);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @OnClick({R.id.tv_distance, R.id.tv_new, R.id.tv_hot, R.id.ll_area, R.id.tv_refresh, R.id.tv_concern, R.id.img_edit, R.id.img_back})
    public void onClick(View view) {
        // The sort buttons store 1, 2 or 3 in sort, recolor the labels through clearView, and
        // reload from page 1; tv_refresh reloads with the current filters.
        switch (view.getId()) {
            case R.id.tv_distance:
                page = 1;
                sort = 1;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_new:
                page = 1;
                sort = 2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_hot:
                page = 1;
                sort = 3;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            case R.id.tv_concern:
                // isCollection 1 means not followed, so following goes straight through. Any other
                // value, such as 2 after following or 0 before the first list reply, asks for
                // confirmation and then unfollows.
                if (isCollection == 1) {
                    dealCollection(isCollection);
                } else {
                    //取消关注
                    new HintDialog("温馨提醒", "是否取消关注？", this, new HintDialog.MyClick() {
                        @Override
                        public void onSureClick() {
                            dealCollection(isCollection);
                        }
                    }).show();
                }
                break;
            case R.id.ll_area:
                final ChooseCityPop pop = new ChooseCityPop(this);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Only a non-empty selected county replaces the area filter; closing the
                        // popup without a choice keeps the old filter and sends no request.
                        if (pop.country != null && !TextUtils.isEmpty(pop.country.id)) {
                            areaId = pop.country.id;
                            tvArea.setText(pop.country.name);
                            page = 1;
                            getList(page);
                        }
                    }
                });
                pop.showAtLocation(llArea, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_edit:
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    Intent findEdit = new Intent(this, FindEditAty.class);
                    // Request code 1 here is the one onActivityResult checks before reloading.
                    startActivityForResult(findEdit, 1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor (request code 1, RESULT_OK) reloads the list
        // from the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            page = 1;
            getList(page);
        }
    }

    /**
     * 清除字体颜色
     */
    public void clearView(int i) {
        // All three sort labels go back to text_gray_9 first, then only the one matching i gets
        // text_gray_3. For example, i = 2 highlights tvNew; a value outside 1 to 3 leaves all
        // three gray.
        tvDistance.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvNew.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvHot.setTextColor(getResources().getColor(R.color.text_gray_9));
        switch (i) {
            case 1:
                tvDistance.setTextColor(getResources().getColor(R.color.text_gray_3));
                break;
            case 2:
                tvNew.setTextColor(getResources().getColor(R.color.text_gray_3));
                break;
            case 3:
                tvHot.setTextColor(getResources().getColor(R.color.text_gray_3));
                break;
        }
    }

    public void getTypes() {
        HashMap<String, String> map = getHashMap();
        HttpHelper.postString(this, "http://api.shop.example/consumer/app/find/getFindCategory", map, "find types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String message) {
                if (MyJsonUtil.checkJsonFormat(message, getApplicationContext())) {
                    FindTypeModel model = new Gson().fromJson(message, FindTypeModel.class);
                    if (model != null && model.data != null) {
                        types.clear();
                        types.addAll(model.data);
                        // If the server returns no categories, type keeps its old value and no
                        // tabs are added.
                        if (types.size() > 0) {
                            type = types.get(0).id;
                            // Tabs are built only while the layout has none; a later call would
                            // replace the contents of types but keep the existing tabs.
                            if (tabLayout.getTabCount() == 0) {
                                tabLayout.removeAllTabs();
                                // The listener is removed while tabs are added and the first one
                                // is selected, so select() does not call getList a second time;
                                // type was already set directly above.
                                tabLayout.setOnTabSelectedListener(null);
                                for (int i = 0; i < types.size(); i++) {
                                    tabLayout.addTab(tabLayout.newTab().setText(types.get(i).name));
                                }
                                tabLayout.getTabAt(0).select();
                                tabLayout.setOnTabSelectedListener(tabSelectedListener);
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                showToast("网络异常，获取分类失败");
            }
        });
    }

    /**
     * The parameter page hides the field, so the callback sees the page that was requested and
     * reaches the field through FindAty.this.page. For example, if page 3 is requested and the
     * reply fails the format check while the field is still 3, the field drops to 2; if a refresh
     * has already reset it to 1, nothing changes.
     */
    public void getList(final int page) {
        HashMap<String, String> map = getHashMap();
        map.put("page", page + "");
        map.put("sort", sort + "");
        if (!TextUtils.isEmpty(type)) {
            map.put("category_id", type);
        }
        if (!TextUtils.isEmpty(areaId)) {
            map.put("county", areaId);
        }
        showLoadingDialog();
        HttpHelper.postString(this, "http://api.shop.example/consumer/app/find/getFindList", map, "find list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String message) {
                disLoadingDialog();
                // Any reply that arrives ends both the refresh and the load-more animations and
                // hides the error view, even before the payload is checked.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(message, getApplicationContext())) {
                    FindModel model = new Gson().fromJson(message, FindModel.class);
                    FindModel.Data data = model.data;
                    if (data != null) {
                        if (data.base != null) {
                            // The header row llTop is hidden when the base entry's name is 全部
                            // ("all") and shown for any other name.
                            if ("全部".equals(data.base.name)) {
                                llTop.setVisibility(View.GONE);
                            } else {
                                llTop.setVisibility(View.VISIBLE);
                            }
                            tvTitle.setText(data.base.name);
                            if (!TextUtils.isEmpty(data.base.icon)) {
                                Glide.with(FindAty.this).load(data.base.icon).into(imgLogo);
                            } else {
                                imgLogo.setImageResource(R.mipmap.ic_img_default);
                            }
                            tvArticleCount.setText(data.base.total_find);
                            tvConcernCount.setText(data.base.total_collection);
                            // A server value of 2 shows the followed label and any other value
                            // shows the follow label, while onClick treats only 1 as not followed.
                            isCollection = data.base.is_Collection;
                            if (isCollection == 2) {
                                tvConcern.setText("已关注");
                            } else {
                                tvConcern.setText("关注");
                            }
                        }
                        // Page 1 replaces the list and later pages are appended.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data.list);
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // Pull-up stays enabled while the latest page returned items; an empty
                        // page turns it off, so load-more stops at the end of the data.
                        if (data.list.size() > 0) {
                            scrollView.setCanPullUp(true);
                        } else {
                            scrollView.setCanPullUp(false);
                        }
                    }
                } else if (page > 1 && FindAty.this.page == page) {
                    FindAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // On a network failure the content is hidden and the error block with its
                // tv_refresh retry is shown; page is left as it was.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * type here is the parameter, which holds the current isCollection value, not the field: 1
     * picks the save endpoint and any other value the remove endpoint. relation_id comes from the
     * field this.type, the selected category id.
     */
    public void dealCollection(final int type) {
        String url = "";
        if (type == 1) {
            url = "http://api.shop.example/consumer/app/user/saveCollection";
        } else {
            url = "http://api.shop.example/consumer/app/user/rmCollection";
        }
        HashMap<String, String> map = getHashMap();
        map.put("relation_id", this.type);
        map.put("type", "3");
        showLoadingDialog();
        HttpHelper.postString(this, url, map, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String message) {
                disLoadingDialog();
                // Local state changes only after the reply passes checkJsonFormatShowToast, so a
                // rejected request leaves the label as it was. Saving sets 2 and removing sets 1,
                // the same values getList reads.
                if (MyJsonUtil.checkJsonFormatShowToast(message, getApplicationContext())) {
                    if (type == 1) {
                        isCollection = 2;
                        tvConcern.setText("已关注");
                    } else {
                        isCollection = 1;
                        tvConcern.setText("关注");
                    }
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }
}
