/*
 * Screen that reads an "id" string from its launching Intent and offers two actions: closing
 * itself, or opening FindDetailAty with the same id. The layout must be set before
 * ButterKnife.inject, so that inject can find the views and attach the click handling that drives
 * onClick.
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

import com.cyriza.wanjia.user.R;

public class FindAddSuccessAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_find_success);
        ButterKnife.inject(this);
        // This is null if the launching Intent has no "id" extra, and it is then passed on as
        // null.
        id=getIntent().getStringExtra("id");
    }


    @OnClick({R.id.img_back, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_detail:
                Intent intent = new Intent(getApplicationContext()
                        , FindDetailAty.class);
                intent.putExtra("id",id);
                startActivity(intent);
                // Finishing after starting the detail screen takes this one off the back stack, so
                // Back from the detail screen skips it.
                finish();
                break;
        }
    }
}
