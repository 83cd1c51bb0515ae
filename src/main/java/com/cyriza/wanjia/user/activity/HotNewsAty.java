/*
 * Shows a paged, pull-to-refresh list of news with an auto-rotating banner on top and a tab row of
 * news types. getList posts the current page, type and keyword, then replaces the list on page 1
 * or appends to it on later pages. getNewsType fills typeList and builds the tabs once. The shared
 * page field is reset to 1 by refresh, retry, tab changes and search results, and is incremented
 * by load-more. type and keyword stay set until replaced, so they filter every later request,
 * while a Handler loop advances the banner every 5 seconds until onDestroy drains it.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.HotNewsAdapter;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.NewsTypePop;
import com.cyriza.wanjia.user.model.NewsContentModel;
import com.cyriza.wanjia.user.model.NewsTypeModel;
import com.cyriza.wanjia.user.util.DensityUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热点新闻
 */
public class HotNewsAty extends BaseActivity {
    /**
     * Bound by ButterKnife.inject in onCreate through the matching view injector; clicks on
     * img_back, img_search, img_all_type and tv_refresh reach onClick.
     */
    @InjectView(R.id.img_back) ImageView imgBack;
    @InjectView(R.id.img_search) ImageView imgSearch;
    @InjectView(R.id.tabLayout) TabLayout tabLayout;
    @InjectView(R.id.img_all_type) ImageView imgAllType;
    @InjectView(R.id.pull_title_bg) ImageView pullTitleBg;
    @InjectView(R.id.pull_icon) ImageView pullIcon;
    @InjectView(R.id.refreshing_icon) ImageView refreshingIcon;
    @InjectView(R.id.state_iv) ImageView stateIv;
    @InjectView(R.id.state_tv) TextView stateTv;
    @InjectView(R.id.head_view) RelativeLayout headView;
    @InjectView(R.id.viewPager) ViewPager viewPager;
    @InjectView(R.id.listView) ListViewForScrollView listView;
    @InjectView(R.id.scrollView) PullableScrollview scrollView;
    @InjectView(R.id.pullup_icon) ImageView pullupIcon;
    @InjectView(R.id.loading_icon) ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv) ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv) TextView loadstateTv;
    @InjectView(R.id.loadmore_view) RelativeLayout loadmoreView;
    @InjectView(R.id.rl_title) RelativeLayout rlTitle;
    @InjectView(R.id.refreshView) PullToRefreshLayout refreshView;
    @InjectView(R.id.tv_refresh) TextView tvRefresh;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.ll_network_error) LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    @InjectView(R.id.tv_news_title) TextView tv_news_title;

    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Next page to request, starting at 1; load-more increments it before fetching, and a
     * malformed reply for a later page rolls it back.
     */
    int page = 1;
    HotNewsAdapter adapter;
    public List<NewsContentModel.NewsContent> list;
    /**
     * Request code that ties the search screen's result to onActivityResult.
     */
    final int GET_KEYWORD = 1;
    /**
     * Search term from NewsSearchAty; once set it is sent with every list request, tab changes
     * included, until another search replaces it.
     */
    String keyword;
    /**
     * Id of the selected news type as a string; it stays null until the user selects a tab, so the
     * first load is unfiltered.
     */
    String type;
    /**
     * Types in tab order: tab position i maps to typeList.get(i).
     */
    List<NewsTypeModel.NewsType> typeList;

    NewsTypePop typePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Injection must run before initView, which dereferences the bound views.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("暂无新闻！");
        // The list and adapter must exist before getList, because its success callback clears and
        // fills this same list.
        list = new ArrayList<>();
        adapter = new HotNewsAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(),NewsDetailAty.class);
                // The row position is used directly as the index into list, the same list the
                // adapter shows.
                intent.putExtra("id",list.get(position).id);
                intent.putExtra("title",list.get(position).title);

                startActivity(intent);
            }
        });
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout view) {
                // Pull-down restarts at page 1, and types are fetched again only if none have
                // arrived yet, so a failed first type load can be recovered by pulling.
                page = 1;
                getList(page);
                if(typeList==null||typeList.size()==0){
                    getNewsType();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout view) {
                // Example: after pages 1 and 2 are shown, page becomes 3 and getList(3) appends;
                // if that reply is not valid JSON, getList puts page back to 2.
                page++;
                getList(page);
            }
        });
        getList(page);
        // A non-null empty list lets the pull check and the type pop-up read typeList until
        // getNewsType replaces it.
        typeList = new ArrayList<>();
        getNewsType();
    }

    @OnClick({R.id.img_back, R.id.img_search, R.id.img_all_type,R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                startActivityForResult(new Intent(this, NewsSearchAty.class), GET_KEYWORD);
                break;
            case R.id.img_all_type:
                // A new pop-up is built on each tap, using whatever typeList holds at that moment.
                typePop = new NewsTypePop(this, typeList);
                typePop.setClick(new NewsTypePop.MyTypeItemClickLisenter() {
                    @Override
                    public void onItemClick(int position) {
                        // Selects the tab whose type id matches the picked row; selecting it fires
                        // tabSelectedListener, which sets type and reloads page 1.
                        String typeId = typeList.get(position).id;
                        for(int i=0;i<typeList.size();i++){
                            if(typeId.equals(typeList.get(i).id)){
                                tabLayout.getTabAt(i).select();
                            }
                        }
                    }
                });
                // Drops down under the title bar with no offset.
                typePop.showAsDropDown(rlTitle,0,0);
                break;
            case R.id.tv_refresh:
                // Retry resets to page 1 and reloads both the news and the types.
                page = 1;
                getList(page);
                getNewsType();
                break;
        }
    }

    //获取新闻列表
    public void getList(final int page) {
        // The parameter page shadows the field; the callback compares the two to see whether a
        // newer request has changed the field meanwhile. The loading dialog opened here is closed
        // in both callbacks.
        showLoadingDialog();
        // getHashMap comes from BaseActivity; type_id, keyword and page are added on top of
        // whatever it holds.
        HashMap<String, String> params = getHashMap();
        // Empty or null filters are left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(type)) {
            params.put("type_id", type);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("page", page + "");
        String url = "http://www.app.example/consumer/app/news/getNewList";
        HttpHelper.postString(this, url, params, "news list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // Any reply, valid or not, hides the error panel and ends both pull gestures so
                // their indicators stop.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                boolean isJSON = MyJsonUtil.checkJsonFormat(json, getApplicationContext());
                if (!isJSON) {
                    // Rolls back only a load-more page that is still current: if page 3 was
                    // requested but a refresh has since set the field to 1, the check fails and
                    // the field stays 1. Page 1 is never rolled back.
                    if (page > 1 && HotNewsAty.this.page == page) {
                        HotNewsAty.this.page--;
                    }
                    return;
                }
                Gson gson = new Gson();
                NewsContentModel model = gson.fromJson(json, NewsContentModel.class);
                NewsContentModel.Data data = model.data;
                if (data != null) {
                    // The banner area is shown only when the reply has top items.
                    if (data.top != null && data.top.size() > 0) {
                        setViewPager(data.top);
                        framelayout.setVisibility(View.VISIBLE);
                    }else{
                        framelayout.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(data.list);
                    adapter.notifyDataSetChanged();
                    // The empty panel appears only when both the list and the banner are empty, so
                    // a reply with banner items but no list rows still shows the list area.
                    if(list.size()==0&&(data.top==null||data.top.size()==0)){
                        listView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }else{
                        listView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
                // A network failure swaps the whole refresh area for the error panel; tapping
                // tv_refresh retries.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    //获取新闻分类
    public void getNewsType(){
        String url = "http://www.app.example/consumer/app/news/getTypeList";
        HashMap<String, String> params = getHashMap();
        HttpHelper.postString(this, url, params, "news type", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                boolean isJSON = MyJsonUtil.checkJsonFormat(json, getApplicationContext());
                // Invalid replies are dropped silently, leaving typeList as it was.
                if (!isJSON) {
                    return;
                }
                Gson gson = new Gson();
                NewsTypeModel model = gson.fromJson(json, NewsTypeModel.class);
                // typeList is replaced by the server's list even when tabs already exist, so the
                // pop-up and tab lookups use the newest list.
                typeList = model.data;
                // Tabs are built only while the tab row is empty, so later calls from refresh or
                // retry do not rebuild them.
                if(typeList!=null&&typeList.size()>0&&tabLayout.getTabCount()==0){
                    tabLayout.removeAllTabs();
                    // The listener is detached while tabs are added and the first one is selected,
                    // so that selection fires no request and type stays unset; it is reattached
                    // afterwards for the user's own choices.
                    tabLayout.setOnTabSelectedListener(null);
                    for(int i=0;i<typeList.size();i++){
                        tabLayout.addTab(tabLayout.newTab().setText(typeList.get(i).type_name));
                    }
                    tabLayout.getTabAt(0).select();
                    tabLayout.setOnTabSelectedListener(tabSelectedListener);
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab position indexes typeList, so the tabs and typeList must stay in the same order;
            // appending "" turns the id into the string sent as type_id.
            type = typeList.get(tab.getPosition()).id+"";
            // A new type starts again from page 1, and the current keyword is still applied.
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

    /**
     * Rebuilds the banner from the top items, one page per item; it runs on each successful list
     * reply that has top items, so the pager adapter is replaced each time.
     */
    private void setViewPager(final List<NewsContentModel.NewsContent> top){
        List<View> views = new ArrayList<>();
        final List<ImageView> dots = new ArrayList<>();
        for(int i=0;i<top.size();i++){
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder shows until Glide's load of imgs_url replaces it.
            iv.setImageResource(R.mipmap.ic_banner);
            // A final copy per item, so each click listener opens its own news item.
            final NewsContentModel.NewsContent model = top.get(i);
            Glide.with(this).load(model.imgs_url).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),NewsDetailAty.class);
                    intent.putExtra("id",model.id);
                    intent.putExtra("title",model.title);
                    startActivity(intent);
                }
            });
            views.add(iv);

            ImageView dot = new ImageView(this);
            // Dot spacing is 5 dp converted to pixels for the right padding; the first dot uses
            // dian2 and the rest use dian1.
            dot.setPadding(0,0, DensityUtil.DipToPixels(this,5),0);
            if(i ==0){
                dot.setImageResource(R.drawable.dian2);
            }else {
                dot.setImageResource(R.drawable.dian1);
            }
            dots.add(dot);
        }
        tv_news_title.setVisibility(View.VISIBLE);
        // top is non-empty here because the caller checks its size first, so index 0 exists.
        tv_news_title.setText(top.get(0).title);
        viewPager.setAdapter(new ViewPagerAdpater(views));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index in step with swipes, so the next automatic step continues from the
                // page the user chose, and restarts the 5-second wait.
                index = position;
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);

                tv_news_title.setText(top.get(position).title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the rotation; extra messages queued by repeated calls are collapsed by the
        // handler.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }

    // 切换图片的显示
    private int index;
    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one used; pending copies are removed first so only one cycle
            // runs even if setViewPager and onPageSelected have each queued one.
            if (msg.what ==0 ) {
                imageHander.removeMessages(0);
                // viewPager is null after the injector's reset, which ends the loop.
                if (viewPager == null) {
                    return;
                }
                // Wraps from the last page to the first: with 3 pages, index 2 becomes 0, while
                // index 0 becomes 1.
                if (index >= viewPager.getAdapter().getCount() - 1) {
                    index = 0;
                } else {
                    index++;
                }
                viewPager.setCurrentItem(index);
                // Queues the next step, so the loop continues until its messages are removed.
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops every queued banner step so the handler does not touch the views after destroy.
        imageHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the search screen changes keyword; cancelling leaves the old filter
        // and list as they are.
        if (requestCode == GET_KEYWORD) {
            if (resultCode == RESULT_OK) {
                keyword = data.getStringExtra("keyword");
                page = 1;
                getList(page);
            }
        }
    }

}
