/*
 * Shows an order preview for the goods passed in the launching intent and lets the user settle
 * method, time, discounts and address before submitting. Preview JSON, either carried in the
 * intent or fetched from the server, fills merchants. The first merchant drives the native
 * delivery/pickup widgets, while an HTML template in the web view shows the order and calls back
 * through the jsCxsm bridge. Those calls pass through handler to pickers and child activities,
 * whose results write into merchants, rerun setPrice and push new text into the page through
 * setValue or setType. Loading an address triggers the fee request, and commit sends the whole
 * merchants list.
 */
package com.cyriza.wanjia.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.MapPop;
import com.cyriza.wanjia.user.dialog.ShipFeeDialog;
import com.cyriza.wanjia.user.model.AddressInfo;
import com.cyriza.wanjia.user.model.OrderParams;
import com.cyriza.wanjia.user.model.PostCardModel;
import com.cyriza.wanjia.user.model.RedBagModel;
import com.cyriza.wanjia.user.model.ShipFeeModel;
import com.cyriza.wanjia.user.model.TicketModel;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked InjectView are filled by the generated injector during ButterKnife.inject in
 * onCreate, so they are null before that. The plain fields hold order state shared by the network
 * callbacks, the page bridge and the pickers.
 */
public class OrderInfoAty extends BaseActivity {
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
    @InjectView(R.id.webView)
    X5WebView webView;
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

    /**
     * JSON object text from the launching intent; its top-level keys are copied as form fields
     * into both the preview and the fee requests.
     */
    String goods;
    /**
     * Per-merchant order state parsed from the preview's param array. Pickers and results edit it
     * in place, and commit serialises it whole. Index 0 alone drives the method buttons, the time
     * label and the shop panel.
     */
    List<OrderParams.OrderMerchant> merchants;
    AddressInfo.Address address;
    /**
     * Shortage choices of the first merchant, shared by reference with stockAdapter, so it is
     * cleared and refilled rather than replaced.
     */
    List<OrderParams.OrderMerchant.Reason> list;
    OutStockAdapter stockAdapter;
    /**
     * Text of the currently chosen service time, shown in tvTime and handed to the fee dialog.
     */
    String shipTime;
    /**
     * First entry of the latest fee response. It stays null until getFee succeeds, and the fee
     * dialog refuses to open while it is null.
     */
    ShipFeeModel shipFee;
    @InjectView(R.id.tv_time)
    TextView tvTime;

