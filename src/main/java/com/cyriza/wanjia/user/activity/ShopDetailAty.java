/*
 * Shows one shop: it reads the shop id from the launching Intent, posts it to the merchant info
 * endpoint and fills the header, opening-status, promotion and favourite views from the parsed
 * MerchantInfo.Data, which it keeps in data for later clicks. Four tab fragments share the
 * framelayout container; showFragment creates each one on first use, hides the previous one and
 * tracks the visible one in curFragment, while clearView highlights the matching tab. The
 * favourite toggle, map popup, video link, share dialogs and red-packet dialogs all read the same
 * data, so they depend on the info request having succeeded. A successful share through either
 * dialog then requests the red-packet amount.
 */
package com.cyriza.wanjia.user.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.MapPop;
import com.cyriza.wanjia.user.dialog.ShareDialog;
import com.cyriza.wanjia.user.dialog.ShopBagHintDialog;
import com.cyriza.wanjia.user.dialog.ShopBagRecieveDialog;
import com.cyriza.wanjia.user.fragment.ShopCommentsFragment;
import com.cyriza.wanjia.user.fragment.ShopDesFragment;
import com.cyriza.wanjia.user.fragment.ShopGoodsFragment;
import com.cyriza.wanjia.user.fragment.ShopJgFragment;
import com.cyriza.wanjia.user.model.MerchantInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.VerticalTextview;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collete)
    ImageView imgCollete;
    @InjectView(R.id.img_msg)
    ImageView imgMsg;
    @InjectView(R.id.img_address)
    ImageView imgAddress;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_video)
    TextView tvVideo;
    @InjectView(R.id.tv_goods)
    TextView tvGoods;
    @InjectView(R.id.line_goods)
    TextView lineGoods;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.line_des)
    TextView lineDes;
    @InjectView(R.id.tv_card)
    TextView tvCard;
    @InjectView(R.id.line_card)
    TextView lineCard;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.line_omment)
    TextView lineOmment;
    @InjectView(R.id.tv_send_time)
    TextView tv_send_time;
    @InjectView(R.id.tv_sleep)
    TextView tvSleep ;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.ll_video)
    LinearLayout llVideo;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.img_cheng)
    ImageView imgCheng;
    @InjectView(R.id.ll_active)
    LinearLayout llActive;
    @InjectView(R.id.tv_actives)
    VerticalTextview tvActives;


    /**
     * Created lazily by showFragment. goodsFragment exists from initView onward; the other three
     * exist only after their tab has been opened once.
     */
    ShopGoodsFragment goodsFragment;
    ShopDesFragment desFragment;
    ShopJgFragment jgFragment;
    ShopCommentsFragment commentsFragment;
    /**
     * The fragment currently visible in framelayout. showFragment hides it before showing another
     * one, so it must be set before any tab other than goods is shown.
     */
    Fragment curFragment;
    String id, fee;// 商家id和运费价格
    int isOpen; //是否营业
    /**
     * Copied from data.is_Collection after each load and flipped by dealCollection after a
     * successful request. Its value decides whether the next click saves or removes the favourite.
     */
    int is_collection = 1;    // 1 代表没有被收藏 2 代表被收藏

    /**
     * Read through getMin; a value above zero makes the info callback ask the goods fragment to
     * refresh the cart.
     */
    float minTotal;         //起送价
    String bonus_id;
    /**
     * Null until the first successful info response, and replaced on every later reload, including
     * the one from the refresh button.
     */
    MerchantInfo.Data data;
    /**
     * Set by showSecondDialog. getRedBagMoney writes the received amount into it and skips that
     * step if no dialog was ever created.
     */
    ShopBagRecieveDialog recieveDialog;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Injection must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        // initView runs before the request so that goodsFragment already exists when the response
        // handler hands it ads and asks it to refresh the cart.
        initView();
        getShopInfo(id);
    }


    public void initView() {

        imgHead.setRectAdius(8);
        // This first showFragment(0) also sets curFragment, which every later tab switch hides.
        showFragment(0);
        // The promotion scroller is configured here, before it has any text; its list arrives only
        // with the shop info.
        tvActives.setText(12, 2,getResources().getColor(R.color.text_gray_3));            //设置属性
        tvActives.setAnimTime(500);
        tvActives.setTextStillTime(3000);
    }



    @OnClick({R.id.img_back, R.id.img_collete, R.id.img_msg, R.id.img_address, R.id.img_search, R.id.tv_address, R.id.tv_video
            , R.id.tv_goods, R.id.tv_des, R.id.tv_card, R.id.tv_comment
            , R.id.img_share,R.id.tv_refresh})
    public void onClick(View view) {
        Intent intent;
        // The branch is chosen by the clicked view's id. Ids listed in @OnClick that have no case
        // here, such as img_msg and tv_address, do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collete:              //点击收藏
                // Logged-out users are sent to the login screen instead of toggling the favourite.
                if(MySharedPrefrenceUtil.isLogin(ShopDetailAty.this)){
                    dealCollection(is_collection);
                }else {
                    startActivity(new Intent(ShopDetailAty.this, LoginActivity.class));
                }
                break;
            case R.id.img_search:
                intent = new Intent(ShopDetailAty.this, ShopGoodsSearchAty.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.img_address:          //地图显示商家位置
                // A coordinate of exactly 0 on either axis counts as missing, so a shop at
                // latitude 0 and longitude 30 still gets the toast. The null check on data also
                // covers clicks made before the info response arrives.
                if(data != null && data.merchant.latitude != 0 && data.merchant.longitude != 0){
                    MapPop mapPop = new MapPop(ShopDetailAty.this,
                            new LatLng(data.merchant.latitude,data.merchant.longitude),data.merchant.address);
                    mapPop.showAtLocation(imgAddress, Gravity.BOTTOM,0,0);
                }else{
                    showToast("商家经纬度为空");
                }
                break;
            case R.id.img_share: // 判断是否已经登录
                    if(MySharedPrefrenceUtil.isLogin(ShopDetailAty.this)){
                        startActivity(new Intent(ShopDetailAty.this, WebShareAty.class));
                    }else{
                        startActivity(new Intent(ShopDetailAty.this, LoginActivity.class));
                    }
                break;
            case R.id.tv_video:
                // Passes the shop's video address to the player under the key url.
                intent = new Intent(ShopDetailAty.this,VideoPlayerActivity.class);
                intent.putExtra("url",data.merchant.shop_video);
                startActivity(intent);
                break;
            case R.id.tv_goods:
                // Each tab click pairs showFragment, which swaps the visible fragment, with
                // clearView, which recolours the tab bar; both take the same index from 0 to 3.
                showFragment(0);
                clearView(0);
                break;
            case R.id.tv_des:
                showFragment(1);
                clearView(1);
                break;
            case R.id.tv_card:
                showFragment(2);
                clearView(2);
                break;
            case R.id.tv_comment:
                showFragment(3);
                clearView(3);
                break;
            case R.id.tv_refresh:
                // Reloads the shop info and the goods list together. goodsFragment is not null
                // here because initView created it.
                getShopInfo(id);
                goodsFragment.refresh();
                break;
        }
    }




    /**
     * Sends merchant_id and shows a loading dialog until either callback fires. On success it
     * shows the content and hides the error panel before checking the response, then parses the
     * body only when MyJsonUtil.checkJsonFormat accepts it. On error it switches to the
     * network-error panel, whose refresh button calls this method again.
     */
    public void getShopInfo(String id) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_id", id);
        HttpHelper.postString(ShopDetailAty.this, "http://www.shop-service.example/consumer/app/product/getMerchantInfo", map, "shop info",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String response) {
                        disLoadingDialog();
                        llContent.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                        if (MyJsonUtil.checkJsonFormat(response,ShopDetailAty.this.getApplicationContext())) {
                            // Keeps only the data part; later handlers, such as the share
                            // callbacks and the tab switches, read it from this field.
                            data = new Gson().fromJson(response, MerchantInfo.class).data;
                            minTotal = data.merchant.min_consume;  // 设置最小的起送价

                            // is_Collection 1 shows the plain icon and any other value shows the
                            // collected icon, matching the 1/2 meaning of is_collection.
                            if(data.is_Collection == 1){
                                imgCollete.setImageResource(R.mipmap.ic_shop_collete_normal);
                            }else {
                                imgCollete.setImageResource(R.mipmap.ic_shop_collete_collected);
                            }
                            is_collection = data.is_Collection;
                            final MerchantInfo.Merchant merchant = data.merchant;
                            ImageLoader.getInstance().displayImage(merchant.portrait, imgHead);
                            tvName.setText(merchant.shop_name);
                            // For example, total_product 25 gives 共25件商品.
                            tvCount.setText("共" + merchant.total_product + "件商品");
                            tvAddress.setText(merchant.address);


                            // 视频入口始终隐藏
                            if( merchant.rank== 3 && !TextUtils.isEmpty(merchant.shop_video)){
                                llVideo.setVisibility(View.GONE);
                            }else {
                                llVideo.setVisibility(View.GONE);
                            }
                            // 判断是否显示红包
                            if(data.bonus!=null){
                                // The hint dialog opens only when a bonus is present, its is_get
                                // equals 1 and the user is logged in. Each successful reload can
                                // open it again.
                                if(data.bonus.is_get == 1) {
                                    if (MySharedPrefrenceUtil.isLogin(getApplicationContext())) {
                                        showHintDialog(data.merchant.shop_name, data.bonus.end_time);
                                    }
                                }
                            }
                            // business 1 shows tvSleep and an empty send-time line. Any other
                            // value hides tvSleep and shows business_desc, or nothing when
                            // business_desc is empty.
                            isOpen = data.profile.business;
                            if(isOpen==1){
                                tvSleep.setVisibility(View.VISIBLE);
                                tv_send_time.setText("");
                            }else {
                                tvSleep.setVisibility(View.GONE);
                                if(TextUtils.isEmpty(data.profile.business_desc)){
                                    tv_send_time.setText("");
                                }else {
                                    tv_send_time.setText(data.profile.business_desc);
                                }
                            }


                            //店内促销
                            if(data.promotion != null && data.promotion.size() > 0){
                                // The row is shown and scrolling starts only when the list is
                                // non-empty; a missing or empty list hides the row.
                                llActive.setVisibility(View.VISIBLE);
                                tvActives.setTextList(data.promotion);
                                tvActives.startAutoScroll();
                            }else {
                                llActive.setVisibility(View.GONE);
                            }

                            // 广告
                            if(data.profile.shop_ads.size() > 0){
                                // Ads go only to the goods fragment, which always exists at this
                                // point.
                                goodsFragment.setAdds(data.profile.shop_ads);
                            }


                            // 判断购物车有无商品
                            if(getMin() >0 && goodsFragment!=null){
                                // Example: min_consume 20 gives getMin() 20.0, so the cart is
                                // refreshed; with 0 this step is skipped. An exception from
                                // refreshCar is caught here and does not leave the handler.
                                try{
                                    goodsFragment.refreshCar();
                                }catch (Exception e){

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The loading dialog is closed first on both paths, before the panels are
                        // switched.
                        disLoadingDialog();
                        showNetErrorToast();
                        llContent.setVisibility(View.GONE);
                        llNetworkError.setVisibility(View.VISIBLE);
                    }
                });
    }

    public String getId() {
        return id;
    }

    public String getFee() {
        return fee;
    }

    /**
     * Returns minTotal boxed as a Float; it stays 0 until a response sets it.
     */
    public Float getMin() {
        return minTotal;
    }

    public int getIsOpen() {
        return isOpen;
    }


    /**
     * Adds a tab's fragment to framelayout on first use and afterwards only hides and shows it, so
     * each fragment instance is reused between switches. Cases 1 to 3 hide curFragment, so
     * showFragment(0) must run first, as initView does. An index outside 0 to 3 commits an empty
     * transaction and leaves curFragment unchanged.
     */
    public void showFragment(int index) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        switch (index) {
            case 0:
                // On the very first call curFragment is still null, so this branch adds the
                // fragment without hiding anything.
                if (goodsFragment == null) {       //first load
                    goodsFragment = new ShopGoodsFragment();
                    transaction.add(R.id.framelayout, goodsFragment, "");
                } else {
                    transaction.hide(curFragment).show(goodsFragment);
                }
                curFragment = goodsFragment;
                break;

            case 1:
                if (desFragment == null) {
                    desFragment = new ShopDesFragment();
                    transaction.hide(curFragment).add(R.id.framelayout, desFragment, "");
                } else {
                    transaction.hide(curFragment).show(desFragment);
                }
                // The description and supervision tabs receive data each time they are shown, but
                // only once the info has loaded. If they are opened earlier, this call passes them
                // nothing.
                if(data!=null){
                    desFragment.setData(data.profile);      //设置数据
                }
                curFragment = desFragment;
                break;

            case 2:
                if (jgFragment == null) {
                    jgFragment = new ShopJgFragment();
                    transaction.hide(curFragment).add(R.id.framelayout, jgFragment, "");
                } else {
                    transaction.hide(curFragment).show(jgFragment);
                }
                if(data!=null){
                    jgFragment.setData(data.supervise);
                }
                curFragment = jgFragment;
                break;

            case 3:
                if (commentsFragment == null) {
                    commentsFragment = new ShopCommentsFragment();
                    transaction.hide(curFragment).add(R.id.framelayout, commentsFragment, "");
                } else {
                    transaction.hide(curFragment).show(commentsFragment);
                }
                // The comments tab is given no shop data here.
                curFragment = commentsFragment;
                break;
        }


        transaction.commit();
    }

    /**
     * type is the current is_collection: 1 calls the save endpoint and any other value calls the
     * remove endpoint, both with relation_id set to the shop id and type 1. Only a response
     * accepted by checkJsonFormatShowToast flips is_collection and the icon, so a rejected or
     * failed request leaves both unchanged. Example: with is_collection 1, a successful save sets
     * it to 2 and shows the collected icon.
     */
    public void dealCollection(final int type) {
        String url;
        if (type == 1) {            //没有收藏
            url = "http://www.shop-service.example/consumer/app/user/saveCollection";
        } else {
            url = "http://www.shop-service.example/consumer/app/user/rmCollection";
        }
        // getHashMap comes from the base class; the shop id and type are added to whatever map it
        // returns.
        HashMap<String, String> map = getHashMap();
        map.put("relation_id",id);
        map.put("type","1");
        showLoadingDialog();
        HttpHelper.postString(ShopDetailAty.this, url, map, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                if(MyJsonUtil.checkJsonFormatShowToast(response,ShopDetailAty.this.getApplicationContext())){
                    if (type == 1) {
                        is_collection = 2;
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_collected);
                    } else {
                        is_collection = 1;
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_normal);
                    }
                }
            }
            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * 顶部字体高亮
     */
    public void clearView(int index) {
        // All four tabs are reset to gray with their markers hidden first, so afterwards exactly
        // one tab is red for an index from 0 to 3 and none is red for any other index. INVISIBLE
        // keeps each marker's space in the layout, so the tab bar does not shift.
        tvGoods.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvDes.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvCard.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvComment.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineGoods.setVisibility(View.INVISIBLE);
        lineDes.setVisibility(View.INVISIBLE);
        lineCard.setVisibility(View.INVISIBLE);
        lineOmment.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                tvGoods.setTextColor(getResources().getColor(R.color.text_red));
                lineGoods.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvDes.setTextColor(getResources().getColor(R.color.text_red));
                lineDes.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvCard.setTextColor(getResources().getColor(R.color.text_red));
                lineCard.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvComment.setTextColor(getResources().getColor(R.color.text_red));
                lineOmment.setVisibility(View.VISIBLE);
                break;
        }

    }




    /**
     * 获得红包活动 金额
     */
    public void getRedBagMoney(String merchant_id,String bonus_id){
        // Called after a successful share with the shop id and data.bonus.id. The amount is read
        // from data.amount in the response and written into recieveDialog when that dialog exists.
        // A malformed body only prints the JSONException.
        showLoadingDialog();
        HashMap<String,String> map = getHashMap();
        map.put("merchant_id",merchant_id);
        map.put("bonus_id",bonus_id);
        HttpHelper.postString(ShopDetailAty.this, "http://www.shop-service.example/consumer/app/product/getMerchantBonus", map, "red bag",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String response) {
                        disLoadingDialog();
                        if(MyJsonUtil.checkJsonFormatShowToast(response,getApplicationContext())){
                            if(recieveDialog != null){
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String amount = object.getJSONObject("data").getString("amount");
                                    recieveDialog.setAmount(amount);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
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
     * Shows the red-packet hint with its end time. On confirm it checks login again, then opens
     * the receive dialog or, if not logged in, the login screen.
     */
    void showHintDialog(String shop_name,String time){
        new ShopBagHintDialog(ShopDetailAty.this,time,new ShopBagHintDialog.MyClick(){
            @Override
            public void onSure() {
                if(MySharedPrefrenceUtil.isLogin(getApplicationContext())){
                    showSecondDialog();
                }else{
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }).show();
    }



    /**
     * Each call builds a new receive dialog and stores it in recieveDialog, replacing the previous
     * reference, so getRedBagMoney writes to the latest one.
     */
    public void showSecondDialog(){
        recieveDialog = new ShopBagRecieveDialog(ShopDetailAty.this, new ShopBagRecieveDialog.MyClick() {
            @Override
            public void onShare(int index) {
                // The shared link, icon, title and description come from data.share, so this needs
                // the shop info loaded. The callback is umShareListener, which requests the
                // red-packet amount on success.
                ShareAction action = new ShareAction(ShopDetailAty.this)
                        .withText("海鸿生活")
                        .withMedia(getNativeImgWeb(data.share.url,data.share.icon,data.share.title,data.share.desc))
                        .setCallback(umShareListener);
                // Index 0 to 3 picks the WEIXIN, WEIXIN_CIRCLE, QQ or QZONE platform; any other
                // index leaves no platform set before share is called.
                switch (index){
                    case 0:

                        action.setPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case 1:

                        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:

                        action.setPlatform(SHARE_MEDIA.QQ);
                        break;
                    case 3:

                        action.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                }
                action.share();
            }

            @Override
            public void onBalance() {
                // Opens the balance screen and closes the receive dialog; recieveDialog still
                // refers to the dismissed instance afterwards.
                startActivity(new Intent(getApplicationContext(),AmountAty.class));
                if(recieveDialog != null){
                    recieveDialog.dismiss();
                }
            }
        });
        recieveDialog.show();
    }



    /**
     * A share that succeeds receives the shop's red packet; start is ignored, a failure or a
     * cancel shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Runs for shares from both dialogs, so any successful share asks for the red-packet
            // amount. It reads data.bonus.id, which requires a bonus in the last info response.
            getRedBagMoney(id, data.bonus.id);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            Log.d("mohao", "msg = " + t.getMessage() + " code = " + t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Builds the web share card. A non-empty icon address becomes the thumbnail; otherwise the
     * app's launcher image is decoded from resources and used instead. Title and description are
     * set only when non-empty; empty values leave them unset.
     */
    UMWeb getNativeImgWeb(String url,String ic,String title,String des){
        UMWeb web = new UMWeb(url);
        if(!TextUtils.isEmpty(ic)){
            web.setThumb(new UMImage(ShopDetailAty.this,ic));
        }else {
            web.setThumb(new UMImage(ShopDetailAty.this, BitmapFactory.decodeResource(getResources(),R.mipmap.gebi_launcher)));
        }
        if(!TextUtils.isEmpty(title)){
            web.setTitle(title);
        }
        if(!TextUtils.isEmpty(des)){
            web.setDescription(des);
        }
        return web;
    }

    /**
     * Follows the same share flow as the receive dialog but opens it through ShareDialog. Because
     * it also uses umShareListener, a successful share from here requests the red-packet amount
     * too.
     */
    public void showShareDialog(){
        new ShareDialog(ShopDetailAty.this, new ShareDialog.MyClick() {
            @Override
            public void onShare(int index) {
                ShareAction action = new ShareAction(ShopDetailAty.this)
                        .withText("海鸿生活")
                        .withMedia(getNativeImgWeb(data.share.url,data.share.icon,data.share.title,data.share.desc))
                        .setCallback(umShareListener);
                switch (index){
                    case 0:

                        action.setPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case 1:

                        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:

                        action.setPlatform(SHARE_MEDIA.QQ);
                        break;
                    case 3:

                        action.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                }
                action.share();
            }
        }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The promotion scroller is stopped while the screen is not in the foreground and
        // restarted in onResume.
        tvActives.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvActives.startAutoScroll();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Forwards activity results to UMShareAPI so the share SDK can process the outcome
        // returned by the platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
