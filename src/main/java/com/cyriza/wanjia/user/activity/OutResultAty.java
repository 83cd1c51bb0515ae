/*
 * Shows a fixed result screen. onCreate sets the layout and binds its two views, and tapping the
 * back image only finishes the activity. The result text is bound but not changed here.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;

public class OutResultAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_result);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