    /**
     * Shop contact and location of the first merchant, kept for the call and navigation buttons.
     * lat and lng stay strings and are parsed only when navigation opens.
     */
    String shopAddress;
    String shopMobile;
    String lat, lng;
    /**
     * shop_type of the first merchant. The value 2 blocks the delivery button, 1 blocks the pickup
     * button, and any other value allows both.
     */
    int shopType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the layout, rather than covering it, when
        // the keyboard opens.
        this.getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_get_order);
        // Injection must come before initView, which configures the injected web view and list.
        ButterKnife.inject(this);
        goods = getIntent().getStringExtra("goods");
        initView();
        // When the intent already carries a preview response under data, that response is parsed
        // without a request; otherwise the preview is fetched from goods.
        if (getIntent().hasExtra("data")) initData(); else getData();
    }

    /**
     * Configures the web view that renders the order template and exposes the jsCxsm bridge, then
     * builds the shortage-reason list. It must run before initData or getData, because both fill
     * list and notify stockAdapter.
     */
    @SuppressLint("SetJavaScriptEnabled")
    void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // 不要忘了这里添加addJavascriptInterface,这样js中就可以调用java的方法啦
        webView.addJavascriptInterface(new JavaScriptObject(this), "jsCxsm");
        webView.setWebViewClient(new WebViewClient());

        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheMaxSize(Integer.MAX_VALUE);
        webSettings.setUseWideViewPort(true); //设定支持viewport
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: 允许混合内容
            webView.getSettings().setMixedContentMode(0);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(OrderInfoAty.this.webView, i);
            }
        });

        // Start as empty lists so that setPrice, the adapter and the click checks never see null
        // before the preview arrives.
        merchants = new ArrayList<>();
        list = new ArrayList<>();
        stockAdapter = new OutStockAdapter(list, this, new OutStockAdapter.MyClick() {
            @Override
            public void onCheck(OrderParams.OrderMerchant.Reason reason) {
                // Radio-style toggle in which choose 2 marks the selected row and 1 an unselected
                // one; lastType is 1 only when the tapped row was already 2. Example: tapping a
                // row at 1 gives lastType (1+1)%2 = 0, so every row is reset to 1, the row becomes
                // 2 and its value is stored. Tapping it again gives (2+1)%2 = 1, so the row
                // returns to 1 and the stored value becomes "0".
                int lastType = (reason.choose + 1) % 2;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).choose = 1;
                }
                reason.choose = 2;
                if (lastType == 1) {
                    reason.choose = 1;
                    merchants.get(0).shortage_handing.value = 0 + "";
                } else {
                    merchants.get(0).shortage_handing.value = reason.value;
                }
                stockAdapter.notifyDataSetChanged();
            }
        });
        listReasons.setAdapter(stockAdapter);

        // Giving the overlay a listener, even an empty one, makes it clickable, so taps on it are
        // consumed instead of reaching the views beneath.
        llQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Fetches the preview by posting every key of goods as a form field. A status 1 reply is
     * handled like initData. Any other status, or malformed JSON, shows a message and closes the
     * screen, while a transport error swaps the web view for the retry panel.
     */
    public void getData() {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        // If goods is not valid JSON, the exception is only logged and the request still goes out
        // with the base parameters from getHashMap.
        try {
            JSONObject obj = new JSONObject(goods);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.postString(this, "http://www.shop-app.example/consumer/app/product/previewOrder", map, "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // Any reply that arrives, whatever its status, restores the web view that an
                // earlier failed request had hidden.
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    if (status == 1) {
                        JSONObject data = object.getJSONObject("data");
                        // A refresh through tv_refresh replaces the whole list, so selections made
                        // before the refresh are dropped.
                        merchants = new Gson().fromJson(data.getString("param"), new TypeToken<ArrayList<OrderParams.OrderMerchant>>() {
                        }.getType());
                        // Totals are first computed with whatever fee the parsed merchants carry;
                        // getAddress leads to getFee, which fills the fees and calls setPrice
                        // again.
                        setPrice();
                        // getAddress is asynchronous, so the template below loads while the
                        // address request is still in flight.
                        getAddress();

                        String template = data.getString("html");
                        webView.loadDataWithBaseURL("androidwebdata:", template, "text/html", "utf-8", "");
                        // The native widgets below show only the first merchant.
                        if(merchants.size()>0){
                            list.clear();
                            list.addAll(merchants.get(0).shortage_handing_s);
                            stockAdapter.notifyDataSetChanged();
                            shopType = merchants.get(0).shop_type;
                            // Unless the shop is pickup-only (2), delivery is preselected:
                            // expense_type becomes 1 and the delivery button and panel are
                            // highlighted. For a pickup-only shop, expense_type keeps its parsed
                            // value.
                            if(shopType!=2){
                                merchants.get(0).expense_type =  1;
                                tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                                tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                                tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                                tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);

                                llType1.setVisibility(View.VISIBLE);
                                llType2.setVisibility(View.GONE);
                            }
                            // Delivery or pickup hours are chosen by the same shop_type test. The
                            // default is the first slot for today, or else the first slot of the
                            // next day with the next-day prefix.
                            OrderParams.OrderMerchant.Hours hours = shopType != 2 ? merchants.get(0).expect_arrive_time_s : merchants.get(0).self_lifting_time;
                            if (hours.today.size() > 0) {
                                shipTime = hours.today.get(0);
                            } else {
                                shipTime = "明日 " + hours.other.get(0);
                            }

                            Calendar calendar = Calendar.getInstance();
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            int year = calendar.get(Calendar.YEAR);
                            tvTime.setText("预计" + shipTime + "送达");

                            OrderParams.ShopInfo info = merchants.get(0).shop_info;
                            shopMobile = info.mobile;
                            shopAddress = info.address;
                            lat = info.latitude;
                            lng = info.longitude;
                            tvShopName.setText(info.shop_name);
                            tvShopAddress.setText(shopAddress);
                            // Joins each business period as "start - end", separated by single
                            // spaces, with the week text on a second line. Example: periods
                            // 09:00–12:00 and 14:00–18:00 give "09:00 - 12:00 14:00 - 18:00", then
                            // a newline and info.week.
                            String time = "";
                            for (int x = 0; x < info.time.size(); x++) {
                                OrderParams.SETime seTime = info.time.get(x);
                                time = time + seTime.business_time_start + " - " + seTime.business_time_end;
                                if (x != info.time.size() - 1) {
                                    time = time + " ";
                                }
                            }

                            tvShopTime.setText(time + "\n" + info.week);

                        }

                    } else {
                        showToast(object.getString("message"));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取订单预览信息异常");
                    finish();
                }
            }

            // Only the preview request shows llNetworkError; its tv_refresh button calls getData
            // again.
            @Override
            public void onError(String url) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same handling as the success branch of getData, but for a response passed in the data extra,
     * so there is no request and no network error panel. The hours are picked inside the shop_type
     * branch instead of by a separate test.
     */
    public void initData() {
        String json = getIntent().getStringExtra("data");
        try {
            JSONObject object = new JSONObject(json);
            int status = object.getInt("status");
            if (status == 1) {
                JSONObject data = object.getJSONObject("data");
                merchants = new Gson().fromJson(data.getString("param"), new TypeToken<ArrayList<OrderParams.OrderMerchant>>() {
                }.getType());
                setPrice();
                getAddress();

                String template = data.getString("html");
                webView.loadDataWithBaseURL("androidwebdata:", template, "text/html", "utf-8", "");
                if(merchants.size()>0){
                    list.clear();
                    list.addAll(merchants.get(0).shortage_handing_s);
                    stockAdapter.notifyDataSetChanged();
                    shopType = merchants.get(0).shop_type;
                    OrderParams.OrderMerchant.Hours hours;
                    if(shopType!=2){
                        merchants.get(0).expense_type =  1;
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);

                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);
                        hours = merchants.get(0).expect_arrive_time_s;
                    }else{
                        hours = merchants.get(0).self_lifting_time;
                    }
                    if (hours.today.size() > 0) {
                        shipTime = hours.today.get(0);
                    } else {
                        shipTime = "明日 " + hours.other.get(0);
                    }

                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DATE);
                    int year = calendar.get(Calendar.YEAR);
                    tvTime.setText("预计" + shipTime + "送达");

                    OrderParams.ShopInfo info = merchants.get(0).shop_info;
                    shopMobile = info.mobile;
                    shopAddress = info.address;
                    lat = info.latitude;
                    lng = info.longitude;
                    tvShopName.setText(info.shop_name);
                    tvShopAddress.setText(shopAddress);
                    String time = "";
                    for (int x = 0; x < info.time.size(); x++) {
                        OrderParams.SETime seTime = info.time.get(x);
                        time = time + seTime.business_time_start + " - " + seTime.business_time_end;
                        if (x != info.time.size() - 1) {
                            time = time + " ";
                        }
                    }

                    tvShopTime.setText(time + "\n" + info.week);
                }

            } else {
                showToast(object.getString("message"));
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showToast("获取订单预览信息异常");
            finish();
        }
    }

    //获取运费
    void getFee() {
        // Requests shipping fees for the current goods and the chosen address. Precondition:
        // address is non-null; both callers invoke this right after assigning one.
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        try {
            JSONObject obj = new JSONObject(goods);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("address_id", address.id);
        HttpHelper.postString(this, "http://www.shop-app.example/consumer/app/product/getShippingFee", map, "get fee", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    if (status == 1) {
                        // The raw response, status included, reaches the page's setShippingFee as
                        // a quoted string, so the script receives JSON text rather than an object.
                        String js = "javascript:setShippingFee(" + jsStringLiteral(json) + ")";
                        webView.loadUrl(js);
                        List<ShipFeeModel> list = new Gson().fromJson(object.getString("data"), new TypeToken<List<ShipFeeModel>>() {
                        }.getType());
                        // Only the first fee entry is kept for the fee dialog; the loop below
                        // still applies every entry.
                        if (list.size() > 0) {
                            shipFee = list.get(0);
                        }
                        // Matches fees to merchants by merchant_id, and a merchant with no
                        // matching entry keeps its previous fee. Example: entries A→5 and B→3 set
                        // A's fee to 5 and B's fee to 3. setPrice then adds each fee only for
                        // merchants whose expense_type is 1.
                        for (int i = 0; i < list.size(); i++) {
                            String id = list.get(i).merchant_id;
                            float fee = list.get(i).shipping_fee;
                            for (int j = 0; j < merchants.size(); j++) {
                                if (merchants.get(j).merchant_id.equals(id)) {
                                    merchants.get(j).fee = fee;
                                }
                            }
                        }
                        setPrice();
                    } else {
                        showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String url) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    //获取默认地址
    public void getAddress() {
        // The request needs the first merchant's shop coordinates, so nothing is sent until the
        // preview has produced a merchant.
        if (merchants == null || merchants.size() == 0) return;
        HashMap<String, String> map = getHashMap();
        map.put("latitude", merchants.get(0).shop_info.latitude);
        map.put("longitude", merchants.get(0).shop_info.longitude);

        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-app.example/consumer/app/user/getAddressDefault", map, "default address", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    if (status == 1) {
                        address = new Gson().fromJson(object.getString("data"), AddressInfo.Address.class);
                        if (address != null) {
                            // An address without an id leaves the hint visible and fetches no
                            // fees, so commit still asks for an address when delivery is selected.
                            if (!TextUtils.isEmpty(address.id)) {
                                tvHint.setVisibility(View.GONE);
                                llAddress.setVisibility(View.VISIBLE);
                                // gender "1" picks the first title and any other value the second;
                                // runs of spaces separate the name, the title and the mobile
                                // number.
                                tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address.mobile);
                                tvAddress.setText(address.address_desc);
                                // Fees depend on the address, so each newly known address triggers
                                // getFee and, through it, setPrice.
                                getFee();
                            }

                        }

                    } else {
                        showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed address request only hides the dialog; the hint stays and the user can
            // still pick an address manually.
            @Override
            public void onError(String url) {
                disLoadingDialog();
            }
        });
    }
    /**
     * Single click handler for every wired view; the generated injector forwards each of the
     * twelve listed ids here.
     */
    @OnClick({R.id.img_back,R.id.tv_to_home,R.id.tv_to_shop, R.id.ll_address, R.id.tv_hint, R.id.tv_commit, R.id.tv_cancell, R.id.tv_sure,R.id.img_daohang,R.id.img_right,R.id.img_call,R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_call:
                if(!TextUtils.isEmpty(shopMobile)){
                    new CallDialog(this,shopMobile,101).show();
                }else showToast("商家电话为空");

                break;
            case R.id.img_daohang:
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    // The coordinates are parsed only after both are non-empty, and the popup is
                    // shown at the bottom of the window, anchored through llType2.
                    MapPop mapPop = new MapPop(this, new LatLng(Double.valueOf(lat), Double.valueOf(lng)), shopAddress);
                    mapPop.showAtLocation(llType2, Gravity.BOTTOM, 0, 0);
                }else showToast("商家定位为空");

                break;
            // All three address entries open AddressAty with from=1 and the shop coordinates. The
            // result returns to onActivityResult under request code 1.
            case R.id.img_right:
            case R.id.ll_address:
            case R.id.tv_hint:
                if (merchants == null || merchants.size() == 0) break;
                Intent intent = new Intent(this, AddressAty.class);
                intent.putExtra("from", 1);
                intent.putExtra("latitude", merchants.get(0).shop_info.latitude);
                intent.putExtra("longitude", merchants.get(0).shop_info.longitude);
                startActivityForResult(intent, 1);
                break;
            // Cancelling resets the first merchant's shortage value to "0" but leaves the rows'
            // choose marks as they were.
            case R.id.tv_cancell:
                if(merchants!=null&&merchants.size()>0){
                    merchants.get(0).shortage_handing.value = 0 + "";
                }
                llQue.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                llQue.setVisibility(View.GONE);
                if(merchants!=null&&merchants.size()>0){
                    // Confirming stores the trimmed remark; the selected value was already stored
                    // by the adapter callback.
                    merchants.get(0).shortage_handing.remark = edtRemark.getText().toString().trim();
                }

                break;
            case R.id.tv_commit:
                // Scans every merchant. Any expense_type of 0 means a method is still unset, and
                // any 1 means delivery, which requires an address with an id. Example: types [1,
                // 2] with no address stop at the address check, while [2, 2] commits without one.
                boolean isSelectType = false;
                boolean isNeedAddress = false;
                for (int i = 0; i < merchants.size(); i++) {
                    if(merchants.get(i).expense_type ==0)
                        isSelectType = true;
                    if(merchants.get(i).expense_type ==1)
                        isNeedAddress = true;
                }
                if(isSelectType){
                    showToast("请选择消费方式");
                    return;
                }
                if(isNeedAddress&&(address==null||TextUtils.isEmpty(address.id))){
                    showToast("请选择我的地址");
                    return;
                }
                commit();
                break;
            case R.id.tv_refresh:
                getData();
                break;
            case R.id.tv_to_home:
                //切换到送货上门
                if(merchants.size()>0){
                    // Delivery is refused only for pickup-only shops (2). Switching clears the
                    // first merchant's chosen time and resets shipTime to the first delivery slot.
                    // It then tells the page through setType with type 1.
                    if(shopType!=2){
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);

                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);

                        if (merchants.get(0).expect_arrive_time_s.today.size() > 0) {
                            shipTime = merchants.get(0).expect_arrive_time_s.today.get(0);
                        } else {
                            shipTime = "明日 " + merchants.get(0).expect_arrive_time_s.other.get(0);
                        }
                        merchants.get(0).expect_arrive_time = "";
                        merchants.get(0).expense_type =  1;
                        setPrice();
                        JSONObject data = new JSONObject();
                        try {
                            data.put("text", "送货上门");
                            data.put("type", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String js = "javascript:setType(" + jsStringLiteral(data.toString()) + ")";
                        MyLog.out("js ="+js);
                        webView.loadUrl(js);
                    }else{
                        showToast("商家暂不支持送货上门");
                    }

                }
                break;
            case R.id.tv_to_shop:
                //切换到到店自取
                if(merchants.size()>0){
                    // Mirror of the delivery case: pickup is refused only for delivery-only shops
                    // (1), and setType receives type 2.
                    if(shopType!=1){
                        tvToShop.setTextColor(getResources().getColor(R.color.text_red));
                        tvToShop.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToHome.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToHome.setBackgroundResource(R.drawable.bg_gray9_radios);

                        llType1.setVisibility(View.GONE);
                        llType2.setVisibility(View.VISIBLE);

                        if (merchants.get(0).self_lifting_time.today.size() > 0) {
                            shipTime = merchants.get(0).self_lifting_time.today.get(0);
                        } else {
                            shipTime = "明日 " + merchants.get(0).self_lifting_time.other.get(0);
                        }
                        merchants.get(0).expect_arrive_time = "";
                        merchants.get(0).expense_type =  2;
                        setPrice();
                        JSONObject data = new JSONObject();
                        try {
                            data.put("text", "到店消费");
                            data.put("type", 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String js = "javascript:setType(" + jsStringLiteral(data.toString()) + ")";
                        MyLog.out("js ="+js);
                        webView.loadUrl(js);
                    }else{
                        showToast("商家暂不支持到店自取");
                    }

                }
                break;
        }
    }

    /**
     * Submits the order. address_id is added only when an address with an id exists. param carries
     * the whole merchants list as Gson JSON, including the methods, times, remarks, shortage
     * handling and discount ids.
     */
    void commit() {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        if (address != null) {
            if (!TextUtils.isEmpty(address.id)) {
                map.put("address_id", address.id);
            }
        }
        map.put("param", new Gson().toJson(merchants));
        HttpHelper.postString(this, "http://www.shop-app.example/consumer/app/product/orderSm", map, "commit order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    // The server message is shown for every parsed reply; a status other than 1
                    // leaves the screen open.
                    showToast(object.getString("message"));
                    int status = object.getInt("status");
                    if (status == 1) {
                        JSONObject data = object.getJSONObject("data");
                        double money = data.getDouble("total_amount");
                        // A total of zero or less needs no payment, so the order counts as paid;
                        // otherwise the returned code goes to PayAty. Both paths report RESULT_OK
                        // and close this screen.
                        if (money <= 0) {
                            showToast("订单支付成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), PayAty.class);
                            intent.putExtra("code", data.getString("code"));
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String url) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * Recomputes the payable total over every merchant. total adds amount and lunch_box_fee, plus
     * fee only when expense_type is 1. cut adds red, ticket, full_cut, first_order_reduce and card
     * capped at fee. Example: amount 50, lunch_box_fee 2 and fee 5 with delivery give 57. Then red
     * 3, full_cut 5 and card 10 capped to 5 give a cut of 13, so tvTotal shows ￥ with 44.
     */
    void setPrice() {
        double total = 0;
        float cut = 0;
        for (int i = 0; i < merchants.size(); i++) {
            OrderParams.OrderMerchant merchant = merchants.get(i);
            if(merchant.expense_type == 1){
                total = total + merchant.amount+(double)merchant.lunch_box_fee+merchant.fee;
            }else{
                total = total + merchant.amount+(double)merchant.lunch_box_fee;
            }
            float c = merchant.fee < merchant.card ? merchant.fee : merchant.card;
            cut = cut + merchant.red + merchant.ticket + merchant.full_cut + merchant.first_order_reduce + c;

        }
        double p = cut;
        // The discount in tvCut is shown uncapped; only the payable amount is floored, at ￥0, once
        // cut reaches total.
        if (p < total) {
            tvCut.setText(StringUtil.double2Str(p));
            tvTotal.setText("￥" + StringUtil.double2Str(total - p));
        } else {
            tvCut.setText(StringUtil.double2Str(p));
            tvTotal.setText("￥0");
        }

    }

    private static String jsStringLiteral(String value) {
        return JSONObject.quote(value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Object registered as jsCxsm in initView; the page calls showType to ask the native side for
     * a picker, panel or stored value.
     */
    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context context) {
            mContxt = context;
        }

        /**
         * type selects the case in handler, id names the merchant, and mark carries the remark
         * text for type 4. Posting through handler moves the work to the main thread that created
         * handler, where views may be touched.
         */
        @JavascriptInterface
        public void showType(final int type, String id, String mark) {
            MyLog.out("show  type= "+type+"   id = "+id+" mark = "+mark);
            // sId is overwritten even by an empty id, but only a non-empty id posts a message.
            sId = id;
            if(TextUtils.isEmpty(sId)){
                return;
            }
            Message message = new Message();
            message.what = type;
            message.obj = mark;
            handler.sendMessage(message);
        }
    }

    /**
     * Merchant id from the latest bridge call. The handler cases and the 101, 102 and 103 results
     * apply their changes to the merchant whose merchant_id equals it, so it must still hold that
     * id when a picker returns.
     */
    String sId;
    // 处理网页通过jsCxsm发来的操作
    Handler handler = new Handler() {
        // Dispatches page requests by type. 1 opens chooseType, 2 PayRedBagAty, 3 PayTicketAty, 4
        // stores the remark, 5 shows llQue, 6 chooseTime, 7 the fee dialog and 8 PostCardAty;
        // other values do nothing. An id matching no merchant leaves shop_type at 0 or the amount
        // condition empty.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            switch (msg.what) {
                case 1:
                    int shop_type = 0;
                    for(int i=0;i<merchants.size();i++){
                        if(sId.equals(merchants.get(i).merchant_id)){
                            shop_type = merchants.get(i).shop_type;
                        }
                    }
                    chooseType(shop_type);
                    break;
                case 2:
                    // Request codes 101, 102 and 103 route the picked item back to
                    // onActivityResult, and the merchant's amount is passed as condition.
                    intent = new Intent(getApplicationContext(), PayRedBagAty.class);
                    intent.putExtra("from", 1);
                    String money0 = "";
                    for(int i=0;i<merchants.size();i++){
                        if(sId.equals(merchants.get(i).merchant_id)){
                            money0 = "" + merchants.get(i).amount;
                        }
                    }
                    intent.putExtra("condition", money0);
                    startActivityForResult(intent, 101);
                    break;
                case 3:
                    intent = new Intent(getApplicationContext(), PayTicketAty.class);
                    intent.putExtra("from", 1);

                    String money1 = "";
                    for(int i=0;i<merchants.size();i++){
                    if(sId.equals(merchants.get(i).merchant_id)){
                        money1 = "" + merchants.get(i).amount;
                    }
                }
                    intent.putExtra("condition", money1);
                    // Of the pickers, only the ticket picker also receives the merchant id.
                    intent.putExtra("merchant_id", sId);
                    startActivityForResult(intent, 102);
                    break;
                case 4:
                    for(int i=0;i<merchants.size();i++){
                        if(sId.equals(merchants.get(i).merchant_id)){
                            merchants.get(i).remark =   (String) msg.obj;
                        }
                    }
                    break;
                case 5:
                    llQue.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    chooseTime();
                    break;
                case 7:
                    // shipFee comes from getFee, which runs only once an address is known, so with
                    // no address this case only shows a toast.
                    if (shipFee == null) {
                        showToast("暂无运费信息");
                        return;
                    }
                    ShipFeeDialog dialog = new ShipFeeDialog(OrderInfoAty.this, new ShipFeeDialog.MyClick() {
                        @Override
                        public void onRuleClick() {
                            Intent intent2 = new Intent(getApplicationContext(), WebAty.class);
                            intent2.putExtra("title", "计价规则");
                            intent2.putExtra("url", "http://www.shop-app.example/consumer/app/home/getFeeDesc");
                            startActivity(intent2);
                        }
                    }, shipFee, shipTime);
                    dialog.show();
                    break;
                case 8:
                    Intent intent3 = new Intent(getApplicationContext(), PostCardAty.class);
                    intent3.putExtra("from", 1);
                    startActivityForResult(intent3, 103);
                    break;
            }
        }
    };

    /**
     * Picker row for chooseTime: showDate is the label in the first column, and upDate is the
     * year-month-day text written into expect_arrive_time.
     */
    class MyDay implements IPickerViewData {
        public String showDate;
        public String upDate;

        public MyDay(String showDate, String upDate) {
            this.showDate = showDate;
            this.upDate = upDate;
        }

        @Override
        public String getPickerViewText() {
            return showDate;
        }
    }

    /**
     * Handles request code 1 (address), 101, 102 and 103 (PayRedBagAty, PayTicketAty, PostCardAty)
     * and 10001; data is read only when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            if (address != null) {
                tvHint.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                // Picker addresses fill the labels from _mobile, _address_str and _address, not
                // from the mobile and address_desc fields used for the default address.
                tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
                tvAddress.setText(address._address_str + address._address);
                getFee();
            }
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            RedBagModel.RedBag redBag = (RedBagModel.RedBag) data.getSerializableExtra("data");
            if (redBag != null) {
                // The red bag applies to the merchant named by sId. bonus_id is submitted with the
                // order, and red, parsed from the money text, joins the discount in setPrice.
                for(int i=0;i<merchants.size();i++){
                if( sId.equals(merchants.get(i).merchant_id)){
                    merchants.get(i).bonus_id = redBag.id;
                    merchants.get(i).red = Float.valueOf( redBag.money);
                }
                }
                setPrice();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("text", "-" + redBag.money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page receives the discount as the money text with a leading minus sign,
                // through setValue.
                String js = "javascript:setValue(" + jsStringLiteral(obj.toString()) + ")";
                MyLog.out("js = +js");
                webView.loadUrl(js);
            }
        }
        // Same flow as the red bag, writing coupon_id and ticket.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            TicketModel.Ticket ticket = (TicketModel.Ticket) data.getSerializableExtra("data");
            if (ticket != null) {

                for(int i=0;i<merchants.size();i++){
                    if( sId.equals(merchants.get(i).merchant_id)){
                        merchants.get(i).coupon_id = ticket.id;
                        merchants.get(i).ticket= Float.valueOf( ticket.money);
                    }
                }

                setPrice();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("text", "-" + ticket.money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String js = "javascript:setValue(" + jsStringLiteral(obj.toString()) + ")";
                MyLog.out("js = +js");
                webView.loadUrl(js);
            }
        }

        // A card stores postal_card_id and card. Its effect is capped at the merchant's fee, so
        // the page is sent min(card, fee). Example: card 10 and fee 6 send a minus sign followed
        // by double2Str of 6.
        if(requestCode == 103&& resultCode == RESULT_OK) {
            PostCardModel.PostCard postCard = (PostCardModel.PostCard) data.getSerializableExtra("data");
            if (postCard != null) {
                float reduce = 0;
                for (int i = 0; i < merchants.size(); i++) {
                    if (sId.equals(merchants.get(i).merchant_id)) {

                        merchants.get(i).postal_card_id = postCard.id;
                        merchants.get(i).card =  Float.valueOf(postCard.money);

                        reduce =  (merchants.get(i).card < merchants.get(i).fee ? merchants.get(i).card : merchants.get(i).fee);
                    }
                }

                setPrice();

                JSONObject obj = new JSONObject();
                try {
                    obj.put("text", "-" + StringUtil.double2Str(reduce));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String js = "javascript:setValue(" + jsStringLiteral(obj.toString()) + ")";
                MyLog.out("js = +js");
                webView.loadUrl(js);
            }
        }

        // Closes this screen whatever the result, passing RESULT_OK on to the caller only when the
        // child reported it.
        if(requestCode==10001){
            if(resultCode==RESULT_OK){
                setResult(RESULT_OK);
            }
            finish();
        }
    }
    /**
     * Builds a two-level time picker for the first merchant: pickup hours when expense_type is 2,
     * delivery hours otherwise. The first column has a today entry only when today slots exist,
     * and always a next-day entry; the second column lists that day's slots.
     */
    void chooseTime() {
        if(merchants==null||merchants.size()==0){
            showToast("获取消费时间失败");
            return;
        }
        OrderParams.OrderMerchant.Hours times;
        if(merchants.get(0).expense_type==2){
            times = merchants.get(0).self_lifting_time;
        }else times = merchants.get(0).expect_arrive_time_s;
        final List<MyDay> days = new ArrayList<>();
        final List<List<String>> hours = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DATE);
        // max is the length of the current month and decides whether tomorrow rolls into the next
        // month.
        final int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        if(times.today.size()>0){
            days.add(new MyDay("今日", year+"-"+month+"-"+day));
            List<String> mList = new ArrayList<>();
            mList.addAll(times.today);
            // When is_business is "2", the first slot for today is shown as an immediate-service
            // label. times.today still holds the real slot, and the selection handler uses it.
            if("2".equals(merchants.get(0).is_business)){
                mList.remove(0);
                mList.add(0,"立即服务");
            }

            hours.add(mList);
        }
        // On the last day of a month, tomorrow is the 1st of the next month: month % 12 + 1 turns
        // 12 into 1, and only then is the year bumped. Example: day 30 of 30-day month 4 gives
        // month 5, day 1; day 31 of month 12 gives month 1 of the next year. Month and day are not
        // zero-padded.
        if (max - day < 1) {
            if(month==12){
                year = year+1 ;
            }
            int m = month % 12 + 1;
            days.add(new MyDay("明日", year+"-"+m+"-1"));
            hours.add(times.other);
        } else {
            days.add(new MyDay("明日", year+"-"+month+"-"+(day + 1)));
            hours.add(times.other);
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                MyDay day = days.get(options1);
                //返回的分别是三个级别的选中位置
                String item;
                // Today's item is read from times.today rather than from the displayed list, so
                // the immediate-service row resolves to the actual first slot.
                if (options1 == 0&& times.today.size()>0) {
                    item = times.today.get(options2);
                } else {
                    item = hours.get(options1).get(options2);
                }
                if(merchants.size()>0){
                    // Stored as upDate, a space and the slot text; this is the time that commit
                    // submits.
                    merchants.get(0).expect_arrive_time = day.upDate+" "+item;
                }
                //开始传js
                JSONObject obj = new JSONObject();
                try {
                    String type = "立即送达";
                    if(merchants.get(0).expense_type==2) {
                        type = "立即提取";
                    }
                    // Only the first today row of an is_business "2" merchant shows the immediate
                    // label with the estimated slot; any other choice shows the day label and the
                    // slot.
                    if (options1 == 0 && options2 == 0&&times.today.size()>0&&"2".equals(merchants.get(0).is_business)) {
                        obj.put("text", type+"（预计:" + item + "）");
                    } else {
                        obj.put("text", day.showDate + "  " + item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String js = "javascript:setValue(" + jsStringLiteral(obj.toString()) + ")";
                MyLog.out("js = +js");
                webView.loadUrl(js);
                // shipTime follows the pick, so tvTime and a later fee dialog show the chosen
                // time.
                shipTime = day.showDate + " " + item;
                tvTime.setText("预计" + shipTime + "送达");
            }
        });
        setBaseProt(builder);
        builder.setTitleText("选择服务时间");
        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(days, hours);
        pickerView.show();
    }

    /**
     * Offers the methods allowed by shop_type: 1 delivery only, 2 pickup only, 3 both, and
     * anything else an empty list. The picked index maps to expense_type as index + 1, except for
     * shop_type 2, whose single row at index 0 must mean pickup (2). Example: shop_type 3 with the
     * second row gives 2, and shop_type 2 with its only row also gives 2.
     */
    void chooseType(final int shop_type) {
        final List<String> data = new ArrayList<>();
        if (shop_type == 1) {
            data.add("送货上门");
        } else if (shop_type == 2) {
            data.add("到店自提");
        }else if (shop_type == 3) {
            data.add("送货上门");
            data.add("到店自提");
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                for(int i=0;i<merchants.size();i++){
                    if( sId.equals(merchants.get(i).merchant_id)){
                        if(shop_type==2){
                            merchants.get(i).expense_type = 2;
                        }else   merchants.get(i).expense_type = (options1+1);
                    }
                }
                setPrice();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("text", data.get(options1));
                    // The page's setType receives the same number that was stored in expense_type.
                    obj.put("type", shop_type==2 ? 2 : options1+1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String js = "javascript:setType(" + jsStringLiteral(obj.toString()) + ")";
                MyLog.out("js =" + js);
                webView.loadUrl(js);
                }catch (Exception e){
                    MyLog.out("showBusTypeDialog dismiss = "+e);
                }
            }
        });

        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(data);
        pickerView.show();
    }

    /**
     * Shared styling for both pickers. Linkage makes the second column follow the first column's
     * selection, which chooseTime needs for per-day slots, and each picker opens at the first row.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xff333333)//标题文字颜色
                .setSubmitColor(0xff2e52e6)//确定按钮文字颜色
                .setCancelColor(0xff2e52e6)//取消按钮文字颜色
                .setTitleBgColor(0xfffafafa)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)
                .setTextColorCenter(0xff666666)//设置选中项文字颜色
                .setLinkage(true)
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true
                );//点击外部dismiss
    }
}
