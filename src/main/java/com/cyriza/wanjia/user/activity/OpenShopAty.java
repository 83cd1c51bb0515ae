/*
 * Shows a banner of advert images fetched from the server and a commit button that opens a link
 * from the same response. onCreate binds the views, sets up the page counter, then requests data.
 * A response with status 1 stores the link and, if any image addresses came back, builds one image
 * page per address. A failed request or a parse failure shows a toast and closes the screen. The
 * link in url is shared by the response handler and the click handler, which shows a toast instead
 * while url is still empty.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenShopAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.banner_guide_foreground)
    BGABanner bannerGuideForeground;
    @InjectView(R.id.tv_now_page)
    TextView tvNowPage;
    @InjectView(R.id.tv_page_all)
    TextView tvPageAll;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_shop);

        // Must run before initView, which uses the injected banner and counter fields.
        ButterKnife.inject(this);

        initView();
        getData();
    }

    public void initView() {
        // Lets children draw outside their bounds, so neighbouring pages stay visible in the side
        // margins that setData gives the pager.
        bannerGuideForeground.setClipChildren(false);
        bannerGuideForeground.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is zero-based, so selecting page index 2 shows "3".
                tvNowPage.setText(""+ (i+1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void getData(){
        // Both callbacks close this dialog; setData may open it again while the first image loads.
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-service.example/consumer/app/home/ads",
                getHashMap(), "addver data", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        disLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.getInt("status");
                            // Only status 1 counts as success; any other status shows the server's
                            // "message". A missing key throws JSONException, which shows an error
                            // and closes the screen, as a network error does.
                            if(state == 1){
                                jsonObject = jsonObject.getJSONObject("data");
                                url = jsonObject.getString("url");
                                JSONArray jsonArray = jsonObject.getJSONArray("ads");
                                List<String> datas = new ArrayList<>();
                                for(int i = 0;i < jsonArray.length();i++){
                                    datas.add(jsonArray.getString(i));
                                }
                                // With an empty ads array the banner stays empty, but url is
                                // already kept, so the commit button can still open it.
                                if(datas.size() > 0){
                                    setData(datas);
                                }
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取信息失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        showNetErrorToast();
                        disLoadingDialog();
                        finish();
                    }
                });
    }

    /**
     * Builds one center-cropped image view per address and loads each one with Glide. It then
     * hands the list to the banner and sets the counter, the page transform and the pager margins.
     */
    public void setData(List<String> datas){
        List<View> views = new ArrayList<>();
        bannerGuideForeground.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the first image gets a listener, so the loading dialog stays up until that
            // image loads or fails. Returning false lets Glide go on with its normal handling.
            if(i == 0){
                showLoadingDialog();
                Glide.with(this).load(datas.get(i))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                disLoadingDialog();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                disLoadingDialog();
                                return false;
                            }
                        }).into(imageView);
            }else{
                Glide.with(this).load(datas.get(i)).into(imageView);
            }
            views.add(imageView);
        }

        bannerGuideForeground.setData(views);
        tvNowPage.setText("1");
        // Four images, for example, set this text to "/4".
        tvPageAll.setText("/"+views.size());
        BGAViewPager viewPager = bannerGuideForeground.getViewPager();
        // Keeps up to three pages on each side of the current one alive, so the neighbours seen in
        // the margins are already laid out.
        viewPager.setOffscreenPageLimit(3);
        bannerGuideForeground.setPageTransformer(new ScaleTransformer());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Each side margin is 15% of the window width. A 1080 px window gives (int)(1080 * 0.15) =
        // 162 px, leaving the middle 70% for the current page.
        params.leftMargin = (int) ((double) ScreenUtils.getWindowWidth(this) * 0.15);
        params.rightMargin = (int) ((double) ScreenUtils.getWindowWidth(this) * 0.15);
        viewPager.setLayoutParams(params);
    }

    /**
     * Shrinks pages around their midpoint as they move away from the centre.
     */
    public class ScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            view.setPivotX(view.getWidth() / 2.0f);
            view.setPivotY(view.getHeight() / 2.0f);
            // position is 0 for the centred page and ±1 one page away. So 0 gives 1.0, ±0.5 gives
            // 0.9 and ±1 gives 0.8.
            float scale = 1.0f - Math.abs(position) * 0.2f;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // TextUtils.isEmpty is also true for null, which covers a response that has not
                // arrived yet or came back with a status other than 1.
                if(!TextUtils.isEmpty(url)){
                    // Hands the link to whatever app handles ACTION_VIEW for it, such as a browser
                    // for a web address.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }else{
                    showToast("获取信息失败");
                }
                break;
        }
    }
}
