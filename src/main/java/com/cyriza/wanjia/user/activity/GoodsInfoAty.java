/*
 * Shows one product of a merchant and lets the user change that merchant's cart and start
 * checkout. onCreate reads merchant_id, product_id and minTotal from the intent and builds
 * adapters and the ShoppingCart in initView. It then fires getDetail and getShopCar, two
 * independent HTTP requests whose callbacks fill the page and the cart. Every successful cart
 * change (add, edit, delete, clear) ends in getShopCar, which reloads the cart, redraws the badge
 * and checkout button through setShowType and syncs the quantity control. The fields data,
 * minTotal, carList and param are shared across these callbacks, and checkout runs commit, then
 * getOrder, then OrderpreviewAty.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.CommentContentAdapter;
import com.cyriza.wanjia.user.adapter.CommentMarkAdapter;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.NativeSpeclPop;
import com.cyriza.wanjia.user.model.CommentModel;
import com.cyriza.wanjia.user.model.ShopCarModel;
import com.cyriza.wanjia.user.model.ShopGoodsDetailModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.NumberEditView;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.ShoppingCart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoAty extends BaseActivity {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tv_cur)
    TextView tvCur;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.tv_detail_name)
    TextView tvDetailName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_send_top)
    TextView tvSendTop;
    @InjectView(R.id.tv_sale)
    TextView tvSale;
    @InjectView(R.id.tv_detail_size)
    TextView tvDetailSize;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @InjectView(R.id.list_marks)
    CustomListView listMarks;
    @InjectView(R.id.tv_comment_all)
    TextView tvCommentAll;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;//总价格或提示
    @InjectView(R.id.tv_add)
    TextView tvAdd;//结算
    @InjectView(R.id.gouwuche)
    ImageView gouwuche;
    @InjectView(R.id.shopGoods_tv_carNum)
    TextView shopGoodsTvCarNum;//当前购物车内的商品数
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.comment_line)
    TextView commentLine;//评论底行
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;

    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.item_goods_select)
    TextView itemGoodsSelect;//选择规格
    @InjectView(R.id.item_goods_add)
    NumberEditView itemGoodsAdd;//直接加减
    @InjectView(R.id.tv_detail_second_name)
    TextView secondName;//副标题


    /**
     * Tag labels for listMarks. The list starts with one empty entry and is replaced with
     * "tags(count)" strings when the detail arrives.
     */
    List<String> mark;
    /**
     * Comment rows shared with contentAdapter. getDetail clears and refills this same list object,
     * so the adapter keeps seeing it.
     */
    List<CommentModel> list;
    CommentMarkAdapter markAdapter;
    CommentContentAdapter contentAdapter;

    private ShoppingCart shoppingCart;

    /**
     * Local copy of the merchant's cart. It is cleared and refilled on every successful cart
     * reload, then handed to ShoppingCart.upData.
     */
    public List<ShopCarModel.ShopCar> carList = new ArrayList<>();
    /**
     * Both ids come from the intent. An empty merchant_id makes getShopCar close the screen.
     */
    String merchant_id, product_id;
    /**
     * Scratch request map, reassigned by the quantity control and by the spec popup before each
     * cart request.
     */
    HashMap<String, String> param;
    /**
     * Product detail from the last successful load. It is null until then, and showSpecPop reads
     * several of its fields.
     */
    ShopGoodsDetailModel.GoodsDetail data;
    /**
     * Minimum order amount. It holds the intent value (default 0) until the detail response
     * replaces it with min_consume. setShowType compares the cart total against it.
     */
    float minTotal;
    /**
     * True when the product has properties or its tags equal "1", which is when the spec picker
     * replaces the plus/minus control.
     */
    boolean hasPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, whose lookups are all required and
        // would fail on a missing view.
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.inject(this);
        merchant_id = getIntent().getStringExtra("merchant_id");
        product_id = getIntent().getStringExtra("product_id");
        minTotal = getIntent().getFloatExtra("minTotal", 0);
        // initView must come first, because the network callbacks use the adapters, ShoppingCart
        // and listeners it creates. The two requests then run concurrently: getDetail shows the
        // loading dialog, and the success callback of either request dismisses it.
        initView();
        getDetail();
        getShopCar();
    }

    public void initView() {
        mark = new ArrayList<>();
        // One empty placeholder entry gives the tag list an item before the detail arrives.
        mark.add("");
        markAdapter = new CommentMarkAdapter(this, mark);
        listMarks.setAdapter(markAdapter);
        listMarks.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        list = new ArrayList<>();
        contentAdapter = new CommentContentAdapter(this, list);
        listView.setAdapter(contentAdapter);
        // Created with a fee of "0" and the intent's minTotal. getShopCar later passes the
        // server's fee and minTotal through upData.
        shoppingCart = new ShoppingCart(this, "邮费", "0", minTotal);
        //刷新
        scrollView.setCanPullUp(false);
        // Pull-up is disabled just above, so only a pull-down triggers this listener, and it
        // reloads both the detail and the cart.
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshLayout) {
                getDetail();
                getShopCar();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshLayout) {
            }
        });

        //购物车点击事件
        shoppingCart.setCarClick(new ShoppingCart.MyCarClick() {
            @Override
            public void onAdd(ShopCarModel.ShopCar car) {
                // Sends the edit request the new absolute quantity with type "2", so quantity 3
                // sends "4". sort is included only when the cart item carries one.
                HashMap<String, String> hashMap = getHashMap();
                hashMap.put("product_id", car.product_id);
                hashMap.put("quantity", (car.quantity + 1) + "");
                if (!TextUtils.isEmpty(car.sort)) {
                    hashMap.put("sort", car.sort);
                }
                hashMap.put("type", "2");
                editCar(hashMap, null);
            }

            @Override
            public void onMiu(ShopCarModel.ShopCar car) {
                // Keeps the quantity from before the change.
                int oldCounty = car.quantity;
                HashMap<String, String> hashMap = getHashMap();
                hashMap.put("product_id", car.product_id);
                if (!TextUtils.isEmpty(car.sort)) {
                    hashMap.put("sort", car.sort);
                }
                // Above 1, the item is edited to quantity - 1 with type "1", so 3 becomes "2". At
                // 1, it is deleted instead, with a map holding product_id and, if set, sort, but
                // no quantity.
                if (car.quantity > 1) {
                    hashMap.put("quantity", (oldCounty - 1) + "");
                    hashMap.put("type", "1");
                    editCar(hashMap, null);
                } else {
                    deleteCar(hashMap);
                }

            }

            @Override
            public void onClear() {//清空购物车
                // Empties the whole cart through the deleteAll request, using only the map from
                // getHashMap.
                clearCar(getHashMap());
            }

            @Override
            public void onCommit() {
                // Takes the same checkout path as the tv_add button.
                commit();
            }
        });
        itemGoodsAdd.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {

            @Override
            public void getAddNowNum(int nowNum) {
                // nowNum is treated as the count before the press, which getShopCar sets from the
                // cart. At 0 the product is not in the cart yet, so it goes to addGoods with
                // quantity "1". Otherwise the edit request gets nowNum + 1 with type "2", so 2
                // becomes "3". No sort is sent on this path.
                param = getHashMap();
                param.put("product_id", product_id);
                param.put("quantity", (nowNum + 1) + "");
                if (nowNum > 0) {
                    param.put("type", "2");
                    editCar(param, null);
                } else {
                    addGoods(param);
                }
            }

            @Override
            public void getcutNowNum(int nowNum) {
                // Mirrors the add case. At 1 or less the product is deleted. Above 1 it is edited
                // to nowNum - 1 with type "1", so 3 becomes "2". The map keeps its quantity key
                // even for the delete.
                param = getHashMap();
                param.put("product_id", product_id);
                param.put("quantity", (nowNum - 1) + "");
                if (nowNum > 1) {
                    param.put("type", "1");
                    editCar(param, null);
                } else {
                    deleteCar(param);
                }
            }
        });
    }

    /**
     * Loads the detail for merchant_id and product_id and fills the page. On failure it swaps the
     * content for the network error layout.
     */
    public void getDetail() {
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("merchant_id", merchant_id);
        hashMap.put("product_id", product_id);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/product/getProductInfo", hashMap, "goods detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed, the content shown and the refresh state ended before
                // the body is checked. A rejected body therefore still ends the refresh but leaves
                // the previous content in place.
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    return;
                }
                // The image URLs are copied into a new list and passed to setViewPager, which
                // rebuilds the pager on every load.
                data = new Gson().fromJson(result, ShopGoodsDetailModel.class).data;
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < data.img.size(); i++) {
                    imgs.add(data.img.get(i));
                }
                setViewPager(imgs);
                tvDetailName.setText(data.name);
                tvPrice.setText("￥" + data.goods_price);
                // Overwrites the intent's value. getShopCar reads minTotal when its own response
                // arrives, so the cart uses this value only if the detail came back first, or on a
                // later reload.
                minTotal = data.min_consume;
                // Products with properties, or with tags "1", get the spec picker
                // (itemGoodsSelect); all others get the direct plus/minus control. tvDetailSize is
                // hidden in both branches.
                boolean showPro = data.property != null && data.property.size() > 0;//是否有规则 属性
                boolean showCar = data.tags.equals("1");
                if (showPro || showCar) {
                    hasPro = true;
                    tvDetailSize.setVisibility(View.GONE);
                    itemGoodsSelect.setVisibility(View.VISIBLE);
                    itemGoodsAdd.setVisibility(View.GONE);
                } else {
                    hasPro = false;
                    tvDetailSize.setVisibility(View.GONE);
                    itemGoodsAdd.setVisibility(View.VISIBLE);
                    itemGoodsSelect.setVisibility(View.GONE);
                }
                tvSale.setText("销量:" + data.sale_quantity + "笔");
                ShopGoodsDetailModel.Comment comment = data.comment;
                // Without a comment block, the comment section keeps its previous state.
                if (comment != null) {
                    tvCommentCount.setText("商品评价（" + comment.total_comment + "）");
                    // Each tag becomes "tags(count)", so tag "good" with count 5 shows "good(5)".
                    // This also replaces the placeholder entry.
                    mark.clear();
                    for (int i = 0; i < comment.desc.size(); i++) {
                        ShopGoodsDetailModel.Desc desc = comment.desc.get(i);
                        mark.add(desc.tags + "(" + desc.count + ")");
                    }
                    markAdapter.notifyDataSetChanged();
                    list.clear();
                    list.addAll(comment.list);
                    if (comment.list.size() > 0) {
                        contentAdapter.notifyDataSetChanged();
                    }
                    // The all-comments link, the list and its bottom line appear only when there
                    // is at least one comment.
                    if (list.size() > 0) {
                        tvCommentAll.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        commentLine.setVisibility(View.VISIBLE);
                    } else {
                        tvCommentAll.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        commentLine.setVisibility(View.GONE);
                    }
                }

                // An empty or null subtitle hides secondName.
                if (!TextUtils.isEmpty(data.subtitle)) {
                    secondName.setVisibility(View.VISIBLE);
                    secondName.setText(data.subtitle);
                } else {
                    secondName.setVisibility(View.GONE);
                }
                // The detail field is an HTML string, rendered as UTF-8 text/html with no base
                // URL.
                webView.loadDataWithBaseURL(null, data.detail, "text/html", "utf-8", null);

            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
                // Hides the content and shows llNetworkError. Its tv_refresh click calls getDetail
                // and getShopCar again.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Current pager page. onPageSelected writes it and imageHander advances it, so the timer
     * continues from wherever the user swiped.
     */
    private int index;
    // 轮播图每 5 秒自动切换到下一页
    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Pending what-0 messages are cleared first to collapse duplicates. setCurrentItem
            // below triggers onPageSelected, which queues its own tick, and this handler then
            // queues another one.
            if (msg.what == 0) {
                removeMessages(0);
                // After the injector's reset viewPager is null, so the tick stops here without
                // rescheduling.
                if (viewPager == null) {
                    return;
                }
                // Wraps after the last page, so with 3 images the pages go 0, 1, 2, 0. With one
                // image, index stays 0. The adapter is installed in setViewPager before the first
                // tick is queued.
                if (index >= viewPager.getAdapter().getCount() - 1) {
                    index = 0;
                } else {
                    index = index + 1;
                }
                viewPager.setCurrentItem(index);
                sendEmptyMessageDelayed(0, 5000L);
            }

        }

        ;
    };

    /**
     * Builds one ImageView per URL, each showing ic_banner until Glide loads the URL into it. It
     * then installs a new adapter and page listener and starts the timer.
     */
    private void setViewPager(List<String> img) {
        tvCur.setText("1");
        // tvCur shows a 1-based page out of img.size(): position 2 of 4 reads 3 out of 4.
        tvTotal.setText(img.size() + "");
        List<View> views = new ArrayList<>();
        for (int i = 0; i < img.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_banner);
            Glide.with(this).load(img.get(i)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            views.add(imageView);
        }
        viewPager.setAdapter(new ViewPagerAdpater(views));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, swiped or automatic, restarts the five second wait from the new
                // page.
                index = position;
                tvCur.setText((position + 1) + "");
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000L);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // This runs again on every reload. The handler's removeMessages collapses the extra ticks
        // this adds.
        imageHander.sendEmptyMessageDelayed(0, 5000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.ll_price, R.id.tv_add, R.id.tv_refresh, R.id.gouwuche, R.id.tv_comment_all, R.id.tv_detail_size, R.id.item_goods_select})
    public void onClick(View view) {
        // Handles every click the injector wires, dispatching on the view id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_price:
            // The price area and the cart icon open the cart popup only when the cart holds items.
            case R.id.gouwuche:
                if (shoppingCart.getCrtNum() > 0) {
                    shoppingCart.show(view);
                }
                break;
            case R.id.tv_add:
                commit();
                break;
            case R.id.tv_refresh:
                getDetail();
                getShopCar();
                break;
            case R.id.tv_comment_all:
                // Opens the full comment list for the same merchant and product.
                Intent it = new Intent(this, GoodsCommentAty.class);
                it.putExtra("merchant_id", merchant_id);
                it.putExtra("product_id", product_id);
                startActivity(it);
                break;
            case R.id.item_goods_select:
                // Both spec entries require login. Otherwise LoginActivity opens with request code
                // 1, and onActivityResult reloads the page when it returns RESULT_OK.
                // item_goods_select passes true here and tv_detail_size passes false.
                if (!MySharedPrefrenceUtil.isLogin(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    showSpecPop(view, true);
                }
                break;
            case R.id.tv_detail_size:
                if (!MySharedPrefrenceUtil.isLogin(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    showSpecPop(view, false);
                }
                break;

        }
    }

    /**
     * 直接加入操作
     */
    public void addGoods(HashMap<String, String> p) {
        // Posts p to the add request. On a valid body the loading dialog stays up until
        // getShopCar's callback dismisses it; otherwise it is dismissed here.
        showLoadingDialog();
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/cart/add", p, "add cars", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String result) {
                // RESULT_OK is set for any response that reaches onSuccess, before the body is
                // checked.
                setResult(RESULT_OK);
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    getShopCar();
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * 规则属性选择
     */
    void showSpecPop(View view, boolean isCar) {
        // The popup is built from fields of data, so it needs a completed getDetail. The map the
        // popup commits becomes param and is passed to addGoods.
        final NativeSpeclPop qSpeclPop = new NativeSpeclPop(this, product_id, data.goods_price, data.quantity, data.name, data.icon.sm);
        qSpeclPop.setClick(new NativeSpeclPop.MyClick() {
            @Override
            public void onCommit(HashMap<String, String> pm) {
                param = pm;
                MyLog.out(param);
                addGoods(param);
            }
        });
        qSpeclPop.show(view);
    }


    public void getShopCar() {
        // No cart can be loaded without a merchant id, so the screen shows a toast and closes.
        // onCreate reaches this check right after getDetail.
        if (TextUtils.isEmpty(merchant_id)) {
            showToast("店铺信息异常");
            finish();
            return;
        }
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("merchant_id", merchant_id);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/product/getMerchantCart", hashMap, "shop car ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // This also dismisses the dialog left open by getDetail or by a cart change that
                // succeeded.
                disLoadingDialog();
                if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    return;
                }
                ShopCarModel.Data data = new Gson().fromJson(result, ShopCarModel.class).data;
                // carList is cleared before the null checks. If data is null, carList ends empty
                // but upData is skipped, so ShoppingCart, and the badge derived from getCrtNum,
                // keep the previous cart.
                carList.clear();
                if (data != null && data.list != null) {
                    carList.addAll(data.list);
                }
                if (data != null) {
                    shoppingCart.upData(carList, data.lunch_box_fee, minTotal);
                }
                setShowType(shoppingCart.getCrtNum());

                // Finds this product's quantity for the plus/minus control. If several cart rows
                // share product_id, the last row wins: rows of 2 and 3 give 3. A product that is
                // absent gives 0.
                int crtsec = 0;
                for (int i = 0; i < carList.size(); i++) {
                    ShopCarModel.ShopCar shopCar = carList.get(i);
                    if (shopCar.product_id.equals(product_id)) {
                        crtsec = shopCar.quantity;
                    }
                }
                itemGoodsAdd.setNum(crtsec);

            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }


    /**
     * 编辑商品
     */
    public void editCar(final HashMap<String, String> p, View view) {
        showLoadingDialog();
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/cart/edit", p, "edt car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("message");
                    // Status 1 reloads the cart. Status -1 shows the message and deletes the item
                    // with the same map, which still carries quantity and type. Any other status
                    // only shows the message.
                    if (jsonObject.getInt("status") == 1) {
                        getShopCar();
                    } else if (jsonObject.getInt("status") == -1) {
                        showToast(msg);
                        deleteCar(p);//删除购物车
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks message or status, is only logged; the
                    // dialog was already dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * 删除购物车
     */
    public void deleteCar(HashMap<String, String> p) {
        // Posts p to the delete request. As in addGoods, a valid response keeps the dialog open
        // until getShopCar finishes.
        showLoadingDialog();
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/cart/delete", p, "delete car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    getShopCar();
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * 清空购物车
     */
    public void clearCar(HashMap<String, String> p) {
        showLoadingDialog();
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/cart/deleteAll", p, "clear car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    // Hides the cart popup, then reloads the now empty cart.
                    shoppingCart.hide();
                    getShopCar();
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * 设置购物车角标数量
     */
    private void setShowCartNum(int crtNum) {
        // Badge rules: 0 or less hides it, 1 to 99 shows the number (7 shows "7"), and above 99
        // shows "99+" (150 shows "99+").
        if (crtNum <= 0) {
            shopGoodsTvCarNum.setText("0");
            shopGoodsTvCarNum.setVisibility(View.GONE);

        } else {
            if (crtNum > 99) {
                shopGoodsTvCarNum.setText("99+");
                shopGoodsTvCarNum.setVisibility(View.VISIBLE);
            } else {
                shopGoodsTvCarNum.setText(crtNum + "");
                shopGoodsTvCarNum.setVisibility(View.VISIBLE);
            }
        }
    }

    public void commit() {
        // Reads the items from ShoppingCart, not from carList. An empty or null list stops with a
        // toast.
        List<ShopCarModel.ShopCar> list = shoppingCart.getShoppingCart();
        if (list == null || list.size() <= 0) {
            showToast("购物车商品为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        String carIds = "";
        // Joins the cart ids with commas, so ids 11 and 12 give "11,12". It also collects
        // product_id, sort, tags and quantity (as a string) per item into a "product" array. An
        // item whose put fails is left out of the array, but its id stays in carIds.
        for (int i = 0; i < list.size(); i++) {
            ShopCarModel.ShopCar shopCar = list.get(i);
            if (i == 0) {
                carIds = carIds + shopCar.cart_id;
            } else {
                carIds = carIds + "," + shopCar.cart_id;
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("product_id", shopCar.product_id);
                obj.put("sort", shopCar.sort);
                obj.put("tags", shopCar.tags);
                obj.put("quantity", shopCar.quantity + "");
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("product", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is not sent by getOrder's request, which carries only carIds. It is forwarded
        // to the next screen.
        getOrder(jsonObject.toString(), carIds);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the login screen and both order screens. Returning from any
        // of them with RESULT_OK reloads the detail and the cart.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getDetail();
            getShopCar();
        }
    }

    /**
     * 更新下单按钮
     */
    private void setShowType(int nu) {
        // Updates the badge first, then the checkout button, the total label and the cart icon.
        setShowCartNum(nu);
        if (nu > 0) {
            // getPriceSum returns a string that is parsed as a float. Checkout is enabled only at
            // or above minTotal. A sum of 18.5 with minTotal 20 shows "￥20.0起" on a grey, disabled
            // button, because a float concatenates with one decimal.
            if (Float.valueOf(shoppingCart.getPriceSum()) >= minTotal) {//不低于起送价
                tvAdd.setText("去结算");
                tvAdd.setBackgroundResource(R.color.dot_red);
                tvAdd.setEnabled(true);
            } else {
                tvAdd.setEnabled(false);
                tvAdd.setBackgroundResource(R.color.bg_cc);
                tvAdd.setText("￥" + minTotal + "起");
            }

            tvAmount.setText("￥" + shoppingCart.getPriceSum());
            tvAmount.setTextSize(14);
            tvAmount.setTextColor(getResources().getColor(R.color.text_gray_6));

            gouwuche.setImageResource(R.mipmap.ic_car_fill);
        } else {
            // Empty cart: the button is always disabled. It shows the minimum when one is set, and
            // the checkout label otherwise.
            tvAmount.setTextSize(14);
            tvAmount.setText("您的购物车是空的");
            tvAmount.setTextColor(getResources().getColor(R.color.text_gray_6));
            gouwuche.setImageResource(R.mipmap.ic_car_empty);
            tvAdd.setEnabled(false);
            tvAdd.setBackgroundResource(R.color.bg_cc);
            if (minTotal > 0) {
                tvAdd.setText("￥" + minTotal + "起");
            } else {
                tvAdd.setText("去结算");
            }
        }
    }

    /**
     * Copies every top-level key of goods into the request as a string. If goods is not valid
     * JSON, the exception is logged and the request goes out with whatever keys were copied before
     * it.
     */
    public void getData(final String goods) {
        showLoadingDialog();
        HashMap<String, String> param = getHashMap();
        try {
            JSONObject jsonObject = new JSONObject(goods);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                param.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/product/previewOrder", param, "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On status 1, the raw response and goods go to OrderInfoAty with request code
                    // 1. Otherwise the server message is shown, and malformed JSON gives a fixed
                    // toast.
                    if (jsonObject.getInt("status") == 1) {
                        Intent it = new Intent(GoodsInfoAty.this, OrderInfoAty.class);
                        it.putExtra("data", result);
                        it.putExtra("goods", goods);
                        startActivityForResult(it, 1);
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取订单预览信息异常");
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Sends only cart_id and merchant_id. On status 1, goods and carIds travel as extras to
     * OrderpreviewAty, using request code 1 so onActivityResult can reload this page.
     */
    void getOrder(final String goods, final String carIds) {
        showLoadingDialog();
        HashMap<String, String> param = getHashMap();
        param.put("cart_id", carIds);
        param.put("merchant_id", merchant_id);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/products/checkout", param, "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {
                        Intent it = new Intent(GoodsInfoAty.this, OrderpreviewAty.class);
                        it.putExtra("data", result);
                        it.putExtra("goods", goods);
                        it.putExtra("carIds", carIds);
                        startActivityForResult(it, 1);
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取订单预览信息异常");
                }
            }

            @Override
            public void onError(String result) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

}
