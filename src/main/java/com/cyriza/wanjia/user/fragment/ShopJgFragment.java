/*
 * Shows a shop's MerchantInfo.Supervise entries in a ListView and swaps in a placeholder panel
 * with an image and a message when the list is empty. Data may arrive before or after the view
 * exists: setData always stores the list but touches views only when listView is bound.
 * onCreateView binds the views and then calls initView, which replays the stored list through
 * setData. onDestroyView resets the bindings, so later setData calls only store the list until the
 * view is created again.
 */
package com.cyriza.wanjia.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.ShopSuperAdapter;
import com.cyriza.wanjia.user.model.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopJgFragment extends Fragment {

    @InjectView(R.id.img_gs_left)
    ImageView imgGsLeft;
    @InjectView(R.id.img_gs_right)
    ImageView imgGsRight;
    @InjectView(R.id.tv_gs_part)
    TextView tvGsPart;
    @InjectView(R.id.tv_gs_name)
    TextView tvGsName;
    @InjectView(R.id.tv_gs_mobile)
    TextView tvGsMobile;
    @InjectView(R.id.img_food_left)
    ImageView imgFoodLeft;
    @InjectView(R.id.img_food_right)
    ImageView imgFoodRight;
    @InjectView(R.id.tv_food_part)
    TextView tvFoodPart;
    @InjectView(R.id.tv_food_name)
    TextView tvFoodName;
    @InjectView(R.id.tv_food_mobile)
    TextView tvFoodMobile;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Starts empty rather than null so that initView's setData call can take size() before any
     * data has arrived.
     */
    public List<MerchantInfo.Supervise> list = new ArrayList<>();
    ShopSuperAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_jg, null);
        // Binding has to come before initView, which uses imgNoData, tvNoData and listView.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    /**
     * A null listView means the view is not bound yet, or was reset, and then only the list is
     * kept. Otherwise a new adapter is built on each call, and the size picks which panel shows:
     * an empty list hides the list and shows the placeholder, while one entry shows the list and
     * hides the placeholder.
     */
    public void setData(List<MerchantInfo.Supervise> list) {
        this.list = list;
        if (listView != null){
            adapter = new ShopSuperAdapter(getActivity(), this.list);
            listView.setAdapter(adapter);
            if (this.list.size() > 0){
                listView.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }else {
                ll_no_data.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    public void initView() {
        // The placeholder image and text are set only here; setData only switches visibility.
        imgNoData.setImageResource(R.mipmap.img_jg_no);
        tvNoData.setText("该店铺暂无监管信息！");
        setData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once these fields are null, setData skips all view work until onCreateView binds them
        // again.
        ButterKnife.reset(this);
    }

    /**
     * Receives clicks from both mobile views through the listeners inject installs, and the view
     * id picks the branch.
     */
    @OnClick({R.id.tv_gs_mobile, R.id.tv_food_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gs_mobile:
                break;
            case R.id.tv_food_mobile:
                break;
        }
    }
}
