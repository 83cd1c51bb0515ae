/*
 * Shows a one-shop order preview and posts the order. onCreate reads the order JSON, goods
 * parameters and cart ids from the Intent. initData parses the order into merchant, fills the
 * screen, picks delivery or pick-up from the shop type and requests the default address, whose
 * success chains into getFee. merchant is the shared order state: click handlers, child-screen
 * results and the time picker write choices and discounts into it, setPrice recomputes totals from
 * it after each change, and commit reads it to build the request.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.OutStockAdapter;
import com.cyriza.wanjia.user.adapter.PreviewGoodsAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.MapPop;
import com.cyriza.wanjia.user.dialog.ShipFeeDialog;
import com.cyriza.wanjia.user.model.AddressInfo;
import com.cyriza.wanjia.user.model.OrderParams;
import com.cyriza.wanjia.user.model.OrderShopModel;
import com.cyriza.wanjia.user.model.PostCardModel;
import com.cyriza.wanjia.user.model.RedBagModel;
import com.cyriza.wanjia.user.model.ShipFeeModel;
import com.cyriza.wanjia.user.model.TicketModel;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单预览界面
 */
public class OrderpreviewAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_que)
    LinearLayout llQue;
    @InjectView(R.id.ll_type1)
    LinearLayout llType1;
    @InjectView(R.id.ll_type2)
    LinearLayout llType2;
    @InjectView(R.id.list_reasons)
    ListView listReasons;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;
    @InjectView(R.id.tv_to_home)
    TextView tvToHome;
    @InjectView(R.id.tv_to_shop)
    TextView tvToShop;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.tv_shop_time)
    TextView tvShopTime;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @InjectView(R.id.ll_more)
    LinearLayout llMore;
    @InjectView(R.id.tv_more)
    TextView tvMore;
    @InjectView(R.id.img_more)
    ImageView imgMore;
    @InjectView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @InjectView(R.id.tv_time_show)
    TextView tvTimeShow;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_ship_fee)
    TextView tvShipFee;
    @InjectView(R.id.tv_box_fee)
    TextView tvBoxFee;
    @InjectView(R.id.tv_active)
    TextView tvActive;
    @InjectView(R.id.tv_first)
    TextView tvFirst;
    @InjectView(R.id.ll_first)
    LinearLayout llFirst;
    @InjectView(R.id.ll_fee)
    LinearLayout llFee;
    @InjectView(R.id.ll_bonus)
    LinearLayout llBonus;
    @InjectView(R.id.tv_red_bag)
    TextView tvRedBag;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.ll_ticket)
    LinearLayout llTicket;
    @InjectView(R.id.tv_post_card)
    TextView tvPostCard;
    @InjectView(R.id.ll_post_card)
    LinearLayout llPostCard;
    @InjectView(R.id.tv_stock)
    TextView tvStock;
    @InjectView(R.id.edt_shop)
    EditText edtShop;
    /**
     * Adapter over list for the shortage-handling reasons. Its callback keeps the chosen reason in
     * merchant.shortage_handing_selected.
     */
    OutStockAdapter stockAdapter;

    /**
     * JSON object text from the Intent. getFee copies each of its keys into the fee request.
     */
    String goods;
    /**
     * Sent as cart_id when the order is committed.
     */
    String carIds;
    /**
     * Null until the default-address request or the address picker supplies one. A delivery order
     * is not committed without a non-empty id here.
     */
    AddressInfo.Address address;
    /**
     * The parsed order, which also records the user's choices (expense_type, coupon, red bag, post
     * card, remark, time, shortage handling) that setPrice and commit read.
     */
    OrderShopModel merchant;
    /**
     * This is the instance the adapter holds, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<OrderParams.OrderMerchant.Reason> list;
    String shopMobile;//商家手机
    String shopAddress;
    /**
     * Kept as text and parsed to doubles only when the map popup is opened.
     */
    String lat;
    String lng;
    String sId;
    int shopType;//1配送上门2到店自取3配送上门、到店自取
    /**
     * True while the goods list shows every product instead of only the first two.
     */
    boolean expand;

    /**
     * First entry of the shipping-fee response. It stays null until getFee succeeds, and the fee
     * dialog will not open while it is null.
     */
    ShipFeeModel shipFee;
    /**
     * Label of the chosen slot, shown in the fee dialog and the expected-arrival line. It is set
     * by initData, the type switches and the time picker.
     */
    String shipTime;

    /**
     * Order matters here: views are injected before initView uses them, and initView creates list
     * and stockAdapter before initData fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_preview_order);
        ButterKnife.inject(this);
        goods = getIntent().getStringExtra("goods");
        carIds = getIntent().getStringExtra("carIds");
        initView();
        initData();
    }

    /**
     * Sets up listeners before merchant is parsed, so the listeners read merchant when they fire,
     * not here.
     */
    void initView() {
        list = new ArrayList<>();
        stockAdapter = new OutStockAdapter(list, this, new OutStockAdapter.MyClick() {
            @Override
            public void onCheck(OrderParams.OrderMerchant.Reason data) {
                // old is 1 when the tapped reason was already chosen (choose 2 gives (2+1)%2 = 1)
                // and 0 when it was not (choose 1 gives (1+1)%2 = 0).
                int old = (data.choose + 1) % 2;
                // Every reason is marked 1 first, so at most one reason is marked at a time. The
                // tapped one ends up at 2 unless it was already marked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).choose = 1;
                }
                data.choose = 2;
                // Tapping the chosen reason again unmarks it and stores value "0". commit treats
                // "0" as no choice unless a remark was typed.
                if (old == 1) {
                    data.choose = 1;
                    merchant.shortage_handing_selected.value = "0";
                } else {
                    merchant.shortage_handing_selected.value = data.value;
                }
                stockAdapter.notifyDataSetChanged();
            }
        });
        listReasons.setAdapter(stockAdapter);
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        llQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        edtShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//文本改变之前执行
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//文本改变的时候执行
            }

            @Override
            public void afterTextChanged(Editable s) {//文本改变之后执行
                // The remark is written into merchant on every edit. commit sends it only when it
                // is non-empty after trimming.
                if (merchant != null) {
                    merchant.remark = edtShop.getText().toString().trim();
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing rebuilds the list from the first two products: five products show
                // two, and one product shows one.
                if (expand) {//收起
                    expand = false;
                    tvMore.setText("查看更多");
                    List list = new ArrayList<>();
                    if (merchant.products.size() > 2) {
                        list.add(merchant.products.get(0));
                        list.add(merchant.products.get(1));
                    } else {
                        list.addAll(merchant.products);
                    }

                    // A fresh adapter is set on each toggle instead of changing the old adapter's
                    // data.
                    PreviewGoodsAdapter goodsAdapter = new PreviewGoodsAdapter(OrderpreviewAty.this, list);
                    listGoods.setAdapter(goodsAdapter);
                    imgMore.setRotation(0);
                } else {
                    PreviewGoodsAdapter goodsAdapter = new PreviewGoodsAdapter(OrderpreviewAty.this, merchant.products);
                    listGoods.setAdapter(goodsAdapter);
                    expand = true;
                    tvMore.setText("收起更多");
                    imgMore.setRotation(180);
                }
            }
        });
    }

    /**
     * Parses the order JSON passed as the "data" extra. Status 1 builds merchant and fills the
     * screen. Any other status shows the server message and closes the screen, and malformed JSON
     * also closes it.
     */
    public void initData() {
        String result = getIntent().getStringExtra("data");
        try {
            JSONObject data = new JSONObject(result);
            if (data.getInt("status") == 1) {
                Gson gson = new Gson();
                merchant = gson.fromJson(data.getString("data"), OrderShopModel.class);
                // Starts the default-address request at once. Its callback runs later, and only on
                // success do getFee and the shipping fee follow.
                getAddress();
                if (merchant != null) {
                    list.clear();
                    list.addAll(merchant.shortage_handing);
                    stockAdapter.notifyDataSetChanged();
                    // Shortage handling starts at value "0", meaning no reason is chosen.
                    merchant.shortage_handing_selected = new OrderShopModel.OutStock();
                    merchant.shortage_handing_selected.value = "0";

                    tvTitle.setText(merchant.shop.shop_name);
                    List list = new ArrayList<>();
                    // At first only two products show. llMore, which holds the expand toggle,
                    // appears only when there are more than two.
                    if (merchant.products.size() > 2) {
                        list.add(merchant.products.get(0));
                        list.add(merchant.products.get(1));
                        llMore.setVisibility(View.VISIBLE);
                    } else {
                        list.addAll(merchant.products);
                        llMore.setVisibility(View.GONE);
                    }
                    PreviewGoodsAdapter goodsAdapter = new PreviewGoodsAdapter(this, list);
                    listGoods.setAdapter(goodsAdapter);
                    // The label shows how many post cards are available, or a none-available text
                    // when the list is null or empty.
                    if (merchant.postCard != null && merchant.postCard.size() > 0) {
                        tvPostCard.setText(merchant.postCard.size() + "张可用");
                    } else {
                        tvPostCard.setText("暂无可用");
                    }
                    tvBoxFee.setText("￥" + merchant.lunch_box_fee);
                    // A positive full-cut amount is stored as a discount for setPrice. Zero or
                    // less leaves full_cut unchanged and shows no activity.
                    if (Float.valueOf(merchant.fullcut.money) > 0) {
                        merchant.full_cut = Float.valueOf(merchant.fullcut.money);
                        tvActive.setText("满" + merchant.fullcut.max_money + "减" + merchant.fullcut.money);
                    } else {
                        tvActive.setText("暂无活动");
                    }
                    // The first-order reduction works the same way and also shows or hides its own
                    // row.
                    if (Float.valueOf(merchant.firstOrder) > 0) {
                        merchant.first_order_reduce = Float.valueOf(merchant.firstOrder);
                        tvFirst.setText("首单立减" + merchant.firstOrder + "元");
                        llFirst.setVisibility(View.VISIBLE);
                    } else {
                        llFirst.setVisibility(View.GONE);
                    }
                    // is_special 2 disables the red-bag row. Otherwise the row is enabled and
                    // shows the number of available red bags.
                    if (merchant.is_special == 2) {
                        tvRedBag.setText("秒杀商品不支持红包");
                        tvRedBag.setEnabled(false);
                    } else {
                        tvRedBag.setEnabled(true);
                        if (merchant.tBonus.size() > 0) {
                            tvRedBag.setText(merchant.tBonus.size() + "个可用");
                        } else {
                            tvRedBag.setText("暂无可用");
                        }
                    }
                    //优惠券显示
                    if ("2".equals(merchant.shop.able_cash_coupon)) {
                        llTicket.setVisibility(View.VISIBLE);
                        if (merchant.tCoupon.size() > 0) {
                            tvTicket.setText(merchant.tCoupon.size() + "个可用");
                        } else {
                            tvTicket.setText("暂无可用");
                        }
                    } else {
                        llTicket.setVisibility(View.GONE);
                    }
                    shopType = merchant.shop.shop_type;
                    // Shop types 1 and 3 start in delivery mode (expense_type 1) with delivery
                    // slots. Type 2 starts in pick-up mode (expense_type 2) with pick-up slots.
                    if (shopType != 2) {//配送
                        merchant.expense_type = 1;
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);
                        tvTimeTitle.setText("服务时间");
                        boolean isToday = true;
                        String time;
                        Calendar c = Calendar.getInstance();
                        // Takes today's first slot. If today has none, it takes the first slot of
                        // the other list, moves the calendar one day ahead and labels the slot as
                        // tomorrow.
                        if (merchant.expect_arrive_time.today.size() > 0) {
                            time = merchant.expect_arrive_time.today.get(0);
                        } else {
                            time = merchant.expect_arrive_time.other.get(0);
                            isToday = false;
                            c.add(Calendar.DATE, 1);
                        }
                        // When the shop is open (is_business "2") and the slot is today, the row
                        // reads as immediate service with the slot as the estimate.
                        if ("2".equals(merchant.is_business) && isToday) {//营业中
                            tvTimeShow.setText("立即服务(预计：" + time + ")");
                            shipTime = "今日" + time;
                        } else {
                            if (isToday) {
                                shipTime = "今日" + time;
                            } else {
                                shipTime = "明日" + time;
                            }
                            tvTimeShow.setText(shipTime);
                        }
                        // Calendar.MONTH counts from zero, hence the +1. Month and day are not
                        // zero-padded, so month 3 is written as -3- in the year-month-day prefix,
                        // followed by the slot.
                        int m = c.get(Calendar.MONTH) + 1;
                        int d = c.get(Calendar.DAY_OF_MONTH);
                        int year = c.get(Calendar.YEAR);
                        merchant.expect_arrive_time_selected = year + "-" + m + "-" + d + " " + time;
                        tvTime.setText("预计" + shipTime + "送达");
                        // The fee and post-card rows show only for delivery; the pick-up branch
                        // hides them.
                        llFee.setVisibility(View.VISIBLE);
                        llPostCard.setVisibility(View.VISIBLE);
                    } else {//自取
                        merchant.expense_type = 2;
                        tvToHome.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToHome.setBackgroundResource(R.drawable.bg_gray9_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_red));
                        tvToShop.setBackgroundResource(R.drawable.bg_red_radios);
                        llType1.setVisibility(View.GONE);
                        llType2.setVisibility(View.VISIBLE);
                        tvTimeTitle.setText("服务时间");
                        boolean isToday = true;
                        String time;
                        Calendar c = Calendar.getInstance();
                        if (merchant.self_lifting_time.today.size() > 0) {
                            time = merchant.self_lifting_time.today.get(0);
                        } else {
                            time = merchant.self_lifting_time.other.get(0);
                            isToday = false;
                            c.add(Calendar.DATE, 1);
                        }
                        if ("2".equals(merchant.is_business) && isToday) {//营业中
                            tvTimeShow.setText("立即服务(预计：" + time + ")");
                            shipTime = "今日" + time;
                        } else {
                            if (isToday) {
                                shipTime = "今日" + time;
                            } else {
                                shipTime = "明日" + time;
                            }
                            tvTimeShow.setText(shipTime);
                        }
                        int m = c.get(Calendar.MONTH) + 1;
                        int d = c.get(Calendar.DAY_OF_MONTH);
                        int year = c.get(Calendar.YEAR);
                        merchant.expect_arrive_time_selected = year + "-" + m + "-" + d + " " + time;
                        llFee.setVisibility(View.GONE);
                        llPostCard.setVisibility(View.GONE);
                    }
                    // Keeps the shop's phone, address and coordinates in fields for the call and
                    // map buttons.
                    OrderShopModel.ShopInfo info = merchant.shop;
                    shopMobile = info.mobile;
                    shopAddress = info.address;
                    lat = info.latitude;
                    lng = info.longitude;
                    tvShopName.setText(info.shop_name);
                    tvShopAddress.setText(shopAddress);
                    // Joins the business-hours ranges with one space between them and none after
                    // the last, then puts the week text on a new line.
                    String str = "";
                    for (int i = 0; i < info.time.size(); i++) {
                        OrderShopModel.SETime time = info.time.get(i);
                        str += (time.business_time_start + " - " + time.business_time_end);
                        if (i != info.time.size() - 1) {
                            str += " ";
                        }
                    }
                    tvShopTime.setText(str + "\n" + info.week);
                }
                //费用显示
                setPrice();
            } else {
                showToast(data.getString("message"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("获取订单预览信息异常");
            finish();
        }
    }

    /**
     * Requests the shipping fee for the current address. address must be non-null because its id
     * is read without a check. The callers are the default-address callback and the address-picker
     * result.
     */
    void getFee() {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        JSONObject json = null;
        try {
            // Each key of the goods JSON becomes a string request parameter. If goods fails to
            // parse, the loop is skipped and the request still goes out.
            json = new JSONObject(goods);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                hashMap.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("address_id", address.id);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/product/getShippingFee", hashMap, "get fee", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject data = new JSONObject(result);
                    if (data.getInt("status") == 1) {
                        Gson gson = new Gson();
                        List<ShipFeeModel> list = gson.fromJson(data.getString("data"), new TypeToken<List<ShipFeeModel>>() {
                        }.getType());
                        // Only the first returned fee is used. An empty list leaves shipFee and
                        // merchant.fee unchanged, but the totals are still recomputed.
                        if (list.size() > 0) {
                            shipFee = list.get(0);
                            tvShipFee.setText("￥" + shipFee.shipping_fee);
                            merchant.fee = shipFee.shipping_fee;
                        }
                        //费用显示（运费）
                        setPrice();
                    } else {
                        showToast(data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Fetches the user's default address, sending the shop's coordinates. On status 1 with a
     * non-empty id, it shows the address and chains into getFee. Otherwise the address area stays
     * as it was.
     */
    public void getAddress() {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        hashMap.put("latitude", merchant.shop.latitude);
        hashMap.put("longitude", merchant.shop.longitude);
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/user/getAddressDefault", hashMap, "default address", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject data = new JSONObject(result);
                    if (data.getInt("status") == 1) {
                        Gson gson = new Gson();
                        address = gson.fromJson(data.getString("data"), AddressInfo.Address.class);
                        if (address != null && !TextUtils.isEmpty(address.id)) {
                            tvHint.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                            // Gender "1" picks one title and any other value picks the other. The
                            // default address reads mobile and address_desc, while a picked
                            // address reads _mobile and _address_str plus _address.
                            tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address.mobile);
                            tvAddress.setText(address.address_desc);
                            getFee();
                        }
                    } else {
                        showToast(data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
            }
        });
    }

    /**
     * One handler serves every bound click, telling them apart by view id. An id with no case does
     * nothing.
     */
    @OnClick({R.id.tv_cancell, R.id.img_daohang, R.id.img_call, R.id.tv_sure, R.id.tv_stock, R.id.ll_post_card, R.id.tv_ticket, R.id.tv_red_bag, R.id.tv_time_show, R.id.tv_ship_fee, R.id.tv_to_shop, R.id.tv_to_home, R.id.img_back, R.id.tv_commit, R.id.tv_hint, R.id.ll_address, R.id.img_right, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
            case R.id.tv_hint:
            case R.id.ll_address:
                // Opens address selection with the shop's coordinates. The chosen address comes
                // back under request code 1.
                Intent intent = new Intent(this, AddressAty.class);
                intent.putExtra("from", 1);
                intent.putExtra("latitude", merchant.shop.latitude);
                intent.putExtra("longitude", merchant.shop.longitude);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_commit:
                // expense_type 0 means no consumption way was chosen. A delivery order also needs
                // an address with a non-empty id, while pick-up commits without one.
                boolean delivery = merchant.expense_type == 1;
                boolean noWayChosen = merchant.expense_type == 0;
                if (noWayChosen) {
                    showToast("请选择消费方式");
                    return;
                }
                if (delivery) {
                    if (address == null || TextUtils.isEmpty(address.id)) {
                        showToast("请选择我的地址");
                        return;
                    }
                }
                commit();
                break;
            case R.id.tv_to_home:
                if (merchant != null) {
                    // Delivery is allowed for every shop type except 2. Choosing it recomputes the
                    // totals, now counting the fee and post-card amount, and resets the time to
                    // the first delivery slot as initData does.
                    if (shopType != 2) {
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);
                        // Cleared first, then rebuilt below from the delivery slots.
                        shipTime = "";
                        merchant.expense_type = 1;
                        setPrice();
                        tvTimeTitle.setText("服务时间");
                        boolean isToday = true;
                        String time;
                        Calendar c = Calendar.getInstance();
                        if (merchant.expect_arrive_time.today.size() > 0) {
                            time = merchant.expect_arrive_time.today.get(0);
                        } else {
                            time = merchant.expect_arrive_time.other.get(0);
                            isToday = false;
                            c.add(Calendar.DATE, 1);
                        }
                        if ("2".equals(merchant.is_business) && isToday) {//营业中
                            tvTimeShow.setText("立即服务(预计：" + time + ")");
                            shipTime = "今日" + time;
                        } else {
                            if (isToday) {
                                shipTime = "今日" + time;
                            } else {
                                shipTime = "明日" + time;
                            }
                            tvTimeShow.setText(shipTime);
                        }
                        int m = c.get(Calendar.MONTH) + 1;
                        int d = c.get(Calendar.DAY_OF_MONTH);
                        int year = c.get(Calendar.YEAR);
                        merchant.expect_arrive_time_selected = year + "-" + m + "-" + d + " " + time;
                        llFee.setVisibility(View.VISIBLE);
                        llPostCard.setVisibility(View.VISIBLE);
                    } else {
                        showToast("商家暂不支持送货上门");
                    }
                }
                break;
            case R.id.tv_to_shop:
                if (merchant != null) {
                    // Pick-up is allowed for every shop type except 1. The totals drop the
                    // shipping fee and post-card amount, and the time resets to the first pick-up
                    // slot.
                    if (shopType != 1) {
                        tvToShop.setTextColor(getResources().getColor(R.color.text_red));
                        tvToShop.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToHome.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToHome.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.GONE);
                        llType2.setVisibility(View.VISIBLE);
                        merchant.expense_type = 2;
                        setPrice();
                        tvTimeTitle.setText("服务时间");
                        boolean isToday = true;
                        String time;
                        Calendar c = Calendar.getInstance();
                        if (merchant.self_lifting_time.today.size() > 0) {
                            time = merchant.self_lifting_time.today.get(0);
                        } else {
                            time = merchant.self_lifting_time.other.get(0);
                            isToday = false;
                            c.add(Calendar.DATE, 1);
                        }
                        if ("2".equals(merchant.is_business) && isToday) {//营业中
                            tvTimeShow.setText("服务时间(预计：" + time + ")");
                            shipTime = "今日" + time;
                        } else {
                            if (isToday) {
                                shipTime = "今日" + time;
                            } else {
                                shipTime = "明日" + time;
                            }
                            tvTimeShow.setText(shipTime);
                        }
                        int m = c.get(Calendar.MONTH) + 1;
                        int d = c.get(Calendar.DAY_OF_MONTH);
                        int year = c.get(Calendar.YEAR);
                        merchant.expect_arrive_time_selected = year + "-" + m + "-" + d + " " + time;
                        llPostCard.setVisibility(View.GONE);
                        llFee.setVisibility(View.GONE);
                    } else {
                        showToast("商家暂不支持到店自取");
                    }
                }
                break;
            case R.id.tv_time_show:
                chooseTime();
                break;
            case R.id.tv_stock:
                // Shows the shortage panel. Cancel resets the choice to "0" and hides the panel,
                // while confirm keeps the choice and stores the typed remark.
                llQue.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancell:
                if (merchant != null) {
                    merchant.shortage_handing_selected.value = "0";
                }
                llQue.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                llQue.setVisibility(View.GONE);
                if (merchant != null) {
                    merchant.shortage_handing_selected.remark = edtRemark.getText().toString().trim();
                }
                break;
            case R.id.tv_red_bag:
                Intent bonus = new Intent(getApplicationContext(), PayRedBagAty.class);
                bonus.putExtra("from", 1);
                // The goods amount is passed as the "condition" extra, and the chosen red bag
                // comes back under 101.
                bonus.putExtra("condition", merchant.goods_amount + "");
                startActivityForResult(bonus, 101);
                break;
            case R.id.tv_ticket:
                Intent ticket = new Intent(getApplicationContext(), PayTicketAty.class);
                ticket.putExtra("from", 1);
                ticket.putExtra("condition", merchant.goods_amount + "");
                // The coupon screen also gets the merchant id and returns under 102. The post-card
                // screen returns under 103.
                ticket.putExtra("merchant_id", merchant.merchant_id);
                startActivityForResult(ticket, 102);
                break;
            case R.id.ll_post_card:
                Intent postcard = new Intent(getApplicationContext(), PostCardAty.class);
                postcard.putExtra("from", 1);
                startActivityForResult(postcard, 103);
                break;
            case R.id.tv_ship_fee:
                // The dialog needs a fee from getFee. Its rule link opens a web page with the
                // pricing rules.
                if (shipFee != null) {
                    new ShipFeeDialog(this, new ShipFeeDialog.MyClick() {
                        @Override
                        public void onRuleClick() {
                            Intent intent = new Intent(getApplicationContext(), WebAty.class);
                            intent.putExtra("title", "计价规则");
                            intent.putExtra("url", "https://www.shop.example/consumer/app/home/getFeeDesc");
                            startActivity(intent);
                        }
                    }, shipFee, shipTime).show();
                } else {
                    showToast("暂无运费信息");
                }
                break;
            case R.id.img_call:
                if (!TextUtils.isEmpty(shopMobile)) {
                    new CallDialog(this, shopMobile, 101).show();
                } else {
                    showToast("商家电话为空");
                }
                break;
            case R.id.img_daohang:
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    // lat and lng are parsed to doubles only here. The popup is shown at the
                    // bottom of the window, with llType2 as the anchor view.
                    MapPop menu = new MapPop(this, new LatLng(Double.valueOf(lat), Double.valueOf(lng)), shopAddress);
                    menu.showAtLocation(llType2, Gravity.BOTTOM, 0, 0);
                } else {
                    showToast("商家定位为空");
                }
                break;
        }
    }

    /**
     * Posts the order built from merchant's fields. address_id, postal_card_id and remark are sent
     * only when present, while expense_type and expect_arrive_time are always sent.
     */
    void commit() {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        if (address != null && !TextUtils.isEmpty(address.id)) {
            hashMap.put("address_id", address.id);
        }
        hashMap.put("cart_id", carIds);
        hashMap.put("merchant_id", merchant.merchant_id);
        hashMap.put("coupon_id", merchant.coupon_id);
        hashMap.put("bonus_id", merchant.bonus_id);
        if (!TextUtils.isEmpty(merchant.postal_card_id)) {
            hashMap.put("postal_card_id", merchant.postal_card_id);
        }
        if (!TextUtils.isEmpty(merchant.remark)) {
            hashMap.put("remark", merchant.remark);
        }
        hashMap.put("expense_type", merchant.expense_type + "");
        hashMap.put("expect_arrive_time", merchant.expect_arrive_time_selected);
        // Shortage handling is sent as JSON only when a reason is chosen (value not "0") or a
        // remark exists. Value "0" with an empty remark sends nothing.
        if (merchant.shortage_handing_selected != null && (!"0".equals(merchant.shortage_handing_selected.value) || !TextUtils.isEmpty(merchant.shortage_handing_selected.remark))) {
            Gson gson = new Gson();
            hashMap.put("shortage", gson.toJson(merchant.shortage_handing_selected));
        }
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/products/done", hashMap, "commit order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject data = new JSONObject(result);
                    // The server message is shown whatever the status.
                    showToast(data.getString("message"));
                    if (data.getInt("status") == 1) {
                        JSONObject json = data.getJSONObject("data");
                        // A total of zero or less leaves nothing to pay, so the screen closes with
                        // RESULT_OK. Otherwise the order code is passed to the payment screen and
                        // this screen closes.
                        if (json.getDouble("total_amount") <= 0) {
                            showToast("订单支付成功");
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        Intent intent = new Intent(getApplicationContext(), PayAty.class);
                        intent.putExtra("code", json.getString("code"));
                        intent.putExtra("orderType", 1);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    //计算各项费用
    void setPrice() {
        // Recomputes the totals from merchant. Delivery (expense_type 1) adds the shipping fee to
        // the goods and box fees and counts the post-card amount as a discount; any other type
        // leaves both out. Example: goods 30, box 2 and fee 5 give 37; red 3, full cut 5 and post
        // card 5 give 13 off, so 24 is shown.
        double goods = 0;
        double totalAount = 0;
        float discount = 0;
        if (merchant.expense_type == 1) {
            goods += merchant.goods_amount;
            goods += merchant.lunch_box_fee;
            goods += merchant.fee;
            totalAount = goods;
            discount = merchant.red + merchant.ticket + merchant.full_cut + merchant.first_order_reduce + merchant.postCard_amount;
        } else {
            goods += merchant.goods_amount;
            goods += merchant.lunch_box_fee;
            totalAount = goods;
            discount = merchant.red + merchant.ticket + merchant.full_cut + merchant.first_order_reduce;
        }
        // When the discounts reach or exceed the total, the payable amount is shown as 0 rather
        // than a negative number. The full discount is still shown.
        if (discount < totalAount) {
            tvCut.setText(StringUtil.double2Str(discount));
            tvTotal.setText("￥" + StringUtil.double2Str(totalAount - discount));
        } else {
            tvCut.setText(StringUtil.double2Str(discount));
            tvTotal.setText("￥0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address-picker result: shows the returned address and fetches the fee again for it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            if (address != null) {
                tvHint.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
                tvAddress.setText(address._address_str + address._address);
                getFee();
            }
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            RedBagModel.RedBag red = (RedBagModel.RedBag) data.getSerializableExtra("data");
            if (red != null) {
                // The chosen red bag's id goes into the order, and its money becomes a discount.
                merchant.bonus_id = red.id;
                merchant.red = Float.valueOf(red.money);
                //费用显示
                setPrice();
                tvRedBag.setText("-￥" + red.money);
            }
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            TicketModel.Ticket ticket = (TicketModel.Ticket) data.getSerializableExtra("data");
            if (ticket != null) {
                merchant.coupon_id = ticket.id;
                merchant.ticket = Float.valueOf(ticket.money);
                tvTicket.setText("-￥" + ticket.money);
                //费用显示
                setPrice();
            }
        }
        if (requestCode == 103 && resultCode == RESULT_OK) {
            PostCardModel.PostCard card = (PostCardModel.PostCard) data.getSerializableExtra("data");
            if (card != null) {
                merchant.postal_card_id = card.id;
                // The post-card discount is capped at the shipping fee. A card worth 10 against a
                // fee of 5 counts as 5, while a card worth 3 counts as 3.
                merchant.postCard_amount = Float.valueOf(card.money) < merchant.fee ? Float.valueOf(card.money) : merchant.fee;
                tvPostCard.setText("-￥" + merchant.postCard_amount);
                //费用显示
                setPrice();
            }
        }
        // Any result under 10001 closes this screen, passing RESULT_OK on when the child returned
        // it.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * 时间选择器
     */
    void chooseTime() {
        // Builds a day-and-slot picker from the pick-up slots when expense_type is 2 and from the
        // delivery slots otherwise. The day column holds today if today has slots, else tomorrow.
        // The choice is written to merchant.expect_arrive_time_selected, tvTimeShow and tvTime.
        if (merchant != null && merchant.expect_arrive_time != null) {
            final OrderShopModel.Hours expect_arrive_time_s;
            if (merchant.expense_type == 2) {
                expect_arrive_time_s = merchant.self_lifting_time;
            } else {
                expect_arrive_time_s = merchant.expect_arrive_time;
            }
            List<MyDay> days = new ArrayList<>();
            List<List<String>> hours = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);
            int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);//当前月一共有多少天
            int year = c.get(Calendar.YEAR);
            // Today's column is a copy, so the header swap below does not change merchant's own
            // list.
            if (expect_arrive_time_s.today.size() > 0) {
                days.add(new MyDay("今日", year + "-" + m + "-" + d));//添加今天
                List<String> todayhours = new ArrayList<>();
                todayhours.addAll(expect_arrive_time_s.today);
                //营业中添加表头
                if ("2".equals(merchant.is_business)) {
                    // While the shop is open, the first slot's label is replaced by a header text,
                    // and the column keeps its length.
                    todayhours.remove(0);
                    todayhours.add(0, "服务时间");
                }
                hours.add(todayhours);
            } else {
                //今天是本月最后一天
                if (maxDay - d < 1) {
                    //12月的明天在下一年
                    int tempYear = m == 12 ? year + 1 : year;
                    // m % 12 + 1 turns 12 into 1 and 5 into 6, and the day is set to 1.
                    m = m % 12 + 1;
                    days.add(new MyDay("明日", tempYear + "-" + m + "-" + 1));//添加明天
                } else {
                    days.add(new MyDay("明日", year + "-" + m + "-" + (d + 1)));//添加明天
                }
                hours.add(expect_arrive_time_s.other);
            }
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    MyDay day = days.get(options1);
                    String time;
                    // For the first day, the slot is read from the source list rather than the
                    // column. Picking the header row therefore stores the real first slot.
                    if (options1 == 0) {
                        if (expect_arrive_time_s.today.size() > 0) {
                            time = expect_arrive_time_s.today.get(option2);
                        } else {
                            time = expect_arrive_time_s.other.get(option2);
                        }
                    } else {
                        time = hours.get(options1).get(option2);
                    }
                    if (merchant != null) {
                        merchant.expect_arrive_time_selected = day.upDate + " " + time;
                    }
                    String showType = merchant.expense_type == 2 ? "立即提取" : "立即送达";
                    // The immediate-service label is shown only for today's first slot while the
                    // shop is open. Any other choice shows the day label and the slot.
                    String show = options1 == 0 && option2 == 0 && (expect_arrive_time_s.today.size() > 0) && "2".equals(merchant.is_business) ? showType + "（预计:" + time + "）" : day.showDate + "  " + time;
                    tvTimeShow.setText(show);
                    shipTime = day.showDate + " " + time;
                    tvTime.setText("预计" + shipTime + "送达");
                }
            });
            setBaseProt(builder);
            builder.setTitleText("选择服务时间");
            OptionsPickerView pickerView = builder.build();
            pickerView.setPicker(days, hours);
            pickerView.show();
        } else {
            showToast("获取消费时间失败");
        }
    }

    /**
     * 消费方式选择
     */
    void chooseType(final int type) {
        // Offers one option for type 1 or 2 and both options for type 3; any other value shows an
        // empty picker. The selection callback takes no action.
        List<String> types = new ArrayList<>();
        if (type == 1) {
            types.add("送货上门");
        } else if (type == 2) {
            types.add("到店消费");
        } else if (type == 3) {
            types.add("送货上门");
            types.add("到店消费");
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(types);
        pickerView.show();
    }

    /**
     * 设置滚轮基本属性
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        //构建pickerview
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF2E52E6)//确定按钮文字颜色
                .setCancelColor(0xFF2E52E6)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(16)
                .setTextColorCenter(0xFF666666)
                .setLinkage(true)
                .setLabels("", "", "")
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true);//点击外部dismiss
    }

    /**
     * A day entry for the picker. showDate is the label the picker shows through
     * getPickerViewText, and upDate is the year-month-day prefix stored with the chosen slot.
     */
    class MyDay implements IPickerViewData {

        public String showDate;
        public String upDate;

        public MyDay(String show, String up) {
            showDate = show;
            upDate = up;
        }

        @Override
        public String getPickerViewText() {
            return showDate;
        }
    }
}
