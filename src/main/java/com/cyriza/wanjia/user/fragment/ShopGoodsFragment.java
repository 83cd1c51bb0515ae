/*
 * Shows a merchant's goods as two linked lists: categories on the left, and on the right a
 * flattened list of category headers and goods, with a cart bar along the bottom that tracks the
 * cart held on the server. onCreateView binds views, reads the merchant id and pricing from the
 * hosting ShopDetailAty, then loads goods and cart. Each successful add, edit, delete or clear
 * request reloads the cart through getShopCar, which copies quantities into the goods rows and
 * redraws the bar via setShowType. Scrolling the goods list highlights the matching category and
 * tapping a category jumps the goods list, with isCatClick and headCount shared so the two
 * listeners don't fight. Screens started with request code 1 trigger a full reload when they
 * return, and an optional banner header auto-advances every five seconds through a handler cleared
 * in onDestroy.
 */
package com.cyriza.wanjia.user.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.GoodsInfoAty;
import com.cyriza.wanjia.user.activity.LoginActivity;
import com.cyriza.wanjia.user.activity.OrderInfoAty;
import com.cyriza.wanjia.user.activity.OrderpreviewAty;
import com.cyriza.wanjia.user.activity.ShopDetailAty;
import com.cyriza.wanjia.user.adapter.ShopGoodsAdapter;
import com.cyriza.wanjia.user.adapter.ShopGoodsCatAdapter;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.NativeSpeclPop;
import com.cyriza.wanjia.user.model.CatAndGoodsInfo;
import com.cyriza.wanjia.user.model.MerchantInfo;
import com.cyriza.wanjia.user.model.ShopCarModel;
import com.cyriza.wanjia.user.model.StoreDetailsInfo;
import com.cyriza.wanjia.user.util.ImgUtils;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.ScreenUtils;
import com.cyriza.wanjia.user.view.ExceptionView;
import com.cyriza.wanjia.user.view.MoveImageView;
import com.cyriza.wanjia.user.view.ShoppingCart;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:商家商品列表页
 */
public class ShopGoodsFragment extends Fragment {
    private Context mContext;
    /**
     * Host activity, cast in initData; the fragment depends on it for the merchant id, the request
     * parameter map, the minimum order amount, the loading dialog and toasts, so it can only run
     * inside ShopDetailAty.
     */
    private ShopDetailAty mActivity;

    @InjectView(R.id.gouwuche)
    ImageView gouwuche;//购物车图标
    @InjectView(R.id.shopGoods_tv_carNum)
    TextView tvCarNum;//购物车数量
    @InjectView(R.id.shopGoods_relative_car)
    FrameLayout relativeCar;//购物车图标区域
    @InjectView(R.id.shopGoods_tv_priceSum)
    TextView tvPriceSum;//商品总价
    @InjectView(R.id.shopGoods_tv_submit)
    TextView tvSubmit;//提交按钮
    @InjectView(R.id.shopGoods_cat)
    ListView listView_Cat;//左边的分类列表
    @InjectView(R.id.shopGoods_goodsListView)
    PinnedSectionListView listView_goods;//右边商品列表
    @InjectView(R.id.shopGoods_parent)
    RelativeLayout linear_parent;
    @InjectView(R.id.shopGoods_exceptionView)
    ExceptionView exceptionView;
    @InjectView(R.id.shopGoods_free)
    TextView tv_free;

    private ShopGoodsCatAdapter catAdapter;
    private ShopGoodsAdapter goodsAdapter;
    /**
     * Rows for the goods adapter: each category entry is followed by its goods, and each goods row
     * carries its category id. Row i here is list position i + headCount. The adapter holds this
     * same list, so changes must be followed by notifyDataSetChanged.
     */
    private List<CatAndGoodsInfo> catAndGoodsInfos = new ArrayList<>();
    /**
     * Latest cart lines from getShopCar, cleared and refilled on every successful response;
     * refreshCount matches them to rows by product id.
     */
    public List<ShopCarModel.ShopCar> carList = new ArrayList<>();

