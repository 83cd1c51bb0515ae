package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.PicGridAdapter;

import java.util.ArrayList;

/**
 * All pictures of a list in a grid. Extras "pics" and "index" as for PicActivity; the grid starts
 * at index and a tap opens PicActivity at the tapped picture.
 */
public class PicGridAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_grid);
        ((TextView) findViewById(R.id.tv_title)).setText("图片");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        if (pics == null) {
            pics = new ArrayList<>();
        }
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(new PicGridAdapter(this, pics));
        gridView.setSelection(getIntent().getIntExtra("index", 0));
    }
}
