/*
 * Shows a single point-mall order. onCreate binds the views and reads the order passed as the
 * "order" extra. initView then copies the order's status, title, unit points, quantity, total
 * points, recipient name, phone and address into the text views. getDetail fills the same views
 * from a server response instead, reading them from the JSON "data" object when "status" is 1 and
 * otherwise showing the server's message. The back button finishes the activity.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.PointOrderModel;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PointOrderDetailAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_total)
    TextView tvTotal;

    PointOrderModel.PointOrder order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_order_detail);
        ButterKnife.inject(this);
        // With no extra the value is null and initView is skipped, so the views keep whatever the
        // layout gave them.
        order = (PointOrderModel.PointOrder) getIntent().getSerializableExtra("order");
        if (order != null)
            initView();
    }

    public void initView(){
        imgHead.setRectAdius(8.0F);
        tvStatus.setText(order.status);
        tvTitle.setText(order.title);
        // Points get the 分 suffix, e.g. one_integral 50 shows "50分". The count shows as "x2", and
        // the total as "合计：100分".
        tvPrice.setText(order.one_integral+"分");
        tvCount.setText("x"+order.number);
        tvTotal.setText("合计："+order.integral+"分");
        // Name and mobile share one line, separated by eight spaces.
        tvName.setText(order.address_param.name + "        " + order.address_param.mobile);
        tvAddress.setText(order.address_param.address);
    }

    /**
     * Posts the id and parses the reply with org.json. Any missing key makes getInt, getString or
     * getJSONObject throw JSONException, which is caught and printed. Views set before the failing
     * key keep their new text, and the rest are left unchanged.
     */
    void getDetail(String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("id", id);
        HttpHelper.postString(this, "http://www.shop-server.example/consumer/app/mall/getOrderDetail", map, "mall detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // Only status 1 fills the views; any other value shows the "message" field as
                    // a toast.
                    if (json.getInt("status") == 1) {
                        JSONObject data = json.getJSONObject("data");
                        tvStatus.setText(data.getString("status"));
                        tvTitle.setText(data.getString("title"));
                        // Here the unit price comes from "integral" and the total from "amount".
                        // In initView, by contrast, the total comes from the order's integral
                        // field.
                        tvPrice.setText(data.getString("integral")+"分");
                        tvCount.setText("x"+data.getString("number"));
                        tvTotal.setText("合计："+data.getString("amount")+"分");
                        JSONObject addressParam = data.getJSONObject("address_param");
                        tvName.setText(addressParam.getString("name") + "        " + addressParam.getString("mobile"));
                        tvAddress.setText(addressParam.getString("address"));
                    } else
                        showToast(json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // On a transport error the views keep their current text.
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
