/*
 * Lets the user redeem points for one item: the item arrives as an intent extra, an address may
 * too, and the user's point balance is fetched from the server. Quantity changes from the list
 * adapter and the balance reply both lead into compileCount, which compares price times count with
 * the balance and shows either the total and buy bar or an error. Submitting needs an address and
 * enough points, then a confirm dialog, then a POST of item id, count and address id. Address
 * picking and the success screen both report back through onActivityResult.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.IntegralBuyAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.AddressInfo;
import com.cyriza.wanjia.user.model.IntegeralOrder;
import com.cyriza.wanjia.user.model.IntegralDetailModel;
import com.cyriza.wanjia.user.model.UserInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralBuyAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.tv_error)
    TextView tvError;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.ll_buy)
    LinearLayout llBuy;
    IntegralBuyAdapter adapter;
    AddressInfo.Address address;

    IntegralDetailModel.IntegralDetail data;

    /**
     * Point balance from the server; it stays 0 until getInfo succeeds, so before that any
     * positive total counts as too much.
     */
    int remain;
    int total;
    /**
     * Quantity starts at 1 to match the single order row built in onCreate.
     */
    int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_buy);
        ButterKnife.inject(this);

        // The address is optional here; without it the hint row shows and the address row hides.
        address = (AddressInfo.Address) getIntent().getSerializableExtra("address");
        if (address != null) {
            tvHint.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);

            // A gender of "1" picks one title, and any other value, null included, picks the
            // other.
            tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
            tvAddress.setText(address._address_str + address._address + "");
        } else {
            tvHint.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        }

        data = (IntegralDetailModel.IntegralDetail) getIntent().getSerializableExtra("bean");
        // Without the item nothing can be priced, so the screen closes before the adapter or the
        // network call is set up.
        if (data == null) {
            showToast("积分商品信息异常");
            finish();
            return;
        }

        // The list always holds exactly one row, for this item with quantity 1.
        List<IntegeralOrder> orders = new ArrayList<IntegeralOrder>();
        IntegeralOrder order = new IntegeralOrder();
        order.number = 1;
        order.title = data.title;
        order.integral = data.integral;
        order.imgurl = data.imgurl;
        orders.add(order);
        // Both callbacks do the same thing: store the adapter's new count and recompute; tvCount
        // and id are not used here.
        adapter = new IntegralBuyAdapter(this, orders, new IntegralBuyAdapter.MyClick() {
            @Override
            public void onAddClick(int count, TextView tvCount, String id) {
                IntegralBuyAty.this.count = count;
                compileCount();
            }

            @Override
            public void onMinClick(int count, TextView tvCount, String id) {
                IntegralBuyAty.this.count = count;
                compileCount();
            }
        });
        listView.setAdapter(adapter);


        // getInfo runs after data is set, because its success path calls compileCount, which reads
        // data.integral.
        getInfo();
    }

    @OnClick({R.id.img_back, R.id.ll_hint, R.id.img_arrow, R.id.ll_address, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_hint:
            // Three ids fall through to the same address picker; request code 1 is the one matched
            // in onActivityResult.
            case R.id.img_arrow:
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressAty.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_commit:
                if (address == null) {
                    showToast("请选择我的地址");
                    return;
                }
                // The total is recomputed here instead of trusted from compileCount: integral 50
                // and count 3 give 150, refused if remain is 120.
                total = data.integral * count;
                if (total > remain) {
                    showToast("积分不足");
                    return;
                }

                new HintDialog("温馨提醒", "确定使用" + total + "积分兑换？", this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        commit();
                    }
                }).show();
                break;
        }
    }

    /**
     * Expects address and data to be non-null, which onClick checks before showing the dialog.
     */
    public void commit() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", data.id);
        params.put("number", String.valueOf(count));
        params.put("address_id", address.id);

        HttpHelper.postString(this, "http://www.pointshop.example/consumer/app/mall/order", params, "but mall", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String msg) {
                disLoadingDialog();
                // The success screen opens only when checkJsonFormat accepts the reply; otherwise
                // the loading dialog is just dismissed.
                if (MyJsonUtil.checkJsonFormat(msg, getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                    intent.putExtra("from", 1);
                    // Request code 10001 is what makes onActivityResult close this screen once the
                    // success screen returns.
                    startActivityForResult(intent, 10001);
                }
            }

            @Override
            public void onError(String msg) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    public void getInfo() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString("http://www.pointshop.example/consumer/app/user/getInfo", params, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String msg) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(msg, getApplicationContext())) {
                    UserInfo info = new Gson().fromJson(msg, UserInfo.class);
                    UserInfo.User user = info.data;
                    // The fresh balance is kept both in shared preferences and in remain, then the
                    // total is rechecked against it.
                    MySharedPrefrenceUtil.setIntegeral(getApplicationContext(), user.integral);
                    remain = user.integral;
                    compileCount();
                }

            }

            @Override
            public void onError(String msg) {
                disLoadingDialog();
                showToast("网络异常 获取积分信息失败");
            }
        });
    }

    /**
     * Example: integral 50, count 2, remain 80 gives total 100 above 80, so the error shows and
     * the buy bar hides while tvTotal keeps its old text.
     */
    public void compileCount() {
        total = data.integral * count;
        if (total > remain) {
            tvError.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);
        } else {
            tvTotal.setText(total + "");
            tvError.setVisibility(View.GONE);
            llBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            // A picker result with no address leaves the previous address and its views unchanged.
            if (address != null) {
                tvHint.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);

                tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
                tvAddress.setText(address._address_str + address._address + "");
            }
        }
        // After the success screen this screen always finishes; RESULT_OK is passed on only if the
        // success screen returned it.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