    ViewPager viewPager;
    private int index;
    /**
     * True while a category tap (or being at the top of the list) should keep onScroll from moving
     * the category highlight; any change of scroll state sets it back to false.
     */
    private boolean isCatClick = false;
    /**
     * Merchant id taken from the activity in initData; when it is empty, getGoods and getShopCar
     * show a toast and finish the activity.
     */
    String id;
    private ShoppingCart shoppingCart;
    /**
     * False while the fragment is hidden; the goods and cart callbacks return early so a hidden
     * fragment is not redrawn.
     */
    boolean isShow = true;

    public static ShopGoodsFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", args);
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. Views must be injected before initView touches them, and initData
        // must run before initListener because it creates shoppingCart. The two loads need the id
        // that initData reads.
        View view = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        ButterKnife.inject(this, view);
        initData();
        initView();
        initListener();
        getGoods(id);
        getShopCar(id);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept in step with visibility so network callbacks that arrive while hidden are dropped.
        isShow = !hidden;
    }

    public boolean getShow() {
        return isShow;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Both submit paths allow commit only when this returns 2; any other value shows the
     * resting-merchant toast.
     */
    public int getIsOpen() {
        return mActivity.getIsOpen();
    }

    /**
     * Reloads goods and cart together; because setData keeps existing rows, a refresh mainly
     * updates quantities and the cart bar.
     */
    public void refresh() {
        getGoods(id);
        getShopCar(id);
    }

    protected void initData() {
        mContext = getActivity();
        mActivity = (ShopDetailAty) getActivity();
        id = mActivity.getId();
        // The cart popup is created per view creation with the activity's fee and minimum amount,
        // and initListener then wires its callbacks.
        shoppingCart = new ShoppingCart(getActivity(), mActivity.getFee(), "0", mActivity.getMin());
    }

    protected void initView() {
        exceptionView.setVisibility(View.GONE);
        listView_Cat.setAdapter(catAdapter = new ShopGoodsCatAdapter(mContext));
        listView_goods.initShadow(false);
        goodsAdapter = new ShopGoodsAdapter(mContext, catAndGoodsInfos);
        listView_goods.setAdapter(goodsAdapter);
        // Draws the empty-cart state at once so the bar is correct before the first cart response
        // arrives.
        setShowType(0);

    }

    /**
     * headCount is reset and set to 1 only when a banner header is added. The scroll and category
     * listeners subtract or add it to convert between list positions and catAndGoodsInfos indexes.
     */
    public void setAdds(List<MerchantInfo.Adds> list) {
        headCount=0;
        if (list != null && list.size() > 0) {
            MyLog.out(list);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_img, null);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            listView_goods.addHeaderView(view);
            setViewPager(list);
            headCount=1;
        }
    }

    protected void initListener() {
        listView_Cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isCatClick is set before setSelection so the onScroll calls caused by the jump
                // don't move the highlight away from the tapped category.
                isCatClick = true;
                catAdapter.select(position);
                // Walks the rows, starting from the header count and adding one per row until the
                // category row matches. For example, with a banner and rows [catA, a1, a2, catB],
                // tapping catB selects position 1 + 3 = 4.
                int headCount = ShopGoodsFragment.this.headCount;
                for (CatAndGoodsInfo catGoodsInfo : catAndGoodsInfos) {
                    if (catGoodsInfo.getCat_id().equals(catAdapter.getAllData().get(position).getId())) {
                        listView_goods.setSelection(headCount);
                        break;
                    }
                    headCount++;
                }
            }
        });
        listView_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isCatClick = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //1. 拿到position 去循环可见的item 拿到每条的catId
                int position = firstVisibleItem - headCount;
                // The first visible position is converted to a row index; with a banner at the
                // top, firstVisibleItem 0 gives -1 and is skipped. The other checks guard the row
                // bounds and empty category data.
                if (!isCatClick && position >= 0 && position < catAndGoodsInfos.size() && catAdapter != null && catAdapter.getAllData() != null && catAdapter.getAllData().size() > 0) {
                    //2.  判断当前的坐标存不存在于分类里
                    for (StoreDetailsInfo.CatListBean aBean : catAdapter.getAllData()) {
                        //3. 存在,就让他为当前变色的item
                        if (aBean.getId().equals(catAndGoodsInfos.get(position).getCat_id())) {
                            // The highlight is reselected only when it differs, so continuous
                            // scrolling doesn't keep calling setSelectionFromTop; the chosen
                            // category is placed half the list height from the top.
                            if (catAdapter.getSelect() != catAdapter.getAllData().indexOf(aBean)) {
                                catAdapter.select(catAdapter.getAllData().indexOf(aBean));
                                listView_Cat.setSelectionFromTop(catAdapter.getAllData().indexOf(aBean), listView_Cat.getHeight() / 2);
                            }
                            break;
                        }
                    }
                }
                // At the very top, the flag is set so the following onScroll calls leave the
                // highlight alone until the next scroll state change clears it.
                if (firstVisibleItem == 0) {
                    isCatClick = true;
                }
            }
        });
        //购物车的点击事件
        shoppingCart.setCarClick(new ShoppingCart.MyCarClick() {
            @Override
            public void onAdd(ShopCarModel.ShopCar car) {
                // Adding from the popup sends the line's quantity plus one as an edit with type
                // "2"; sort is sent only when the line has one.
                HashMap<String, String> params = mActivity.getHashMap();
                params.put("product_id", car.product_id);
                params.put("quantity", car.quantity + 1 + "");
                if (!TextUtils.isEmpty(car.sort)) {
                    params.put("sort", car.sort);
                }
                params.put("type", "2");
                editCar(params, null);
            }

            @Override
            public void onMiu(ShopCarModel.ShopCar car) {
                int num = car.quantity;
                final HashMap<String, String> params = mActivity.getHashMap();
                params.put("product_id", car.product_id);
                if (!TextUtils.isEmpty(car.sort)) {
                    params.put("sort", car.sort);
                }
                // Above one, the quantity is decremented through an edit with type "1"; at one,
                // the line is deleted instead of being edited to zero.
                if (car.quantity > 1) {
                    params.put("quantity", num - 1 + "");
                    params.put("type", "1");
                    editCar(params, null);
                } else {
                    deleteCar(params);
                }
            }

            @Override
            public void onClear() {
                clearCar(mActivity.getHashMap());
            }

            @Override
            public void onCommit() {
                // The popup is hidden only when commit is actually attempted, so a resting
                // merchant leaves it open with the toast.
                if (getIsOpen() != 2) {
                    mActivity.showToast("商家休息中，暂时无法接单");
                } else {
                    commit();
                    shoppingCart.hide();
                }
            }
        });
    }

    @OnClick({R.id.shopGoods_relative_car, R.id.shopGoods_tv_submit, R.id.ll_price})
    public void onClick(View v) {
        // The cart icon and the price row both open the popup, but only when the cart holds at
        // least one item, so an empty cart shows nothing.
        switch (v.getId()) {
            //点击购物车购物车图标显示购物车弹窗
            case R.id.shopGoods_relative_car:
            case R.id.ll_price:
                if (shoppingCart.getCrtNum() > 0) {
                    shoppingCart.show(v);
                }
                break;
            //提交
            case R.id.shopGoods_tv_submit:
                if (getIsOpen() != 2) {
                    mActivity.showToast("商家休息中，暂时无法接单");
                } else {
                    commit();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login, goods detail, order info and order preview are all started with code 1. Any
        // return from them reloads goods and cart, whatever the resultCode.
        switch (requestCode) {
            case 1:
                getGoods(id);
                getShopCar(id);
                break;
        }
    }

    /**
     * Set true after clearCar succeeds and false at the end of setData.
     */
    boolean isClearCar;

    /**
     * 设置数据
     *
     * @param object
     */
    public void setData(StoreDetailsInfo object) {
        // Visibility is reset first, so a later call with categories hides a no-data view left by
        // an earlier empty response.
        exceptionView.setVisibility(View.GONE);
        listView_Cat.setVisibility(View.VISIBLE);
        catAdapter.clear();
        // With no categories, the rows are emptied and the no-data view replaces the category
        // list; the adapter listener below is not set in this case.
        if (object.getCat_list() == null || object.getCat_list().size() <= 0) {
            listView_Cat.setVisibility(View.GONE);
            exceptionView.setVisibility(View.VISIBLE);
            exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "商品正在补充中");
            catAndGoodsInfos.clear();
            goodsAdapter.notifyDataSetChanged();
            return;
        }
        catAdapter.addAll(object.getCat_list());
        // Rows are built only when the list is empty, so later calls keep the existing rows and
        // only quantities change, through refreshCount. For example, a category with two goods
        // adds three rows: the category, then both goods.
        if (catAndGoodsInfos.size() <= 0) {
            for (StoreDetailsInfo.CatListBean catListBean : object.getCat_list()) {
                CatAndGoodsInfo catAndGoodsInfo = new CatAndGoodsInfo(catListBean);
                catAndGoodsInfos.add(catAndGoodsInfo);
                for (StoreDetailsInfo.CatListBean.GoodsListBean childGoodBean : catListBean.getGoods_list()) {
                    CatAndGoodsInfo goodsInfo = new CatAndGoodsInfo(childGoodBean);
                    goodsInfo.setCat_id(catListBean.getId());
                    catAndGoodsInfos.add(goodsInfo);
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }
        // The listener is set on every call and replaces the previous one.
        goodsAdapter.setOnHandleListener(new ShopGoodsAdapter.OnHandleListener() {

            @Override
            public void add(final CatAndGoodsInfo info, boolean isSpacil, View targetView) {
                //判定登录
                if (!MySharedPrefrenceUtil.isLogin(getActivity())) {
                    // Logged-out users go to login with code 1, so a successful return reloads the
                    // cart.
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
                } else {
                    //isSpecification
                    if (!isSpacil) {
                        // Goods without specifications use the row's current count: 0 posts a new
                        // add with quantity 1; otherwise num + 1 is sent as an edit with type "2".
                        // The tapped view is passed so the flying-dot animation starts from it.
                        int num = info.getNum();
                        HashMap<String, String> params = mActivity.getHashMap();
                        params.put("product_id", info.getId());
                        if (num == 0) {
                            params.put("quantity", "1");
                            addGoods(params, targetView);
                        } else {
                            params.put("quantity", num + 1 + "");
                            params.put("type", "2");
                            editCar(params, targetView);
                        }
                    } else {
                        // Goods with specifications open a picker that builds its own params from
                        // the id, prices, remaining stock, title and image. Its commit adds
                        // without an animation.
                        final NativeSpeclPop pop = new NativeSpeclPop(mActivity, info.getId(), info.getPrices(), info.getRemain_quantity(), info.getTitle(), info.getImg_url());
                        pop.setClick(new NativeSpeclPop.MyClick() {
                            @Override
                            public void onCommit(HashMap<String, String> params) {
                                addGoods(params, null);
                            }
                        });
                        pop.show(listView_Cat);
                    }
                }
            }

            @Override
            public void cut(CatAndGoodsInfo item) {
                // Mirrors the popup's onMiu, but without a sort value: above one it edits down, at
                // one it deletes.
                int num = item.getNum();
                HashMap<String, String> params = mActivity.getHashMap();
                params.put("product_id", item.getId());
                if (num > 1) {
                    params.put("quantity", num - 1 + "");
                    params.put("type", "1");
                    editCar(params, null);
                } else {
                    deleteCar(params);
                }
            }

            @Override
            public void onClick(CatAndGoodsInfo goodsInfo) {
                // Only rows with a non-empty price open the detail screen; code 1 makes its return
                // reload the cart.
                if (!TextUtils.isEmpty(goodsInfo.getPrices())) {
                    Intent intent = new Intent(mContext, GoodsInfoAty.class);
                    intent.putExtra("product_id", goodsInfo.getId());
                    intent.putExtra("merchant_id", id);
                    intent.putExtra("minTotal", mActivity.getMin());
                    startActivityForResult(intent, 1);
                }
            }
        });
        isClearCar = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending handler message stops the banner timer from posting again after
        // the fragment is gone.
        shoppingCart.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Badge text is clamped for display: 0 or less hides it, 7 shows "7", and 150 shows "99+".
     */
    private void setShowCartNum(int count) {
        if (count <= 0) {
            tvCarNum.setText("0");
            tvCarNum.setVisibility(View.GONE);
        } else if (count > 99) {
            tvCarNum.setText("99+");
            tvCarNum.setVisibility(View.VISIBLE);
        } else {
            tvCarNum.setText("" + count);
            tvCarNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the bar with the count stored by the last setShowType call.
     */
    public void refreshCar() {
        setShowType(count);
    }

    int count;

    private void setShowType(int count) {
        // Stored so refreshCar can redraw without a new request.
        this.count = count;
        setShowCartNum(count);
        tv_free.setVisibility(View.GONE);
        if (count > 0) {
            // Checkout is enabled only when the popup's price sum reaches the minimum. For
            // example, with a minimum of 20, a sum of "18.5" disables it and shows the minimum
            // instead. The sum is parsed with Float.valueOf, so a non-numeric string throws
            // NumberFormatException.
            if (Float.valueOf(shoppingCart.getPriceSum()) >= mActivity.getMin()) {
                tvSubmit.setText("去结算");
                tvSubmit.setBackgroundResource(R.color.dot_red);
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundResource(R.color.bg_cc);
                tvSubmit.setText("￥" + mActivity.getMin() + "起");
            }
            tvPriceSum.setText("￥" + shoppingCart.getPriceSum());
            tvPriceSum.setTextSize(14);
            tvPriceSum.setTextColor(getResources().getColor(R.color.text_gray_6));
            gouwuche.setImageResource(R.mipmap.ic_car_fill);
        } else {
            tvPriceSum.setTextSize(14);
            tvPriceSum.setText("您的购物车是空的");
            tvPriceSum.setTextColor(getResources().getColor(R.color.text_gray_6));
            gouwuche.setImageResource(R.mipmap.ic_car_empty);
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.color.bg_cc);
            // An empty cart shows the minimum on the button when it is above zero, otherwise the
            // plain checkout label.
            if (mActivity.getMin() > 0)
                tvSubmit.setText("￥" + mActivity.getMin() + "起");
            else
                tvSubmit.setText("去结算");
        }
    }


    //添加购物车数据
    public void addGoods(HashMap<String, String> params, final View targetView) {
        // On success the loading dialog stays up, because getShopCar dismisses it when the cart
        // arrives; it is dismissed here only on a failed check or a network error.
        mActivity.showLoadingDialog();
        String url = "https://www.shopapp.example/consumer/app/cart/add";
        HttpHelper.postString(getActivity(), url, params, "add cars", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                if (MyJsonUtil.checkJsonFormatShowToast(response, mActivity)) {
                    getShopCar(id);
                    // The animation runs only for taps on a row button, not for adds from the
                    // specification picker.
                    if (targetView != null)
                        startAddAnimotion(targetView);
                } else {
                    mActivity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }


    /**
     * 查看商品种类信息API
     *
     * @param id
     */
    public void getGoods(String id) {
        // Without a merchant id nothing can load, so the host activity is closed instead of
        // sending a request.
        if (TextUtils.isEmpty(id)) {
            mActivity.showToast("店铺信息异常");
            mActivity.finish();
            return;
        }
        mActivity.showLoadingDialog();
        String url = "http://www.shopapp.example/consumer/app/product/getProductAll";
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_id", id);
        HttpHelper.postString(getActivity(), url, params, "goods info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                mActivity.disLoadingDialog();
                // The dialog is dismissed before the hidden check, so a hidden fragment still
                // clears it but drops the data.
                if (!isShow) {
                    return;
                }
                if (MyJsonUtil.checkJsonFormat(response, getActivity())) {
                    Gson gson = new Gson();
                    StoreDetailsInfo antion = gson.fromJson(response, StoreDetailsInfo.class);
                    if (antion != null) {
                        // The activity's shipping fee overwrites the one in the parsed response
                        // before the lists are built.
                        antion.setShipping_fee(mActivity.getFee());
                        setData(antion);
                    }
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }


    /**
     * 获取商家购物车商品API
     *
     * @param merchant_id
     */
    public void getShopCar(String merchant_id) {
        // Same empty-id guard as getGoods; the id is passed in, so callers pass the field id.
        if (TextUtils.isEmpty(merchant_id)) {
            mActivity.showToast("店铺信息异常");
            mActivity.finish();
            return;
        }
        // With no session id, no request is sent and the cart bar keeps its current state.
        if (TextUtils.isEmpty(MySharedPrefrenceUtil.getSSId(getActivity()))) {
            return;
        }
        String url = "http://www.shopapp.example/consumer/app/product/getMerchantCart";
        HashMap<String, String> params = mActivity.getHashMap();
        params.put("merchant_id", merchant_id);
        HttpHelper.postString(mActivity, url, params, "shop car ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                // When hidden or no longer attached, this returns before dismissing the loading
                // dialog.
                if (!isShow)
                    return;
                if (!isAdded()) {
                    return;
                }
                mActivity.disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(response, getActivity())) {
                    Gson gson = new Gson();
                    ShopCarModel carData = gson.fromJson(response, ShopCarModel.class);
                    ShopCarModel.Data data = carData.data;
                    // The cart is replaced wholesale, and refreshCount runs before setShowType so
                    // the row counters and the bar reflect the same list.
                    carList.clear();
                    if (data != null && data.list != null)
                        carList.addAll(data.list);
                    refreshCount();
                    // The popup is updated only when data is present; with null data, carList is
                    // empty but the popup keeps its earlier lines.
                    if (data != null)
                        shoppingCart.upData(carList, data.lunch_box_fee, mActivity.getMin());
                    setShowType(shoppingCart.getCrtNum());
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
            }
        });
    }


    /**
     * 编辑购物车数量API
     */
    public void editCar(final HashMap<String, String> params, final View targetView) {
        // The status from the response decides the next step. 1 reloads the cart and animates; -1
        // shows the message and then deletes the product using the same params map; any other
        // status shows the message and dismisses the dialog.
        mActivity.showLoadingDialog();
        String url = "https://www.shopapp.example/consumer/app/cart/edit";
        HttpHelper.postString(mActivity, url, params, "edt car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String info = object.getString("message");
                    int status = object.getInt("status");
                    if (status == 1) {
                        getShopCar(id);
                        if (targetView != null)
                            startAddAnimotion(targetView);
                    } else if (status == -1) {
                        mActivity.showToast(info);
                        deleteCar(params);
                    } else {
                        mActivity.showToast(info);
                        mActivity.disLoadingDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }


    String editGoodsId;

    /**
     * 删除购物车商品API
     */
    public void deleteCar(HashMap<String, String> params) {
        // The product id is recorded before the request is sent.
        editGoodsId = params.get("product_id");
        mActivity.showLoadingDialog();
        String url = "https://www.shopapp.example/consumer/app/cart/delete";
        HttpHelper.postString(mActivity, url, params, "delete car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                // Success reloads the cart, whose callback dismisses the dialog.
                if (MyJsonUtil.checkJsonFormat(response, mActivity)) {
                    getShopCar(id);
                } else {
                    mActivity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }

    /**
     * 清空购物车API
     */
    public void clearCar(HashMap<String, String> params) {
        // Empties every line at once; on success the popup is hidden and isClearCar is set before
        // the cart reload redraws the bar as empty.
        mActivity.showLoadingDialog();
        String url = "https://www.shopapp.example/consumer/app/cart/deleteAll";
        HttpHelper.postString(mActivity, url, params, "clear car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                if (MyJsonUtil.checkJsonFormat(response, mActivity)) {
                    shoppingCart.hide();
                    isClearCar = true;
                    getShopCar(id);
                } else {
                    mActivity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }


    /**
     * Every row is reset to 0, then given the quantity of each cart line whose product id matches.
     * If several lines share a product id, for example different sorts, the last one's quantity
     * wins. Category rows also go through the match.
     */
    public void refreshCount() {
        if (goodsAdapter == null) {
            return;
        }
        for (int i = 0; i < catAndGoodsInfos.size(); i++) {

            CatAndGoodsInfo item = catAndGoodsInfos.get(i);
            item.setNum(0);
            for (int j = 0; j < carList.size(); j++) {
                ShopCarModel.ShopCar car = carList.get(j);
                if (car.product_id.equals(item.getId())) {
                    item.setNum(car.quantity);
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }


    /**
     * 添加购物车动画
     */
    public void startAddAnimotion(View view) {
        // Window coordinates of the tapped view and the cart icon are made relative to
        // linear_parent by subtracting the parent's window position. A 12dp dot is added at the
        // start point with fixed offsets, the same ones used for startP.
        if (view == null)
            return;
        final int[] start_location = new int[2];
        final int[] parent_location = new int[2];
        final int[] end_location = new int[2];
        view.getLocationInWindow(start_location);
        linear_parent.getLocationInWindow(parent_location);
        gouwuche.getLocationInWindow(end_location);

        final MoveImageView moveImageView = new MoveImageView(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(12, getActivity()), ScreenUtils.dp2px(12, getActivity()));
        moveImageView.setLayoutParams(lp);
        moveImageView.setImageResource(R.drawable.bg_red_circle);
        moveImageView.setX(start_location[0] + 60 - parent_location[0]);
        moveImageView.setY(start_location[1] + 20 - parent_location[1]);
        linear_parent.addView(moveImageView);

        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();

        startP.x = start_location[0] + 60 - parent_location[0];
        startP.y = start_location[1] + 20 - parent_location[1];
        endP.x = end_location[0] + 60 - parent_location[0];
        endP.y = end_location[1] - parent_location[1];
        // The control point (end x, start y) bends the path so the dot first heads sideways toward
        // the icon's x and then drops onto it.
        controlP.x = endP.x;
        controlP.y = startP.y;

        // The "mPointF" property makes the animator call setMPointF on MoveImageView for every
        // frame, with points from the Bezier evaluator.
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofObject(moveImageView, "mPointF", new PointFTypeEvaluator(controlP), startP, endP);
        mObjectAnimator.setDuration(600);
        mObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The dot is removed from the parent once it arrives, then the cart icon plays a
                // scale animation.
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                View target = (View) objectAnimator.getTarget();

                linear_parent.removeView(target);
                // imageView缩放动画
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shop_scale);
                gouwuche.startAnimation(animation);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });

        mObjectAnimator.start();
    }

    /**
     * 定义估值器，求出移动中的贝塞尔曲线每个点的x和y
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        /**
         * One PointF is reused and returned for every frame, so any value kept by a caller changes
         * on the next evaluate.
         */
        PointF mPointF = new PointF();
        PointF control;

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        //贝塞尔曲线
        @Override
        public PointF evaluate(float fraction, PointF start, PointF endVar) {
            return getBezierPoint(start, endVar, control, fraction);
        }

        private PointF getBezierPoint(PointF start, PointF end, PointF control, float fraction) {
            // Quadratic Bezier (1-t)²·start + 2t(1-t)·control + t²·end. For example, at t = 0.5
            // with x values 0, 100 and 100, x = 0 + 50 + 25 = 75.
            mPointF.x = start.x * (1 - fraction) * (1 - fraction) + 2 * control.x * fraction * (1 - fraction) + end.x * fraction * fraction;
            mPointF.y = start.y * (1 - fraction) * (1 - fraction) + 2 * control.y * fraction * (1 - fraction) + end.y * fraction * fraction;
            return mPointF;
        }
    }


    /**
     * 下订单
     */
    public void commit() {
        // Cart ids are joined with commas (for example 12 and 15 give "12,15") and sent to
        // getOrder. The JSON product array is not posted; it travels only as the goods extra to
        // the next screen.
        List<ShopCarModel.ShopCar> list = shoppingCart.getShoppingCart();
        if (list == null || list.size() <= 0) {
            mActivity.showToast("购物车商品为空");
            return;
        }
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        String carIds = "";
        for (int i = 0; i < list.size(); i++) {
            ShopCarModel.ShopCar car = list.get(i);
            // The comma is added before every id except the first, so there is no trailing
            // separator.
            if (i == 0)
                carIds += car.cart_id;
            else
                carIds += "," + car.cart_id;
            JSONObject data = new JSONObject();
            try {
                data.put("product_id", car.product_id);
                data.put("sort", car.sort);
                data.put("tags", car.tags);
                data.put("quantity", car.quantity + "");
                array.put(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            object.put("product", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getOrder(object.toString(), carIds);
    }

    /**
     * 设置图片轮播
     *
     * @param list
     */
    private void setViewPager(List<MerchantInfo.Adds> list) {
        final List<View> views = new ArrayList<>();
        final List<ImageView> dots = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.mipmap.ic_banner);
            final MerchantInfo.Adds adItem = list.get(i);
            // A placeholder image is set first and shown until loadImg replaces it, and it stays
            // if loading fails.
            ImgUtils.loadImg(getActivity(), adItem.adpic, R.mipmap.ic_banner, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ads without a product id are not clickable; the rest open that product's
                    // detail screen with code 1.
                    if (TextUtils.isEmpty(adItem.id))
                        return;
                    Intent intent = new Intent(mContext, GoodsInfoAty.class);
                    intent.putExtra("product_id", adItem.id);
                    intent.putExtra("merchant_id", ShopGoodsFragment.this.id);
                    intent.putExtra("minTotal", mActivity.getMin());
                    startActivityForResult(intent, 1);
                }
            });
            views.add(image);
        }

        viewPager.setAdapter(new ViewPagerAdpater(views));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A manual page change sets index and restarts the five-second timer, so
                // auto-advance continues from the page the user chose.
                index = position;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5000);
                for (int i = 0; i < dots.size(); i++) {
                    if (i == position) {
                        dots.get(i).setImageResource(R.drawable.circle_orange);
                    } else {
                        dots.get(i).setImageResource(R.drawable.point_orange);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the first auto-advance; onDestroy removes it.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Pending duplicates are removed so that only one timer is ever queued. The index
                // wraps after the last page; with 3 pages it cycles 0, 1, 2, 0.
                removeMessages(0);
                if (viewPager == null) {
                    return;
                }
                if (index >= viewPager.getAdapter().getCount() - 1)
                    index = 0;
                else
                    index++;
                viewPager.setCurrentItem(index);
                sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    /**
     * Number of header views (0 or 1) placed before the rows in the goods list.
     */
    int headCount = 0;

    /**
     * 预览订单，成功后打开订单信息页
     *
     * @param goods
     */
    public void getData(String goods) {
        // Every top-level key of the goods JSON is copied as a string into the base params. If
        // parsing fails, the request still goes out with only the base params.
        mActivity.showLoadingDialog();
        HashMap<String, String> params = mActivity.getHashMap();
        JSONObject object = null;
        try {
            object = new JSONObject(goods);
            Iterator it = object.keys();
            String key;
            for (; it.hasNext(); ) {
                key = (String) it.next();
                params.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://www.shopapp.example/consumer/app/product/previewOrder";
        HttpHelper.postString(mActivity, url, params, "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                mActivity.disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    // Status 1 opens the order info screen with the raw response and the goods
                    // JSON; otherwise the server's message is shown.
                    if (status == 1) {
                        Intent intent = new Intent(getActivity(), OrderInfoAty.class);
                        intent.putExtra("data", response);
                        intent.putExtra("goods", goods);
                        startActivityForResult(intent, 1);
                    } else {
                        mActivity.showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mActivity.showToast("获取订单预览信息异常");
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }

    /**
     * 结算购物车，成功后打开订单预览页
     *
     * @param goods
     */
    void getOrder(final String goods, final String carIds) {
        // Posts the comma-joined cart ids and the merchant id. On status 1 it opens the order
        // preview screen with the response, the goods JSON and the ids; code 1 makes its return
        // reload goods and cart.
        mActivity.showLoadingDialog();
        HashMap<String, String> params = mActivity.getHashMap();
        params.put("cart_id", carIds);
        params.put("merchant_id", mActivity.getId());
        String url = "https://www.shopapp.example/consumer/app/products/checkout";
        HttpHelper.postString(mActivity, url, params, "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                mActivity.disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status == 1) {
                        Intent intent = new Intent(getActivity(), OrderpreviewAty.class);
                        intent.putExtra("data", response);
                        intent.putExtra("goods", goods);
                        intent.putExtra("carIds", carIds);
                        startActivityForResult(intent, 1);
                    } else {
                        mActivity.showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mActivity.showToast("获取订单预览信息异常");
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }
}
