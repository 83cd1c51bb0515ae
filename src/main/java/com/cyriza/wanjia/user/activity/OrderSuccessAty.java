/*
 * Shows a success message after an order and offers three ways out. The "from" intent extra is
 * read once in onCreate and kept in a field. It picks the message (1 for the exchange text,
 * anything else for the payment text) and also which order list the order text opens.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;

public class OrderSuccessAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_success)
    TextView tvSuccess;
    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.tv_home)
    TextView tvHome;
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.inject(this);
        from = getIntent().getIntExtra("from", 0);
        if (from == 1) {
            tvSuccess.setText("兑换成功！");
        } else {
            tvSuccess.setText("支付成功！");
        }
    }

    @OnClick({R.id.img_back, R.id.tv_order, R.id.tv_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_home:
                // MyApplication.clearAty runs before MainActivity is started; this path does not
                // call finish itself.
                MyApplication.clearAty();
                startActivity(new Intent(this, MainActivity.class));
                break;

            case R.id.tv_order:
                if (from == 1) {
                    startActivity(new Intent(this, PointOrderAty.class));
                } else {
                    Intent it = new Intent(this, OrderListAty.class);
                    it.putExtra("from", 1);
                    startActivity(it);
                }
                // RESULT_OK is set before finish so a caller that started this screen for a result
                // can react. The back image path finishes without setting it.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
