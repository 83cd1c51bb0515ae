/*
 * Displays a merchant profile: business time, phone number, two service badges, a license
 * thumbnail and a grid of shop photos. A profile can be handed over through setData before or
 * after the view exists. setData always stores it but fills the views only when they are bound,
 * and initView reapplies any stored profile once the grid adapter is ready. Tapping the license
 * thumbnail opens PicActivity with one picture.
 */
package com.cyriza.wanjia.user.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.PicActivity;
import com.cyriza.wanjia.user.adapter.ShopGridAdapter;
import com.cyriza.wanjia.user.model.MerchantInfo;
import com.cyriza.wanjia.user.view.GridViewForScrollView;

import java.util.ArrayList;

public class ShopDesFragment extends Fragment{
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.img_shop)
    ImageView imgShop;
    @InjectView(R.id.img_send)
    ImageView imgSend;
    @InjectView(R.id.img_zz)
    ImageView imgZz;
    @InjectView(R.id.grid_view)
    GridViewForScrollView gridView;
    @InjectView(R.id.tv_hint)
    TextView tvHint;

    MerchantInfo.Profile profile;
    ShopGridAdapter shopAdapter;
    ArrayList<String> shopLis;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_des, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so setData calls after this point only store the profile.
        ButterKnife.reset(this);

    }

    /**
     * Whenever tvTime is non-null, shopLis and shopAdapter already exist, because onCreateView
     * runs initView right after injection.
     */
    public void setData(MerchantInfo.Profile profile){
        this.profile = profile;
        // views are only bound once the fragment's view exists; initView applies the stored profile later
        if (tvTime!=null) {
            tvTime.setText(profile.business_time);
            // A null or empty mobile shows a placeholder text instead of a number.
            if(TextUtils.isEmpty(profile.mobile)){
                tvMobile.setText("暂无");
            }else {
                tvMobile.setText(profile.mobile);
            }
            // Each badge is shown only when its flag equals 2; any other value hides it.
            if(profile.s_type.dian==2){
                imgShop.setVisibility(View.VISIBLE);
            }else {
                imgShop.setVisibility(View.GONE);
            }
            if(profile.s_type.song==2){
                imgSend.setVisibility(View.VISIBLE);
            }else {
                imgSend.setVisibility(View.GONE);
            }
            // With no thumbnail URL, the image view keeps whatever it showed before.
            if(!TextUtils.isEmpty(profile.license.xs)){
                Glide.with(getActivity()).load(profile.license.xs).into(imgZz);
            }
            // The photo list is replaced rather than appended; with no photos, the hint text is
            // shown instead of the grid.
            shopLis.clear();
            shopLis.addAll(profile.shop_imgs);
            shopAdapter.notifyDataSetChanged();
            if(shopLis.size()>0){
                tvHint.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }else {
                tvHint.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }
    }

    public void initView(){
        // The list and adapter must exist before a stored profile is applied, since setData writes
        // into them.
        shopLis = new ArrayList<>();
        shopAdapter = new ShopGridAdapter(getActivity(), shopLis);
        gridView.setAdapter(shopAdapter);

        if(profile!=null){
            setData(profile);
        }

        imgZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer opens only when license.sm is non-empty; it receives the license.og
                // value as a one-item list opened at index 0.
                if(profile!=null&&profile.license!=null
                        &&!TextUtils.isEmpty(profile.license.sm)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(profile.license.og);
                    Intent intent = new Intent(getActivity(), PicActivity.class);
                    intent.putExtra("index", 0);
                    intent.putStringArrayListExtra("pics", list);
                    startActivity(intent);
                }
            }
        });
    }
}
