/*
 * Runs the app's home screen: it loads a header block (banners, a category grid and four image
 * tiles) and a paged, sortable, filterable shop list from the server, and tracks the user's
 * position for location-aware results. onCreate binds the views, wires the list, pull-to-refresh
 * and scroll effects, then requests the header and the categories; each onResume checks location
 * permission and either starts the location client or reloads the list. Location results, banner
 * auto-advance and list reloads all meet in one Handler keyed by the message code. The static
 * latitude and longitude, where 0 means no position yet, are shared by the location callback, the
 * address screen result and every list request. The fields page, sort and type together decide
 * which page, ordering and category getList fetches.
 */
package com.cyriza.wanjia.user.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.HomeListAdapter;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.dialog.ShareDialog;
import com.cyriza.wanjia.user.model.HomeShop;
import com.cyriza.wanjia.user.model.HomeShopInfo;
import com.cyriza.wanjia.user.model.IndexInfo;
import com.cyriza.wanjia.user.model.TypeInfo;
import com.cyriza.wanjia.user.model.TypeModel;
import com.cyriza.wanjia.user.util.DensityUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.PermissionUtil;
import com.cyriza.wanjia.user.util.ScreenUtils;
import com.cyriza.wanjia.user.util.ShareUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.gridgallery.ChannelInfoBean;
import com.cyriza.wanjia.user.view.gridgallery.GridViewGallery;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAty extends BaseActivity {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.linear_dian)
    LinearLayout linearDian;
    @InjectView(R.id.home_gridViewGallery)
    GridViewGallery homeGridViewGallery;
    @InjectView(R.id.img_zhengfu)
    ImageView imgZhengfu;
    @InjectView(R.id.img_jifen)
    ImageView imgJifen;
    @InjectView(R.id.img_hongbao)
    ImageView imgHongbao;
    @InjectView(R.id.img_top)
    ImageView imgTop;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * lineDistance, lineDeal and lineScore, with their copies, are the underline views that
     * clearView shows only under the selected sort tab.
     */
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.tv_deal)
    TextView tvDeal;
    @InjectView(R.id.line_deal)
    TextView lineDeal;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.line_score)
    TextView lineScore;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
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
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.ll_news)
    LinearLayout llNews;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * The Copy views repeat the sort and category tab row inside llTypeCopy. The scroll listener
     * shows one row or the other, while clearView and chooseType update both so they always read
     * the same.
     */
    @InjectView(R.id.tv_distance_copy)
    TextView tvDistanceCopy;
    @InjectView(R.id.line_distance_copy)
    TextView lineDistanceCopy;
    @InjectView(R.id.tv_deal_copy)
    TextView tvDealCopy;
    @InjectView(R.id.line_deal_copy)
    TextView lineDealCopy;
    @InjectView(R.id.tv_score_copy)
    TextView tvScoreCopy;
    @InjectView(R.id.line_score_copy)
    TextView lineScoreCopy;
    @InjectView(R.id.tv_type_copy)
    TextView tvTypeCopy;
    @InjectView(R.id.tv_search_content)
    TextView tvSearchContent;
    @InjectView(R.id.ll_type_copy)
    LinearLayout llTypeCopy;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.ll_search)
    LinearLayout seachlayout;
    @InjectView(R.id.ll_list_content)
    LinearLayout listContent;

    /**
     * The adapter renders the same shopList instance that getList clears and appends to before
     * calling notifyDataSetChanged, so shopList must not be reassigned after initView.
     */
    HomeListAdapter adapter;

    List<HomeShop> shopList;

    /**
     * Created in initLocation, started by getLocation, stopped in the location callback once an
     * address is known, and stopped again in onDestroy.
     */
    LocationClient mLocationClient;
    /**
     * Request code for the address screen, started from the tv_address click and matched in
     * onActivityResult.
     */
    static final int CHOOSE_ADDRESS = 1324234;

    /**
     * Static, so the last known position outlives this activity instance. A latitude of 0 is read
     * as no position: getList then omits coordinates, the refresh button starts location, and
     * checkDenied asks for permission.
     */
    public static double latitude;
    public static double longitude;

    /**
     * 1-based page number of the last list request; load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Sent as limit; a response holding at least this many items (8) keeps pull-up loading
     * enabled.
     */
    int pageSize = 8;
    /**
     * Sort code sent to the server: the distance tabs set 1, the deal tabs set 2 and the score
     * tabs set 3, so the starting value matches the deal tabs.
     */
    int sort = 2;
    /**
     * Static; written by the location callback and by onActivityResult, and shown in tvAddress by
     * handler message 1.
     */
    static String address;
    /**
     * Selected category id as a string; while it is null or empty, getList sends no category_id
     * filter.
     */
    String type;
    /**
     * Records whether the search bar currently replaces the address label, so the visibility swap
     * happens once per crossing of the scroll threshold instead of on every scroll event.
     */
    boolean isExpand;
    private AutoTransition mSet;
    /**
     * Banner page that auto-advance moves on from; onPageSelected keeps it in step with manual
     * swipes.
     */
    private int index;
    /**
     * True while index() is in flight. getList then leaves the loading dialog and the error and
     * content visibility to index(), so the two responses do not undo each other.
     */
    boolean getIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the views exist only after setContentView, the fields are filled only
        // after inject, initView creates types before getTypes can fill it, and initLocation
        // creates the client that onResume later starts through checkDenied.
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        initView();
        index();
        getTypes();
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen with a known position reloads page 1
        // through handler message 1.
        checkDenied();
    }

    public void initView() {

        // The category grid is set to 2 rows and 5 columns before setGallery supplies its items.
        homeGridViewGallery.setRow(2);
        homeGridViewGallery.setNumCol(5);

        shopList = new ArrayList();
        adapter = new HomeListAdapter(this, shopList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getApplicationContext(), ShopDetailAty.class);
                // position indexes shopList directly because the adapter renders that same list.
                it.putExtra("id", shopList.get(position).id);
                startActivity(it);
            }
        });

        // types must exist before the getTypes callback, the refresh listener or chooseType read
        // it.
        types = new ArrayList();

        refreshView.setAreaHeight(ScreenUtils.dp2px(300, this));
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always restarts at page 1, which makes getList clear the list on
                // response, and retries the categories only if none have loaded yet.
                page = 1;
                getList(page);
                if (types.size() == 0) {
                    getTypes();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is raised before the request; getList's error path lowers it again if this
                // page fails, so the next pull-up asks for the same page.
                page++;
                getList(page);
            }
        });

        // The top bar starts fully transparent; the scroll listener fades it in.
        rlTop.getBackground().setAlpha(0);
        scrollView.setOnMyTouchListener(new PullableScrollview.MyOnTouchLisener() {
            @Override
            public void onMyTouchLisener(int scrollY) {

                // Compares the on-screen y of the scrolling tab row with its fixed copy. Once
                // llType is more than 1 px above the copy the copy is shown, and once it is more
                // than 1 px below the original is shown; inside that 2 px band nothing changes,
                // which avoids flicker when both sit at the same y. For example llType at y 100
                // with the copy at y 150 gives 100 < 149, so the copy appears.
                int[] location1 = new int[2];
                llType.getLocationInWindow(location1);
                int[] location2 = new int[2];
                llTypeCopy.getLocationInWindow(location2);
                if (location1[1] < location2[1] - 1) {
                    llTypeCopy.setVisibility(View.VISIBLE);
                    llType.setVisibility(View.INVISIBLE);
                } else if (location1[1] > location2[1] + 1) {
                    llTypeCopy.setVisibility(View.INVISIBLE);
                    llType.setVisibility(View.VISIBLE);
                }

                // Fades the bar over the first 120 dp of scroll. On a screen where 120 dp is 240
                // px, scrollY 120 gives fraction 0.5 and alpha 127, and scrollY 300 gives 1.25,
                // clamped to 1, so alpha 255.
                float offset = scrollY;
                int scrollMaxY = ScreenUtils.dp2px(120, getApplicationContext());
                float fraction = offset / scrollMaxY;
                if (fraction >= 1) {
                    fraction = 1;
                }
                int alpha = (int) (255 * fraction);

                rlTop.getBackground().setAlpha(alpha);


                // Past the same 120 dp threshold the address label gives way to the search bar,
                // and scrolling back to it or above restores the label.
                if (scrollY > scrollMaxY && !isExpand) {
                    tvAddress.setVisibility(View.GONE);
                    seachlayout.setVisibility(View.VISIBLE);
                    isExpand = true;
                } else if (scrollY <= scrollMaxY && isExpand) {
                    seachlayout.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.VISIBLE);
                    isExpand = false;
                }

            }
        });
    }

    public void index() {
        // getIndex is set together with the dialog, so list responses arriving before this one
        // keep the dialog up; the request sends an empty parameter map.
        showLoadingDialog();
        getIndex = true;
        Map<String, String> paramsMap = new HashMap<>();
        HttpHelper.postString("http://www.shop-service.example/consumer/app/home/index", paramsMap, "index", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                //隐藏进度框
                disLoadingDialog();
                // Cleared before anything else so later getList responses manage the dialog and
                // the content visibility themselves again.
                getIndex = false;
                // The content comes back even when an earlier failure had shown the error page,
                // and this happens before the body is checked.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                // Banners and category grid are rebuilt from this response every time index()
                // succeeds, including retries from the error page.
                IndexInfo indexInfo = new Gson().fromJson(response, IndexInfo.class);
                final IndexInfo.Data data = indexInfo.data;
                setViewPager(data.lunbo);
                setGallery(data.category);

                Glide.with(HomeAty.this).load(data.home_middle_left.imgs).into(imgZhengfu);
                Glide.with(HomeAty.this).load(data.home_middle_right_top.imgs).into(imgJifen);
                Glide.with(HomeAty.this).load(data.home_middle_right_down.imgs).into(imgHongbao);
                Glide.with(HomeAty.this).load(data.home_top.imgs).into(imgTop);

                // A slot with no target keeps the tile's own screen (government, points mall, red packets).
                imgZhengfu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The fields are read at click time from the data captured by this
                        // callback; a later successful index() installs new listeners carrying the
                        // newer data.
                        int type = data.home_middle_left.type;
                        String id = data.home_middle_left.param;
                        String merchants_id = data.home_middle_left.merchant_id;
                        if (TextUtils.isEmpty(id)) HomeAty.this.onClick(v); else goActivity(type,id,merchants_id);

                    }
                });

                imgJifen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int type = data.home_middle_right_top.type;
                        String id = data.home_middle_right_top.param;
                        String merchants_id = data.home_middle_right_top.merchant_id;
                        if (TextUtils.isEmpty(id)) HomeAty.this.onClick(v); else goActivity(type,id,merchants_id);

                    }
                });

                imgHongbao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int type = data.home_middle_right_down.type;
                        String id = data.home_middle_right_down.param;
                        String merchants_id = data.home_middle_right_down.merchant_id;
                        if (TextUtils.isEmpty(id)) HomeAty.this.onClick(v); else goActivity(type,id,merchants_id);

                    }
                });

                imgTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unlike the three tiles, imgTop has no fallback: with an empty param
                        // goActivity returns and the click does nothing.
                        int type = data.home_top.type;
                        String id = data.home_top.param;
                        String merchants_id = data.home_top.merchant_id;
                        goActivity(type,id,merchants_id);

                    }
                });

            }
            }

            @Override
            public void onError(String e) {
                //隐藏进度框
                disLoadingDialog();
                // On failure the whole content is swapped for the network error page, whose
                // tv_refresh button retries both the header and the list.
                getIndex = false;
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Opens a destination chosen by type, with id carrying the target: type 1 treats id as a web
     * address, 2 as a shop id, 3 as a product id sent together with merchantId, and 4 as a
     * category passed under the key "type". An empty id or any other type value does nothing.
     */
    public void goActivity(int type,String id,String merchantId){
        if(TextUtils.isEmpty(id)){
            return;
        }
        if(type == 1){
            Intent it = new Intent(getApplicationContext(),TitleWebAty.class);
            it.putExtra("url",id);
            startActivity(it);
        }else if(type == 2){
            Intent it = new Intent(getApplicationContext(),ShopDetailAty.class);
            it.putExtra("id",id);
            startActivity(it);
        }else if(type == 3){
            Intent it = new Intent(getApplicationContext(),GoodsInfoAty.class);
            it.putExtra("product_id",id);
            it.putExtra("merchant_id",merchantId);
            startActivity(it);
        }else if(type == 4){
            Intent it = new Intent(getApplicationContext(),ShopHomeAty.class);
            it.putExtra("type",id);
            startActivity(it);
        }
    }

    /**
     * Sends page, sort and limit, adds coordinates only when latitude is non-zero and category_id
     * only when type is set. page is captured as a parameter so the callbacks know which request
     * they answer even after the field changes.
     */
    void getList(final int page) {
        // The dialog is shown for every list request but hidden here only while index() is not
        // running; otherwise index() hides it.
        showLoadingDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", "" + page);
        paramsMap.put("sort", "" + sort);
        paramsMap.put("limit", "" + pageSize);
        if (latitude != 0) {
            paramsMap.put("latitude", "" + latitude);
            paramsMap.put("longitude", "" + longitude);
        }
        if (!TextUtils.isEmpty(type)) {
            paramsMap.put("category_id", type);
        }
        HttpHelper.postString("http://www.shop-service.example/consumer/app/home/getShopList", paramsMap, "home shop", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {

                if (!getIndex) {
                    llNetworkError.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                try {
                    // Both finish calls run each time because the same callback serves pull-down
                    // refresh and pull-up load; an exception from either is only logged.
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    MyLog.out("Exception = " + e);
                }

                if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                    HomeShopInfo homeShopInfo = new Gson().fromJson(response, HomeShopInfo.class);
                    // Clearing only when the page-1 response arrives keeps the old items on screen
                    // while a refresh is pending.
                    if (page == 1) {
                        shopList.clear();
                    }
                    if (homeShopInfo != null && homeShopInfo.data != null) {
                        shopList.addAll(homeShopInfo.data);
                    }
                    adapter.notifyDataSetChanged();
                    // An empty list after the response shows the no-data view in place of the
                    // list.
                    if (shopList.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        listContent.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        listContent.setVisibility(View.GONE);
                    }

                    // A full page of 8 or more items leaves pull-up enabled; a short page, say 5
                    // items, or a missing data list disables it.
                    if (homeShopInfo != null && homeShopInfo.data != null && homeShopInfo.data.size() >= pageSize) {
                        scrollView.setCanPullUp(true);
                    } else {
                        scrollView.setCanPullUp(false);
                    }
                }
                if (!getIndex) {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String e) {
                // Undoes the load-more increment only if this failed request is still the current
                // page: page 3 failing while the field is 3 sets it back to 2, so the next pull-up
                // asks for 3 again. If a refresh already reset the field to 1, it is left alone,
                // and page 1 is never lowered.
                if (page > 1 && HomeAty.this.page == page) {
                    HomeAty.this.page--;
                }
                if (!getIndex) {
                    disLoadingDialog();
                }
                try {
                    // Both pull states end with SUCCEED even on failure, so the refresh or load
                    // indicator stops.
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception exception) {
                }
            }
        });

    }

    /**
     * Top-level categories, filled by getTypes and read by chooseType and by the refresh
     * listener's retry check.
     */
    public List<TypeModel> types;

    /**
     * Requests categories with parent_id 0. An empty or missing data list keeps the previous
     * types, and errors are ignored, so chooseType shows a toast while nothing has loaded.
     */
    public void getTypes() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("parent_id", "0");
        HttpHelper.postString("http://www.shop-service.example/consumer/app/home/getCategoryList", paramsMap, "home types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                // The no-toast check keeps this background request silent on a bad response.
                if (MyJsonUtil.checkJsonFormatNoToast(response, getApplicationContext())) {
                    TypeInfo typeInfo = new Gson().fromJson(response, TypeInfo.class);
                    if (typeInfo.data != null && typeInfo.data.size() > 0) {
                        types.clear();
                        types.addAll(typeInfo.data);
                    }
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * Builds one grid entry per category, each listener capturing its own info. Ids 1, 2 and 3
     * open fixed screens, with id 3 opening the login screen instead when not logged in; any other
     * id opens ShopHomeAty with the name as title and the id as type.
     */
    public void setGallery(List<TypeModel> list) {
        List<ChannelInfoBean> channelInfoBeanList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            TypeModel typeModel = list.get(i);
            final ChannelInfoBean info = new ChannelInfoBean(typeModel.id, typeModel.cat_name, typeModel.pic);
            info.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int position) {
                    if (info.getId() == 1) {
                        Intent it = new Intent(getApplicationContext(), CookMenuAty.class);
                        startActivity(it);
                    } else if (info.getId() == 2) {
                        Intent it = new Intent(getApplicationContext(), FindAty.class);
                        startActivity(it);
                    } else if (info.getId() == 3) {
                        if (MySharedPrefrenceUtil.isLogin(HomeAty.this)) {
                            startActivity(new Intent(HomeAty.this,WebShareAty.class));
                        } else {
                            startActivity(new Intent(HomeAty.this,LoginActivity.class));
                        }
                    } else {
                        Intent it = new Intent(getApplicationContext(), ShopHomeAty.class);
                        it.putExtra("title", "" + info.getName());
                        it.putExtra("type", "" + info.getId());
                        startActivity(it);
                    }
                }
            });
            channelInfoBeanList.add(info);
        }

        homeGridViewGallery.setList(channelInfoBeanList);

    }

    /**
     * Rebuilds the banners: one ImageView per banner showing a placeholder until Glide loads the
     * real image, plus one dot per banner with the first dot highlighted. removeAllViews runs
     * first so a repeated index() success does not stack dots.
     */
    private void setViewPager(List<IndexInfo.Banner> bannerList) {
        linearDian.removeAllViews();
        //轮播图+小圆点的实现
        final List<View> viewList_tupian = new ArrayList<>();//轮播图中的图片
        final List<ImageView> list_dians = new ArrayList<>();//轮播图中的小圆点

        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(HomeAty.this);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.ic_banner);
            final IndexInfo.Banner data = bannerList.get(i);
            try {
                // An IllegalArgumentException from the load is ignored, leaving that banner on its
                // placeholder instead of aborting the loop.
                Glide.with(this).load(bannerList.get(i).imgs).into(imageView);
            }catch (IllegalArgumentException e){
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int type = data.type;
                    String id = data.param;
                    String merchants_id = data.merchant_id;
                    goActivity(type,id,merchants_id);

                }
            });
            viewList_tupian.add(imageView);


            ImageView dian_imageView = new ImageView(HomeAty.this);
            // 5 dp of right padding spaces the dots apart.
            dian_imageView.setPadding(0, 0, DensityUtil.DipToPixels(HomeAty.this, 5), 0);
            if (i == 0) {
                dian_imageView.setImageResource(R.drawable.circle_orange);
            } else {
                dian_imageView.setImageResource(R.drawable.point_orange);
            }
            linearDian.addView(dian_imageView);
            list_dians.add(dian_imageView);
        }

        // The dot row is shown only with two or more banners.
        if(list_dians.size()>1){
            linearDian.setVisibility(View.VISIBLE);
        }else{
            linearDian.setVisibility(View.GONE);
        }

        ViewPagerAdpater viewPagerAdpater = new ViewPagerAdpater(viewList_tupian);
        viewPager.setAdapter(viewPagerAdpater);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On any page change, automatic or manual, index is synced, the timer restarts so
                // the next automatic move comes a full 5 s later, and only the dot at position is
                // highlighted.
                index = position;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0,5000);
                for (int i = 0; i < list_dians.size(); i++) {
                    if (i == position) {
                        list_dians.get(i).setImageResource(R.drawable.circle_orange);
                    } else {
                        list_dians.get(i).setImageResource(R.drawable.point_orange);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts auto-advance. Handler case 0 removes pending 0 messages before scheduling the
        // next, so repeated calls from several index() successes collapse into one loop.
        handler.sendEmptyMessageDelayed(0,5000);
    }

    /**
     * One handler for all listed ids, each wired to it by HomeAty$$ViewInjector. The three image
     * tiles reach it directly before index() succeeds, and afterwards only through index()'s
     * listeners when their param is empty.
     */
    @OnClick({R.id.img_zhengfu, R.id.tv_search_content,R.id.tv_search, R.id.tv_distance, R.id.img_jifen, R.id.img_hongbao, R.id.tv_score, R.id.tv_type,
            R.id.tv_distance_copy, R.id.tv_deal_copy, R.id.tv_score_copy, R.id.tv_type_copy, R.id.tv_deal, R.id.tv_address,
            R.id.tv_refresh, R.id.ll_news,R.id.img_share, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
            case R.id.tv_type_copy:
                chooseType();
                break;
            case R.id.img_zhengfu:
                startActivity(new Intent(this,ZhengfuFirstAty.class));
                break;
            case R.id.img_jifen:
                // img_jifen and img_hongbao open their screens only when logged in; otherwise the
                // login screen opens.
                if(MySharedPrefrenceUtil.isLogin(this)){
                    startActivity(new Intent(this,IntegralAty.class));
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.img_hongbao:
                if(MySharedPrefrenceUtil.isLogin(this)){
                    startActivity(new Intent(this,ShangmengBagAty.class));
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.tv_refresh:
                // Retry from the error page reloads the header, then either starts location when
                // there is no position yet, leaving the location callback to load the list, or
                // reloads page 1 directly.
                index();
                if (latitude == 0) {
                    getLocation();
                } else {
                    page = 1;
                    getList(page);
                }
                break;
            case R.id.img_share:
                if(MySharedPrefrenceUtil.isLogin(this)) {
                    getShare();
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.img_search:
            case R.id.tv_search:
            case R.id.tv_search_content:
                startActivity(new Intent(this,GoodsSearchAty.class));
                break;
            case R.id.tv_address:
                startActivityForResult(new Intent(this, HomeAddressAty.class), CHOOSE_ADDRESS);
                break;
            case R.id.tv_distance_copy:
            case R.id.tv_distance:
                // Each sort tab, in either row, resets to page 1, stores its code, highlights both
                // rows through clearView, then reloads.
                page = 1;
                sort = 1;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_deal_copy:
            case R.id.tv_deal:
                page = 1;
                sort = 2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_score_copy:
            case R.id.tv_score:
                page = 1;
                sort = 3;
                clearView(sort);
                getList(page);
                break;
            case R.id.ll_news:
                startActivity(new Intent(HomeAty.this,HotNewsAty.class));
                break;
        }
    }


    /**
     * Resets all six tab labels to gray and hides all six underlines, then highlights the pair for
     * n; an n other than 1, 2 or 3 leaves everything gray.
     */
    public void clearView(int n) {
        tvDistance.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvDistanceCopy.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvScore.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvScoreCopy.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvDeal.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvDealCopy.setTextColor(getResources().getColor(R.color.text_gray_3));

        lineDeal.setVisibility(View.INVISIBLE);
        lineDealCopy.setVisibility(View.INVISIBLE);
        lineDistance.setVisibility(View.INVISIBLE);
        lineDistanceCopy.setVisibility(View.INVISIBLE);
        lineScore.setVisibility(View.INVISIBLE);
        lineScoreCopy.setVisibility(View.INVISIBLE);

        switch (n) {
            case 1:
                tvDistance.setTextColor(getResources().getColor(R.color.text_red));
                tvDistanceCopy.setTextColor(getResources().getColor(R.color.text_red));
                lineDistance.setVisibility(View.VISIBLE);
                lineDistanceCopy.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvDeal.setTextColor(getResources().getColor(R.color.text_red));
                tvDealCopy.setTextColor(getResources().getColor(R.color.text_red));
                lineDeal.setVisibility(View.VISIBLE);
                lineDealCopy.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvScore.setTextColor(getResources().getColor(R.color.text_red));
                tvScoreCopy.setTextColor(getResources().getColor(R.color.text_red));
                lineScore.setVisibility(View.VISIBLE);
                lineScoreCopy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Requests coarse and fine location with code 101 when either is not granted; otherwise
     * location starts at once.
     */
    void checkLocation() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> deniedList = PermissionUtil.checkPermisson(this, list);
        if (deniedList.size() > 0) {
            PermissionUtil.requestPerms(this, 101, deniedList);
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts location only for code 101 when every requested permission is now granted; a
        // partial grant or an empty result does nothing.
        if (requestCode == 101 && grantResults.length > 0
                && PermissionUtil.checkPermisson(this, PermissionUtil.arrToList(permissions)).isEmpty()) {
            getLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void chooseType() {
        if (types.size() == 0) {
            showToast("未获取到分类信息，请刷新尝试");
            return;
        }
        // names is built in the same order as types, so the picker's first-column index maps
        // straight back to a category.
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            names.add(types.get(i).cat_name);
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        try {
                            // The id becomes the category_id filter, both tab labels show the
                            // name, and the list reloads from page 1; an exception here is only
                            // logged.
                            type = types.get(options1).id + "";
                            tvType.setText(types.get(options1).cat_name);
                            tvTypeCopy.setText(types.get(options1).cat_name);
                            page = 1;
                            getList(page);
                        } catch (Exception ex) {
                            MyLog.out("showBusTypeDialog dismiss = " + ex);
                        }
                    }
                });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView popwindow = builder.build();

//然后将数据传进去
        popwindow.setPicker(names);
//显示出来
        popwindow.show();
    }

    /**
     * Applies the picker's button texts, sizes and ARGB colours; the three-column options are all
     * set although chooseType fills only the first column.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xfff4f4f4)//标题文字颜色
                .setSubmitColor(0xffc5333d)//确定按钮文字颜色
                .setCancelColor(0xffc5333d)//取消按钮文字颜色
                .setTitleBgColor(0xfffafafa)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xff666666)//设置选中项文字颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true);
    }

    /**
     * Configures the client to repeat every 10000 ms with address lookup. Each fix stores the
     * coordinates, so list requests can use them even before an address is known; the client stops
     * only once an address arrives. UI work goes through the handler, which runs on the thread
     * that created the activity.
     */
    public void initLocation() {

        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                String district = bdLocation.getDistrict();
                String street = bdLocation.getStreet();
                // Null parts count as empty: a district with a null street yields the district
                // alone, and both null yield an empty address, which posts message 2 and keeps the
                // client running.
                address = (district == null ? "" : district) + (street == null ? "" : street);
                if (!TextUtils.isEmpty(address)) {
                    handler.sendEmptyMessage(1);
                    mLocationClient.stop();
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");//gcj02
        option.setIsNeedAddress(true);
        option.setScanSpan(10000);//设置发起定位请求的间隔时间为10000ms
        mLocationClient.setLocOption(option);

    }

    // 0：轮播图自动切换  1：定位成功，刷新列表  2：定位失败
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Removing pending 0 messages first keeps exactly one advance scheduled; the
                    // null check stops the loop once reset has cleared the views.
                    removeMessages(0);
                    if (viewPager == null) {
                        return;
                    }
                    // Wraps around: with 3 banners, index 2 returns to 0; with no banners the
                    // count is 0, so index stays 0.
                    if (index >= viewPager.getAdapter().getCount() - 1) {
                        index = 0;
                    } else {
                        index++;
                    }
                    viewPager.setCurrentItem(index);
                    sendEmptyMessageDelayed(0, 5000);
                    break;
                case 1:
                    // Also posted by checkDenied on resume, in which case it shows whatever
                    // address was last stored and reloads page 1.
                    tvAddress.setText(address);
                    page = 1;
                    getList(page);
                    break;
                case 2:
                    tvAddress.setText("定位失败，请刷新重试");
                    break;
            }
        }
    };

    /**
     * Starts the client made in initLocation, so initLocation must have run first; fixes arrive
     * through the registered listener.
     */
    public void getLocation() {
        mLocationClient.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the address screen count. The coordinates are overwritten,
        // with 0 when an extra is missing, even if the name is empty, but the label and the list
        // update only with a non-empty name.
        if (requestCode == CHOOSE_ADDRESS && resultCode == RESULT_OK) {
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            address = data.getStringExtra("name");
            if (!TextUtils.isEmpty(address)) {
                tvAddress.setText(address);
                page = 1;
                getList(page);
            }
        }
    }


    private void expand() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seachlayout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        seachlayout.setLayoutParams(params);
        beginDelayedTransition(seachlayout);
    }

    private void reduce() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seachlayout.getLayoutParams();
        params.width = 0;
        seachlayout.setLayoutParams(params);
        beginDelayedTransition(seachlayout);
    }

    void beginDelayedTransition(ViewGroup view) {
        mSet = new AutoTransition();
        mSet.setDuration(300);
        TransitionManager.beginDelayedTransition(view, mSet);
    }

    /**
     * On each resume, a denial reported by PermissionUtil shows the settings dialog; otherwise an
     * unknown position leads to the permission check, and a known one reloads the list through
     * message 1.
     */
    public void checkDenied() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (PermissionUtil.isDenied(this, list)) {
            showOpenLoc();
        } else {
            if (latitude == 0) {
                MyLog.out("checkLocation");
                checkLocation();
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }

    public void showOpenLoc() {
        new HintDialog("定位权限被拒绝", "打开GPS定位可以获取更准确的位置信息\n请在 设置-应用权限,开启定位权限", HomeAty.this, new HintDialog.MyClick() {
            @Override
            public void onSureClick() {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SDK 9 and above opens this package's app details settings; the else branch
                // covers 8 and below with the older settings screen; both get
                // FLAG_ACTIVITY_NEW_TASK.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }
        }).show();
    }

    /**
     * The share button reaches this only when logged in. Status 1 opens the share dialog with the
     * returned title, icon, url and description; any other status shows the server message, and a
     * missing key raises JSONException and a generic toast.
     */
    public void getShare() {
        showLoadingDialog();
        HttpHelper.postString(HomeAty.this, "http://www.shop-service.example/consumer/app/home/getSharp", getHashMap(), "share info", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        final String sharp_title = jsonObject1.getString("sharp_title");
                        final String sharp_icon = jsonObject1.getString("sharp_icon");
                        final String sharp_url = jsonObject1.getString("sharp_url");
                        final String sharp_desc = jsonObject1.getString("sharp_desc");
                        new ShareDialog(HomeAty.this, new ShareDialog.MyClick() {
                            @Override
                            public void onShare(int type) {
                                // The shared link is sharp_url with ?pid= and the user id
                                // appended, for example a user id of 42 adds ?pid=42. type 0 to 3
                                // selects one of four SHARE_MEDIA platforms; any other value
                                // leaves the platform unset before share().
                                ShareAction shareAction = new ShareAction(HomeAty.this).withText("邻里优选")
                                        .withMedia(ShareUtil.getNativeImgWeb(sharp_url+"?pid="+MySharedPrefrenceUtil.getUserId(getApplicationContext()), sharp_icon, sharp_title, sharp_desc, HomeAty.this))
                                        .setCallback(umShareListener);
                                switch (type) {
                                    case 0:
                                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                                        break;
                                    case 1:
                                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                                        break;
                                    case 2:
                                        shareAction.setPlatform(SHARE_MEDIA.QQ);
                                        break;
                                    case 3:
                                        shareAction.setPlatform(SHARE_MEDIA.QZONE);
                                        break;
                                }

                                shareAction.share();
                            }
                        }).show();

                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void onError(String e) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });

    }


    /**
     * Reports the share outcome with a toast; onError also logs the message and cause, and onStart
     * does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            Log.d("share_debug", "msg = " + t.getMessage() + " code = " + t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    long clickTime;

    @Override
    public void onBackPressed() {
        // Exiting takes two presses within 3 s: a press more than 3000 ms after the last hint
        // shows the hint and records the time; a second press 2 s later calls super and leaves,
        // while one 4 s later shows the hint again.
        if(System.currentTimeMillis() - clickTime > 3000){
            showToast("再次点击退出应用");
            clickTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client and drops every pending handler message, so neither the banner
        // loop nor a queued list reload runs after the activity is gone.
        mLocationClient.stop();
        handler.removeCallbacksAndMessages(null);
    }
}
