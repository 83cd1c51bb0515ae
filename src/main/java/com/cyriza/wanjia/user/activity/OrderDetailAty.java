/*
 * Shows one order's details and the actions allowed on it. onCreate reads the order id and an
 * optional message id from the launching Intent, binds views, and calls getDetail. getDetail posts
 * to the server and, on a parsable reply, stores the result in detail and calls setView. setView
 * redraws the status-dependent parts from detail: the buttons and their listeners per delivery
 * mode and status, the totals, address, pickup code, shortage notes, courier panel and countdown
 * timers. Actions either open other activities, whose results trigger another getDetail through
 * onActivityResult, or call dealOrder, which posts a cancel, delete or push request and then
 * reloads or closes the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.OrderDetailAdapter;
import com.cyriza.wanjia.user.adapter.OrderMonetAdapter;
import com.cyriza.wanjia.user.adapter.OutStockAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.dialog.MapPop;
import com.cyriza.wanjia.user.model.OrderDetailModel;
import com.cyriza.wanjia.user.model.OrderParams;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONArray;

// 订单详情
public class OrderDetailAty extends BaseActivity {

    /**
     * View fields filled by the generated injector in ButterKnife.inject; each id here must exist
     * in activity_order_detail or injection fails.
     */
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_merchant)
    TextView tvMerchant;
    @InjectView(R.id.img_mark)
    ImageView imgMark;
    @InjectView(R.id.img_head)
    RoundImageView imgHead;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.btn_delete)
    TextView btnDelete;
    @InjectView(R.id.img_arrow)
    ImageView imgArrow;
    @InjectView(R.id.ll_shop_click)
    LinearLayout llShopClick;
    @InjectView(R.id.img_code)
    ImageView imgCode;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.ll_shop_content)
    LinearLayout llShopContent;
    @InjectView(R.id.ll_shop_order)
    LinearLayout llShopOrder;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.list_money)
    ListViewForScrollView listMoney;
    @InjectView(R.id.tv_fee)
    TextView tvFee;
    @InjectView(R.id.ll_fee)
    LinearLayout llFee;
    @InjectView(R.id.tv_red)
    TextView tvRed;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_address)
    TextView tvUserAddress;
    @InjectView(R.id.tv_send)
    TextView tvSend;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.tv_order_code)
    TextView tvOrderCode;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.tv_pay_type)
    TextView tvPayType;
    @InjectView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @InjectView(R.id.tv_merchant_bottom)
    TextView tvMerchantBottom;
    @InjectView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.img_call)
    ImageView imgCall;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.ll_stock)
    LinearLayout llStock;
    @InjectView(R.id.ll_remark)
    LinearLayout llRemark;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.tv_stock)
    TextView tvStock;
    @InjectView(R.id.tv_remain)
    TextView tvRemain;
    @InjectView(R.id.ll_pay)
    LinearLayout llPay;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.ll_remain)
    LinearLayout ll_remain;
    @InjectView(R.id.tv_cut_remain)
    TextView tv_cut_remain;

    /**
     * Courier-related views; setView hides them all first and shows them only for delivery orders,
     * depending on shipping type and status.
     */
    @InjectView(R.id.ll_diliverly)
    LinearLayout llDiliverly;
    @InjectView(R.id.ll_diliverlying)
    LinearLayout llDiliverlying;
    @InjectView(R.id.btn_diliver_mobile)
    TextView btn_diliver_mobile;
    @InjectView(R.id.btn_diliver_map)
    TextView btn_diliver_map;
    @InjectView(R.id.tv_diliver_name)
    TextView tv_diliver_name;
    @InjectView(R.id.tv_diliver_mobile)
    TextView tv_diliver_mobile;
    @InjectView(R.id.img_diliver_head)
    CircleImagView img_diliver_head;
    @InjectView(R.id.tv_ready)
    TextView tvReady;
    @InjectView(R.id.ll_que)
    LinearLayout llQue;
    @InjectView(R.id.ll_draw)
    LinearLayout ll_draw;
    @InjectView(R.id.tv_draw_time)
    TextView tv_draw_time;
    @InjectView(R.id.tv_change)
    TextView tvChange;
    @InjectView(R.id.list_reasons)
    ListView listReasons;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;


    /**
     * The last loaded order, replaced on each successful getDetail; it stays null until the first
     * reply, which is why onClick checks it.
     */
    OrderDetailModel.OrderDetail detail;
    /**
     * Order id from the Intent; reused for every reload and every dealOrder call.
     */
    String id;
    /**
     * Optional id passed along with the detail request only when non-empty.
     */
    String message_id;
    /**
     * Whether the shop section is expanded; starts false and flips on each tap of llShopClick.
     */
    boolean showShop;

    /**
     * Layout, injection and Intent reading must come before getDetail, because the request
     * callbacks touch the injected views and use id and message_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.inject(this);

        id = getIntent().getStringExtra("id");
        message_id = getIntent().getStringExtra("message_id");

        // The header starts fully transparent and fades in as the page scrolls.
        rlTop.getBackground().setAlpha(0);
        scrollView.setOnMyTouchListener(new PullableScrollview.MyOnTouchLisener() {
            @Override
            public void onMyTouchLisener(int scrollY) {
                // Alpha is scrollY scaled over the first 200 pixels and capped at 1. For example,
                // scrollY 100 gives 0.5 and alpha 127, while scrollY 300 gives 1.5, capped to 1,
                // so alpha is 255.
                float per = scrollY / 200f;
                if (per >= 1.0f) {
                    per = 1f;
                }
                int alp = (int) (per * 255);
                rlTop.getBackground().setAlpha(alp);
            }
        });

        // First load; later reloads come from the refresh button, timers, dealOrder and
        // onActivityResult.
        getDetail(id);

    }


    /**
     * Posts the order id to the detail endpoint and shows a loading dialog until either callback
     * closes it. On success the error panel is hidden and the content shown before parsing. A
     * reply that fails checkJsonFormat leaves the previous detail and views as they were. On error
     * the content is swapped for the network-error panel, whose refresh button calls this again.
     */
    void getDetail(String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("order_id", id);
        // The message id key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(message_id)) {
            map.put("message_id", message_id);
        }
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/product/getOrderDetail", map, "order detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // Gson maps the whole reply onto OrderDetailModel; only its data part is kept.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    OrderDetailModel model = new Gson().fromJson(result, OrderDetailModel.class);
                    detail = model.data;
                    // A reply with no data keeps the screen from being redrawn, but detail is
                    // still overwritten with null, so the null checks in onClick then apply.
                    if (detail != null) {
                        setView();
                    }

                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Rebuilt on every setView call, so the goods list always reflects the latest detail.
     */
    OrderDetailAdapter adapter;
    /**
     * Kept in a field so setView can cancel the previous payment countdown and onDestroy can stop
     * it.
     */
    CountDownTimer payTimer;

    /**
     * Redraws the screen from detail and may run many times, once per successful getDetail. It
     * therefore first hides the action buttons, pay row and push row, then shows only what the
     * current expense_type and status allow, replacing their click listeners each time. It reads
     * detail.delivery, detail.param, detail.order and detail.shortage_handing without null checks,
     * so the server reply must include them.
     */
    void setView() {
        adapter = new OrderDetailAdapter(OrderDetailAty.this, detail.list);
        // The goods adapter's after-sale flag is on for statuses 2, 3 and 4, and its comment flag
        // only for status 4.
        if (detail.status == 2 || detail.status == 3 || detail.status == 4) {
            adapter.setShowAfter(true);
        }
        if (detail.status == 4) {
            adapter.setShowComment(true);
        }
        // The adapter is given a click callback whose two handlers take no action.
        adapter.setClcik(new OrderDetailAdapter.MyClcik() {
            @Override
            public void onAfter(OrderDetailModel.Goods goods) {

            }

            @Override
            public void onComment(OrderDetailModel.Goods goods) {

            }
        });
        listView.setAdapter(adapter);
        tvMerchant.setText(detail.shop_name);
        ImageLoader.getInstance().displayImage(detail.shop_icon, imgHead, MyApplication.getOptions());
        tvStatus.setText(detail.status_desc);

        // Reset before the status switch so buttons from an earlier status do not linger after a
        // reload.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        llPay.setVisibility(View.GONE);
        ll_remain.setVisibility(View.GONE);

        // expense_type 1 is the delivery branch as marked; any other value falls into the pickup
        // branch below, which shows the pickup section instead of address and fee.
        if (detail.expense_type == 1) {
            // 送货
            imgMark.setImageResource(R.mipmap.ic_order_send);
            llAddress.setVisibility(View.VISIBLE);
            llFee.setVisibility(View.VISIBLE);
            llShopOrder.setVisibility(View.GONE);
            ll_draw.setVisibility(View.GONE);

            // Statuses not listed leave all the buttons hidden.
            switch (detail.status) {
                case 1:
                    // 待付款
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认取消订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    // Type 1 is the cancel request; on success dealOrder closes
                                    // this screen.
                                    dealOrder(1, id);
                                }
                            }).show();
                        }
                    });
                    // The pay row starts PayAty with the order code wrapped in a one-element JSON
                    // array string, for example a code X becomes ["X"]. Request code 1 means the
                    // return runs onActivityResult, which reloads the order.
                    llPay.setVisibility(View.VISIBLE);
                    llPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), PayAty.class);
                            JSONArray array = new JSONArray();
                            array.put(detail.code);
                            intent.putExtra("code", array.toString());
                            startActivityForResult(intent, 1);
                        }
                    });
                    break;
                case 2:
                    // 待配送 push
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认取消订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(1, id);
                                }
                            }).show();
                        }
                    });
                    // The push row sends a type 4 request, after which dealOrder reloads instead
                    // of closing.
                    ll_remain.setVisibility(View.VISIBLE);
                    ll_remain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealOrder(4, id);
                        }
                    });
                    break;
                case 3:
                    // 配送中
                    btnLeft.setVisibility(View.VISIBLE);
                    // Opens the tracking screen with this order's id; it is started without a
                    // result, so coming back does not reload.
                    btnLeft.setText("查看物流");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), LogisAty.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("确认收货");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });
                    break;
                // Completed orders offer after-sale and review, both returning through
                // onActivityResult to reload.
                case 4:
                    // 已完成
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("申请售后");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), AfterCommitAty.class);
                            intent.putExtra("order_id", detail.id);
                            // The after-sale screen receives the order id, paid amount, order code
                            // and order time from detail.
                            intent.putExtra("price", detail.param.reality_amount);
                            intent.putExtra("order_code", detail.code);
                            intent.putExtra("order_time", detail.order.addtime);
                            startActivityForResult(intent, 1);
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("评价订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), AddCommentAty.class);
                            intent.putExtra("order_id", detail.id);
                            startActivityForResult(intent, 1);
                        }
                    });

                    // The after-sale button stays visible only when after_sale is 1 or 4; any
                    // other value hides it again after the button was set up above.
                    if (detail.after_sale == 1 || detail.after_sale == 4) {
                        btnLeft.setVisibility(View.VISIBLE);
                    } else {
                        btnLeft.setVisibility(View.GONE);
                    }
                    break;
                // A cancelled order can be deleted, type 2, which closes the screen on success, or
                // reordered from the merchant's shop page.
                case 5:
                    // 已取消
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("再来一单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                            intent.putExtra("id", detail.merchant_id);
                            startActivity(intent);
                        }
                    });
                    break;
                // Statuses 6 and 7 show only a delete button on the right, with the same
                // confirm-then-delete flow.
                case 6:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
                case 7:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
            }
        } else {
            // 自提
            imgMark.setImageResource(R.mipmap.ic_order_shop);
            llAddress.setVisibility(View.GONE);
            llFee.setVisibility(View.GONE);
            ll_draw.setVisibility(View.VISIBLE);
            tv_draw_time.setText(detail.delivery.arrivetime);

            // In pickup mode, statuses 2 to 5 reveal the shop order section that the delivery
            // branch hides.
            switch (detail.status) {
                case 1:
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认取消订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(1, id);
                                }
                            }).show();
                        }
                    });
                    llPay.setVisibility(View.VISIBLE);
                    llPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), PayAty.class);
                            JSONArray array = new JSONArray();
                            array.put(detail.code);
                            intent.putExtra("code", array.toString());
                            startActivityForResult(intent, 1);
                        }
                    });
                    break;
                case 2:
                    // 待配送
                    llShopOrder.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // 可取货
                    llShopOrder.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // 已完成
                    llShopOrder.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("申请售后");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), AfterCommitAty.class);
                            intent.putExtra("order_id", detail.id);
                            intent.putExtra("price", detail.param.reality_amount);
                            intent.putExtra("order_code", detail.code);
                            intent.putExtra("order_time", detail.order.addtime);
                            startActivityForResult(intent, 1);
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("评价订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), AddCommentAty.class);
                            intent.putExtra("order_id", detail.id);
                            startActivityForResult(intent, 1);
                        }
                    });
                    if (detail.after_sale == 1 || detail.after_sale == 4) {
                        btnLeft.setVisibility(View.VISIBLE);
                    } else {
                        btnLeft.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    llShopOrder.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("再来一单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                            intent.putExtra("id", detail.merchant_id);
                            startActivity(intent);
                        }
                    });
                    break;
                case 6:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
                case 7:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
            }
        }

        // An empty fee string, null included, is shown as ￥0.
        if (TextUtils.isEmpty(detail.shipping_fee)) {
            tvFee.setText("￥0");
        } else {
            tvFee.setText("￥" + detail.shipping_fee);
        }
        // The discount list is only given an adapter when there are entries; otherwise the list
        // keeps whatever it had before.
        if (detail.param.active != null && detail.param.active.size() > 0) {
            OrderMonetAdapter moneyAdapter = new OrderMonetAdapter(this, detail.param.active);
            listMoney.setAdapter(moneyAdapter);
        }

        // A changed price shows the adjusted amount as the total and the original in brackets. For
        // example, change_amount "12.5" shows the total as 12.5 with total_amount in the bracket,
        // while "0" falls to the plain total. Float.valueOf throws on null or malformed text, and
        // the catch then shows the plain total as well.
        try {
            if (Float.valueOf(detail.change_amount) > 0) {
                tvChange.setVisibility(View.VISIBLE);
                tvChange.setText("（调价前：￥" + detail.total_amount + "）");
                tvTotal.setText("总计：￥" + detail.change_amount);
            } else {
                tvChange.setVisibility(View.GONE);
                tvTotal.setText("总计：￥" + detail.total_amount);
            }
        } catch (Exception e) {
            tvChange.setVisibility(View.GONE);
            tvTotal.setText("总计：￥" + detail.total_amount);
        }

        // The paid amount and its hint appear only for statuses 2 to 5, formatted by
        // StringUtil.double2Str.
        if (detail.status == 2 || detail.status == 3 || detail.status == 4 || detail.status == 5) {
            tvPay.setText("￥" + StringUtil.double2Str(detail.param.reality_amount));
            tvPay.setVisibility(View.VISIBLE);
            tvPayHint.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
            tvPayHint.setVisibility(View.GONE);
        }

        // Contact name, gender and mobile are joined with fixed runs of spaces on one line.
        tvUserName.setText(detail.delivery.contacts + "  " + detail.delivery.gender + "    " + detail.delivery.mobile);
        tvUserAddress.setText(detail.delivery.address);
        tvSend.setText(detail.delivery.delivery_service);

        tvOrderCode.setText(detail.order.code);
        tvOrderTime.setText(detail.order.addtime);
        tvPayType.setText(detail.order.pay_type);
        tvArriveTime.setText(detail.delivery.arrivetime);
        tvCode.setText(detail.verification_code);
        // The pickup code is shown both as text and as an image loaded from the bar-code URL.
        ImageLoader.getInstance().displayImage(detail.verification_bar_code, imgCode);

        tvMerchantAddress.setText(detail.shop_address);
        tvMerchantBottom.setText(detail.shop_name);

        // The remark row appears only when the order has a remark.
        if (!TextUtils.isEmpty(detail.remark)) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(detail.remark);
        } else {
            llRemark.setVisibility(View.GONE);
        }

        // The shortage section is hidden only when both its remark and value are empty. Otherwise
        // the remark fills the edit box and the reasons list gets a new adapter whose check
        // callback takes no action.
        if (TextUtils.isEmpty(detail.shortage_handing.remark) && TextUtils.isEmpty(detail.shortage_handing.value)) {
            llStock.setVisibility(View.GONE);
        } else {
            llStock.setVisibility(View.VISIBLE);
            edtRemark.setText(detail.shortage_handing.remark);
            OutStockAdapter stockAdapter = new OutStockAdapter(detail.shortage_handing.list, OrderDetailAty.this, new OutStockAdapter.MyClick() {
                @Override
                public void onCheck(OrderParams.OrderMerchant.Reason orderGoods) {

                }
            });
            listReasons.setAdapter(stockAdapter);
        }

        // Clears the countdown text and stops any running payment timer first, so a reload does
        // not leave two timers writing to tvCut.
        tvRemain.setVisibility(View.GONE);
        tvCut.setText("");
        if (payTimer != null) {
            payTimer.cancel();
        }
        if (detail.status == 1) {
            tvRemain.setVisibility(View.VISIBLE);
            tvRemain.setText("逾期未支付，订单将自动取消");
            // Counts down time_expire seconds in one-second ticks. For example, 125000 ms left
            // gives rest 125, min 2, second 5, shown as 2分5秒; under a minute only the seconds are
            // shown.
            payTimer = new CountDownTimer(detail.time_expire * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // A tick with less than a full second left writes nothing, leaving the last
                    // shown value until onFinish.
                    if (millisUntilFinished >= 1000) {
                        int rest = (int) (millisUntilFinished / 1000);
                        int min = rest / 60;
                        int second = rest % 60;
                        String left;
                        if (min > 0) {
                            left = min + "分" + second + "秒";
                        } else {
                            left = second + "秒";
                        }
                        tvCut.setText("(还剩" + left + ")");
                    }
                }

                @Override
                public void onFinish() {
                    // When the payment window ends the order is reloaded, so the screen shows
                    // whatever status the server now returns.
                    getDetail(id);
                    tvCut.setText("");
                }
            }.start();
        }

        // For status 2 a second timer counts down expect_take_time seconds into tv_cut_remain,
        // using the same minute and second split. It only starts when that time is positive, and
        // it is not kept in a field, so it is not cancelled on reload or destroy.
        tv_cut_remain.setText("");
        if (detail.status == 2) {
            tvRemain.setVisibility(View.VISIBLE);
            tvRemain.setText("亲，商家将在约定时间内为您服务到家");
            if (detail.expect_take_time > 0) {
                new CountDownTimer(detail.expect_take_time * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (millisUntilFinished >= 1000) {
                            int rest = (int) (millisUntilFinished / 1000);
                            int min = rest / 60;
                            int second = rest % 60;
                            String left;
                            if (min > 0) {
                                left = min + "分" + second + "秒";
                            } else {
                                left = second + "秒";
                            }
                            tv_cut_remain.setText("(还剩" + left + ")");
                        } else {
                            getDetail(id);
                        }
                    }

                    @Override
                    public void onFinish() {
                        tv_cut_remain.setText("");
                        getDetail(id);
                    }
                }.start();
            }
        }

        // The courier views are hidden first so that only the current status decides what is
        // shown.
        llDiliverly.setVisibility(View.GONE);
        llDiliverlying.setVisibility(View.GONE);
        tvReady.setVisibility(View.GONE);
        btn_diliver_mobile.setVisibility(View.GONE);
        btn_diliver_map.setVisibility(View.GONE);
        if (detail.expense_type == 1) {
            llDiliverly.setVisibility(View.VISIBLE);
            if (detail.status == 2) {
                tvReady.setVisibility(View.VISIBLE);
            }
            // shipping_type 1 gets one service label and its courier panel stays hidden. Any other
            // value gets the other label, and the courier details are shown when a courier name is
            // present.
            if (detail.shipping_type == 1) {
                tvSend.setText("商家专服");
            } else {
                tvSend.setText("星禾专服");
                // While delivering, with a named courier, the panel shows photo, name, phone and
                // both the call and map buttons.
                if (detail.status == 3 && detail.delivery != null && !TextUtils.isEmpty(detail.delivery.delivery_name)) {
                    llDiliverlying.setVisibility(View.VISIBLE);
                    Glide.with(this).load(detail.delivery.delivery_portrait).into(img_diliver_head);
                    tv_diliver_name.setText(detail.delivery.delivery_name);
                    tv_diliver_mobile.setText(detail.delivery.delivery_mobile);
                    btn_diliver_mobile.setVisibility(View.VISIBLE);
                    btn_diliver_map.setVisibility(View.VISIBLE);
                }

                // For statuses 4 and 5 the panel is shown even without a courier name, but the
                // call button appears only when a name exists, and the map button is hidden.
                if (detail.status == 4 || detail.status == 5) {
                    llDiliverlying.setVisibility(View.VISIBLE);
                    if (detail.delivery != null && !TextUtils.isEmpty(detail.delivery.delivery_name)) {
                        Glide.with(this).load(detail.delivery.delivery_portrait).into(img_diliver_head);
                        tv_diliver_name.setText(detail.delivery.delivery_name);
                        tv_diliver_mobile.setText(detail.delivery.delivery_mobile);
                        btn_diliver_mobile.setVisibility(View.VISIBLE);
                        btn_diliver_map.setVisibility(View.GONE);
                    }
                }

                // The call button reads detail at click time, so it dials the courier from the
                // most recent load.
                btn_diliver_mobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(detail.delivery.delivery_mobile)) {
                            new CallDialog(OrderDetailAty.this, detail.delivery.delivery_mobile, 1).show();
                        } else {
                            showToast("专服员电话为空");
                        }
                    }
                });
                // The map screen gets the order id and is started without a result, so returning
                // does not reload.
                btn_diliver_map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), DiliverlyMapAty.class);
                        intent.putExtra("order_id", detail.id);
                        startActivity(intent);
                    }
                });

            }

        }


    }

    /**
     * Sends one order action chosen by type: 1 cancel, 2 delete, 3 receive, 4 push, each with its
     * own endpoint. Only these four types pick an endpoint; callers in this class pass 1, 2 and 4.
     * The server reply is checked with a toast-showing check. On success, types 3 and 4 reload the
     * order, and the others close the screen since the order is cancelled or removed. A network
     * error only shows a toast and leaves the screen as it was.
     */
    void dealOrder(int type, String order_id) {
        showLoadingDialog();
        String url = "";
        switch (type) {
            case 1:
                // 取消
                url = "https://www.shop.example/consumer/app/product/orderCancel";
                break;
            case 2:
                // 删除
                url = "https://www.shop.example/consumer/app/product/orderRemove";
                break;
            case 3:
                // 收货
                url = "https://www.shop.example/consumer/app/product/orderReceive";
                break;
            case 4:
                // 催单
                url = "https://www.shop.example/consumer/app/product/push";
                break;
        }
        HashMap<String, String> map = getHashMap();
        map.put("order_id", order_id);
        HttpHelper.postString(this, url, map, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // type is read inside the callback, so it must stay effectively final in this
                    // method.
                    if (type == 3 || type == 4) {
                        getDetail(id);
                    } else {
                        finish();
                    }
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
     * One handler for all the views bound for clicks; it branches on view id. Actions that need
     * order data return early with a toast when detail has not loaded yet.
     */
    @OnClick({R.id.tv_refresh, R.id.img_back, R.id.img_head, R.id.ll_shop_click, R.id.tv_stock, R.id.tv_sure, R.id.img_daohang, R.id.img_call, R.id.img_shop, R.id.ll_shop, R.id.ll_que})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_daohang:
                if (detail == null) {
                    showToast("商家信息异常");
                    return;
                }
                if (detail != null && !TextUtils.isEmpty(detail.latitude) && !TextUtils.isEmpty(detail.longitude)) {
                    // The stored coordinates are strings parsed with Double.valueOf; text that is
                    // not a number throws here. The map popup is anchored at the bottom of the
                    // window.
                    new MapPop(this, new LatLng(Double.valueOf(detail.latitude), Double.valueOf(detail.longitude)), detail.shop_address).showAtLocation(imgDaohang, Gravity.BOTTOM, 0, 0);
                } else {
                    showToast("商家定位为空");
                }
                break;
            case R.id.img_call:
                if (detail == null) {
                    showToast("商家信息异常");
                    return;
                }
                if (!TextUtils.isEmpty(detail.merchant_mobile)) {
                    // Calls the merchant number; the courier button in setView uses the same
                    // dialog with a different third argument.
                    new CallDialog(this, detail.merchant_mobile, 101).show();
                } else {
                    showToast("商家电话为空");
                }
                break;
            case R.id.tv_refresh:
                getDetail(id);
                break;
            case R.id.img_head:
            case R.id.img_shop:
            case R.id.ll_shop:
                // The shop icon, shop image and shop row all open the merchant page, and do
                // nothing until detail is loaded.
                if (detail != null) {
                    Intent intent = new Intent(this, ShopDetailAty.class);
                    intent.putExtra("id", detail.merchant_id);
                    startActivity(intent);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_shop_click:
                // Each tap flips showShop and sets both the section visibility and the arrow icon
                // to match, so the three stay in step.
                if (!showShop) {
                    showShop = true;
                    llShopContent.setVisibility(View.VISIBLE);
                    imgArrow.setImageResource(R.mipmap.ic_arrow_suggest);
                } else {
                    showShop = false;
                    llShopContent.setVisibility(View.GONE);
                    imgArrow.setImageResource(R.mipmap.ic_arrow_right);
                }
                break;
            // tv_stock opens the llQue panel; tv_sure and the panel's own click do not share a
            // branch, so a tap on llQue reaches no case here.
            case R.id.tv_stock:
                llQue.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                llQue.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Any returning activity causes a reload, whatever its request code or result, so the screen
     * reflects payment, after-sale or review changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDetail(id);
    }

    @Override
    protected void onDestroy() {
        // Stops the payment countdown so its onFinish cannot reload after the activity is gone.
        if (payTimer != null) {
            payTimer.cancel();
        }
        super.onDestroy();
    }
}
