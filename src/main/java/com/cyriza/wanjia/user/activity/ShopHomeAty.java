/*
 * Shows the shops in one category. A banner pager, a sub-category grid and three promo images come
 * from one index request, and a pageable, sortable shop list comes from another. onCreate reads
 * the category id and title from the Intent, binds the views, then starts the list, index and
 * category requests. The page, sort and type fields hold the current list query: sort tabs, the
 * category picker, pull-to-refresh and load-more all change them and then call getList. A Handler
 * advances the banner every 5 seconds, and onResume refreshes the cart badge for a logged-in user.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.HomeListAdapter;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.HomeShop;
import com.cyriza.wanjia.user.model.HomeShopInfo;
import com.cyriza.wanjia.user.model.ShopIndexInfo;
import com.cyriza.wanjia.user.model.TypeInfo;
import com.cyriza.wanjia.user.model.TypeModel;
import com.cyriza.wanjia.user.model.UserMsgData;
import com.cyriza.wanjia.user.util.DensityUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.gridgallery.ChannelInfoBean;
import com.cyriza.wanjia.user.view.gridgallery.GridViewGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商盟商家列表
 */
public class ShopHomeAty extends BaseActivity {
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
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.linear_dian)
    LinearLayout linearDian;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.home_gridViewGallery)
    GridViewGallery homeGridViewGallery;
    @InjectView(R.id.img_zhengfu)
    ImageView imgZhengfu;
    @InjectView(R.id.img_jifen)
    ImageView imgJifen;
    @InjectView(R.id.img_hongbao)
    ImageView imgHongbao;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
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
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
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
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.ll_grid)
    LinearLayout llGrid;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * page is the 1-based page number last requested. pageSize is sent as limit and is also the
     * threshold for allowing pull-up. sort is 1, 2 or 3, matching the distance, deal and score
     * tabs.
     */
    int page = 1, pageSize = 8;
    int sort = 1;
    /**
     * The adapter is built over this same list object, so getList changes it in place and then
     * calls notifyDataSetChanged rather than replacing it.
     */
    List<HomeShop> shopList;
    HomeListAdapter adapter;
    /**
     * firstType is the top-level category from the Intent and stays fixed. type is the category
     * currently used to filter the list and changes when a sub-category is picked.
     */
    String firstType;
    String type;

    /**
     * Sub-categories for the picker, filled by getTypes. chooseType refuses to open while this is
     * empty.
     */
    public List<TypeModel> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        // Views must be bound before anything below touches them, because initView and the request
        // callbacks use the fields directly.
        ButterKnife.inject(ShopHomeAty.this);
        firstType = getIntent().getStringExtra("type");
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The list starts out filtered by the top-level category until the user picks a
        // sub-category.
        type = firstType;

        // initView has to run first: it creates shopList, the adapter and the types list that the
        // later calls and callbacks rely on. It also issues the first page-1 list request.
        initView();
        index();
        getTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the cart badge reflects changes made in other
        // screens.
        getMsg();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_shop_no);
        tvNoData.setText("暂无店铺信息！");
        homeGridViewGallery.setRow(1);

        shopList = new ArrayList<>();
        // The adapter shares shopList, so later changes show after notifyDataSetChanged.
        adapter = new HomeListAdapter(ShopHomeAty.this, shopList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getApplicationContext(),ShopDetailAty.class);
                // position indexes into shopList, the same list the adapter displays, so the
                // tapped row's shop id is sent as the "id" extra.
                intent.putExtra("id", shopList.get(position).id);
                startActivity(intent);
            }
        });
        types = new ArrayList<>();

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down always restarts from page 1, which makes getList clear the old rows
                // when the response arrives.
                page = 1;
                getList(page);
                // Also retries the category load if it has not succeeded yet, since the picker
                // cannot open without it.
                if (types.size() == 0) {
                    getTypes();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request. If the request fails, getList's error
                // handler lowers it again.
                page++;
                getList(page);
            }
        });

        getList(page);
    }

    /**
     * Loads the banners, sub-category grid and the three promo images for firstType, with a
     * loading dialog shown while it runs. A failure swaps the content for the network-error view,
     * whose tv_refresh retries.
     */
    public void index() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("category_id", firstType);
        HttpHelper.postString("http://www.shop-api.example/consumer/app/home/cxsm", params, "shop index", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String str) {
                disLoadingDialog();
                // Any response clears the error state, even one that fails the JSON check below,
                // in which case the content is left as it was.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                if (MyJsonUtil.checkJsonFormat(str, getApplicationContext())) {
                    ShopIndexInfo info = new Gson().fromJson(str, ShopIndexInfo.class);
                    final ShopIndexInfo.Data index = info.data;
                    setViewPager(index.lunbo);
                    // The grid row is hidden when the server returns no sub-categories.
                    if (index.category != null && index.category.size() > 0) {
                        setGallery(index.category);
                        llGrid.setVisibility(View.VISIBLE);
                    } else {
                        llGrid.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(index.home_middle_left.imgs, imgZhengfu);
                    ImageLoader.getInstance().displayImage(index.home_middle_right_top.imgs, imgJifen);
                    ImageLoader.getInstance().displayImage(index.home_middle_right_down.imgs, imgHongbao);
                    // These listeners replace the forwarding to onClick. A type of 1 opens the web
                    // page at url, a type of 2 opens the shop with merchant_id, and any other type
                    // does nothing.
                    imgZhengfu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (index.home_middle_left.type == 1) {
                                Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                                intent.putExtra("url", index.home_middle_left.url);
                                startActivity(intent);
                            } else if (index.home_middle_left.type == 2) {
                                Intent intent=new Intent(getApplicationContext(),ShopDetailAty.class);
                                intent.putExtra("id", index.home_middle_left.merchant_id);
                                startActivity(intent);
                            }
                        }
                    });
                    imgJifen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (index.home_middle_right_top.type == 1) {
                                Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                                intent.putExtra("url", index.home_middle_right_top.url);
                                startActivity(intent);
                            } else if (index.home_middle_right_top.type == 2) {
                                Intent intent=new Intent(getApplicationContext(),ShopDetailAty.class);
                                intent.putExtra("id", index.home_middle_right_top.merchant_id);
                                startActivity(intent);
                            }
                        }
                    });
                    imgHongbao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (index.home_middle_right_down.type == 1) {
                                Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                                intent.putExtra("url", index.home_middle_right_down.url);
                                startActivity(intent);
                            } else if (index.home_middle_right_down.type == 2) {
                                Intent intent=new Intent(getApplicationContext(),ShopDetailAty.class);
                                intent.putExtra("id", index.home_middle_right_down.merchant_id);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // The error view and the refresh layout are shown in turn, never together.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * 店铺
     *
     * @param page
     */
    void getList(final int page) {
        showLoadingDialog();
        Map parms = new HashMap();
        // All values are sent as strings. For example, page 2 with sort 3 sends page "2", sort "3"
        // and limit "8".
        parms.put("page", page + "");
        parms.put("sort", sort + "");
        parms.put("limit", pageSize + "");
        // Location is only sent when HomeAty.latitude is nonzero, so a zero latitude leaves the
        // request without position.
        if (HomeAty.latitude != 0) {
            parms.put("latitude", HomeAty.latitude + "");
            parms.put("longitude", HomeAty.longitude + "");
        }
        // Without a category id the request is not filtered by category.
        if (!TextUtils.isEmpty(type)) {
            parms.put("category_id", type);
        }
        HttpHelper.postString("http://www.shop-api.example/consumer/app/home/getShopList", parms, "shangmeng shop", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String str) {
                disLoadingDialog();
                // Both the load-more and the refresh indicator are finished whichever one started
                // the request. Any exception from that is swallowed so the list update below still
                // runs.
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                }
                if (MyJsonUtil.checkJsonFormat(str, getApplicationContext())) {
                    HomeShopInfo shopInfo = new Gson().fromJson(str, HomeShopInfo.class);
                    // Page 1 replaces the rows and later pages append, so the list grows page by
                    // page until the next refresh or sort change.
                    if (page == 1) {
                        shopList.clear();
                    }
                    if (shopInfo != null && shopInfo.data != null) {
                        shopList.addAll(shopInfo.data);
                    }
                    adapter.notifyDataSetChanged();

                    // The empty-state view and the list are shown in turn, never together.
                    if (shopList.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                    // A full page means more may follow. With pageSize 8, 8 returned rows allow
                    // another pull-up, while 5 rows or a missing data list turn it off.
                    if (shopInfo != null && shopInfo.data != null && shopInfo.data.size() >= pageSize) {
                        scrollView.setCanPullUp(true);
                    } else {
                        scrollView.setCanPullUp(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Undoes the increment from onLoadMore, but only while the field still holds the
                // page that failed. If loading page 3 fails, page returns to 2. If a sort change
                // has meanwhile set page to 1, the field is left alone.
                if (page > 1 && ShopHomeAty.this.page == page) {
                    ShopHomeAty.this.page--;
                }
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获取分类
     */
    public void getTypes() {
        Map<String, String> parmsT = new HashMap<>();
        parmsT.put("parent_id", firstType);
        HttpHelper.postString("http://www.shop-api.example/consumer/app/home/getCategoryList", parmsT, "home types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String str) {
                // The "NoToast" variant of the JSON check is used here, and failures are ignored,
                // so a failed category load leaves types unchanged.
                if (MyJsonUtil.checkJsonFormatNoToast(str, getApplicationContext())) {
                    TypeInfo typeInfo = new Gson().fromJson(str, TypeInfo.class);
                    // An empty or missing list keeps the categories already loaded instead of
                    // clearing them.
                    if (typeInfo.data != null && typeInfo.data.size() > 0) {
                        types.clear();
                        types.addAll(typeInfo.data);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void getMsg() {
        // Without a login no request is made, and the badge keeps whatever visibility it already
        // had.
        if (!MySharedPrefrenceUtil.isLogin(this)) {
            return;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("http://www.shop-api.example/consumer/app/user/getMsgStatus", parms, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String str) {
                if (MyJsonUtil.checkJsonFormat(str, getApplicationContext())) {
                    UserMsgData data = new Gson().fromJson(str, UserMsgData.class);
                    UserMsgData.UserMsg msgData = data.data;
                    // The badge shows the cart count only when it is positive and is hidden at
                    // zero.
                    if (msgData.shop_car_num > 0) {
                        tvCount.setText(msgData.shop_car_num + "");
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Turns each sub-category into a grid cell holding its id, name and picture. The grid is set
     * to one row in initView.
     */
    public void setGallery(List<TypeModel> type) {
        List<ChannelInfoBean> dataList = new ArrayList<ChannelInfoBean>();
        for (int j = 0; j < type.size(); j++) {
            final TypeModel model = type.get(j);
            final ChannelInfoBean info = new ChannelInfoBean(model.id, model.cat_name, model.pic);
            info.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int id) {
                    // Opens the filtered shop list with the cell's id and name, plus firstType, so
                    // that screen also knows the parent category.
                    Intent intent = new Intent(getApplicationContext(), ShopListAty.class);
                    intent.putExtra("type", info.getId());
                    intent.putExtra("typeName", info.getName());
                    intent.putExtra("firstType", firstType);
                    startActivity(intent);
                }
            });
            dataList.add(info);
        }
        homeGridViewGallery.setList(dataList);
    }

    /**
     * viewPager
     *
     * @param list
     */
    private void setViewPager(List<ShopIndexInfo.Banner> list) {
        // dots
        linearDian.removeAllViews();
        // Old dots are removed first, so a repeated index load does not stack indicators. viewList
        // and dotList hold one page and one dot per banner, in the same order.
        final List<View> viewList = new ArrayList<>();
        final List<ImageView> dotList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(ShopHomeAty.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_banner);
            final ShopIndexInfo.Banner current = list.get(i);
            // ic_banner is shown until Glide has loaded the banner image into the same view.
            Glide.with(this).load(list.get(i).imgs).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the promo images, but a banner also needs a non-empty url or
                    // merchant_id. Without one, a tap does nothing.
                    if (current.type == 1 && !TextUtils.isEmpty(current.url)) {
                        Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                        intent.putExtra("url", current.url);
                        startActivity(intent);
                    } else if (current.type == 2 && !TextUtils.isEmpty(current.merchant_id)) {
                        Intent intent=new Intent(getApplicationContext(),ShopDetailAty.class);
                        intent.putExtra("id", current.merchant_id);
                        startActivity(intent);
                    }
                }
            });
            viewList.add(imageView);

            ImageView dot = new ImageView(ShopHomeAty.this);
            dot.setPadding(0, 0, DensityUtil.DipToPixels(this, 5), 0);
            // The first dot starts highlighted, matching the pager's first page.
            if (i == 0) {
                dot.setImageResource(R.drawable.dian2);
            } else {
                dot.setImageResource(R.drawable.dian1);
            }
            linearDian.addView(dot);

            dotList.add(dot);
        }

        // A single banner, or none, gets no dot row.
        if (dotList.size() > 1) {
            linearDian.setVisibility(View.VISIBLE);
        } else {
            linearDian.setVisibility(View.GONE);
        }

        ViewPagerAdpater adpater = new ViewPagerAdpater(viewList);
        viewPager.setAdapter(adpater);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page in index so the next automatic step continues from it. Clearing
                // and re-posting the message restarts the 5-second wait after each page change,
                // including manual swipes.
                index = position;
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);
                for (int i = 0; i < dotList.size(); i++) {
                    if (i == position) {
                        dotList.get(i).setImageResource(R.drawable.dian2);
                    } else {
                        dotList.get(i).setImageResource(R.drawable.dian1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts the automatic cycle. After this the Handler reposts its own message.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Current banner position, shared by onPageSelected and the Handler.
     */
    private int index;
    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is used. Pending copies are cleared before the step so that only one
            // advance is scheduled afterwards.
            if (msg.what == 0) {
                imageHander.removeMessages(0);
                if (viewPager == null)
                    return;
                // Wraps around after the last page. With 3 banners, index goes 0, 1, 2 and then
                // back to 0. With no banners, the count minus one is -1, so index is set to 0.
                if (index >= viewPager.getAdapter().getCount() - 1) {
                    index = 0;
                } else {
                    index++;
                }
                viewPager.setCurrentItem(index);
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending step so the Handler does not keep advancing the pager after the
        // screen is gone.
        imageHander.removeMessages(0);
    }

    @OnClick({R.id.img_back, R.id.img_right, R.id.tv_refresh, R.id.img_zhengfu, R.id.img_jifen, R.id.img_hongbao, R.id.tv_distance, R.id.tv_deal, R.id.tv_score, R.id.tv_type})
    public void onClick(View view) {
        // Only reached by views that still forward here. The three promo images have no case, and
        // their forwarding is replaced once index succeeds.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, ShopCarAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_refresh:
                // Retries both the index request and page 1 of the list after a network error.
                index();
                page=1;
                getList(page);
                break;
            case R.id.tv_distance:
                // Each sort tab resets to page 1, sets its sort code, highlights itself through
                // clearView and reloads, so the new order replaces the old rows.
                page = 1;
                sort = 1;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_deal:
                page = 1;
                sort = 2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_score:
                page = 1;
                sort = 3;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_type:
                chooseType();
                break;
        }
    }

    /**
     * Resets all three tabs to gray with hidden underlines, then highlights the tab for sort 1, 2
     * or 3. Any other value leaves all three cleared.
     */
    public void clearView(int sort) {
        tvDistance.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvScore.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvDeal.setTextColor(getResources().getColor(R.color.text_gray_6));

        lineDeal.setVisibility(View.INVISIBLE);
        lineDistance.setVisibility(View.INVISIBLE);
        lineScore.setVisibility(View.INVISIBLE);

        switch (sort) {
            case 1:
                tvDistance.setTextColor(getResources().getColor(R.color.text_red));
                lineDistance.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvDeal.setTextColor(getResources().getColor(R.color.text_red));
                lineDeal.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvScore.setTextColor(getResources().getColor(R.color.text_red));
                lineScore.setVisibility(View.VISIBLE);
                break;
        }
    }

    void chooseType() {
        // Categories are loaded asynchronously, so the picker cannot open until getTypes has
        // filled types.
        if (types.size() == 0) {
            showToast("未获取到分类信息，请刷新尝试");
            return;
        }
        final List options1Items = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            options1Items.add(types.get(i).cat_name);
        }
        OptionsPickerView.Builder build = new OptionsPickerView.Builder(ShopHomeAty.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // options1 is a position in the picker list, which was built from types in the
                    // same order, so it selects the matching category. Its id becomes the list
                    // filter, and the list restarts at page 1.
                    type = types.get(options1).id + "";
                    tvType.setText(types.get(options1).cat_name);
                    page = 1;
                    getList(page);
                } catch (Exception e) {
                    MyLog.out("showBusTypeDialog dismiss = " + e);
                }
            }
        });
        // Applies the shared picker styling before build, since the built view takes its settings
        // from the builder.
        setBaseProt(build);
        build.setTitleText("");
        OptionsPickerView pvOptions = build.build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * 设置基础属性
     *
     * @param build
     */
    void setBaseProt(OptionsPickerView.Builder build) {
        build.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xfff4f4f4)//标题文字颜色
                .setSubmitColor(0xffc5333d)//确定按钮文字颜色
                .setCancelColor(0xffc5333d)//取消按钮文字颜色
                .setTitleBgColor(0xfff4f4f4)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xff666666)//设置选中项文字颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//设置是否循环滚动
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss
    }
}
