/*
 * Drives a full-screen product-spec popup. The constructor stores price, stock and product id,
 * then initView builds the PopupWindow and calls getData, which fetches the spec page and fills
 * the WebView, icon and name. When the page reports a chosen spec through JavaScriptObject.commit,
 * commit refills the shared params map, sets max and posts price and stock to the handler for
 * display. The commit button adds quantity and label to that same map and hands it to
 * MyClick.onCommit. Both paths lock params because the page and the UI touch it.
 */
package com.cyriza.wanjia.user.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.BaseActivity;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopSpeclPop {
    BaseActivity activity;
    String price;
    String remain;
    PopupWindow window;
    /**
     * Chosen quantity, starting at 1 and shown in tvCount; the minus and plus buttons change it
     * one step at a time.
     */
    int number = 1;
    MyClick click;

    /**
     * Request map taken from the activity. commit replaces its contents with the chosen spec's
     * fields and the commit button adds quantity and label, each while holding this map's lock.
     */
    HashMap<String, String> params;
    /**
     * Stock of the chosen spec, read from the page's data.quantity. It is 0 until a spec is
     * chosen, so before then the plus button cannot raise the count above 1.
     */
    int max;
    /**
     * Non-empty only after a successful commit from the page; the commit button checks it to
     * decide whether a spec was chosen.
     */
    String sort;
    public ShopSpeclPop(BaseActivity context, String pId, String price2, String remain2) {
        activity = context;
        price = price2;
        remain = remain2;
        // pId is declared further down and must be set before initView runs, because initView ends
        // by calling getData, which sends it.
        this.pId = pId;
        params = context.getHashMap();
        initView();
    }

    ViewHolder holder;

    void initView() {

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_spec_html, null);
        holder = new ViewHolder(view);
        // Full-screen, touchable popup; PopupWindow honours outside touches only when it has a
        // background, so the background drawable and setOutsideTouchable go together.
        window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        // Initial price and stock text from the constructor; it is replaced by the spec's values
        // once the page reports a selection.
        holder.tvPrice.setText(price);
        holder.tvLeft.setText(remain);
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               window.dismiss();
            }
        });
        holder.imgMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity stays within 1..999 and the chosen spec's stock.
                if (number > 1) {
                    number--;
                    holder.tvCount.setText("" + number);
                }else {
                    Toast.makeText(activity,"购买数量必须大于0",Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With max 3 the count goes 1, 2, 3, and the next tap shows the 'exceeds
                // purchasable quantity' toast. The 999 cap matters only when max is larger.
                if (number < 999 && number < max) {
                    number++;
                    holder.tvCount.setText("" + number);
                }else {
                    Toast.makeText(activity,"超出可购买数量",Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds the params lock so a commit from the page cannot clear and refill the map
                // while quantity and label are being added.
                synchronized (params) {
                // Shows 'please choose a product spec' when the page has not committed a
                // selection.
                if (TextUtils.isEmpty(sort)){
                    activity.showToast("请选择商品规格");
                }else {
                    // Without a MyClick the tap neither sends anything nor dismisses the popup.
                    if(click != null){
                        params.put("quantity",number+"");
                        params.put("label",sortString);
                        MyLog.out("params =  "+params);
                        // The listener receives the same map object that a later commit from the
                        // page clears and refills.
                        click.onCommit(params);
                        window.dismiss();
                    }
                }
                }
            }
        });
        WebSettings settings = holder.webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the page to call commit through the jsCxsm object registered
        // below.
        settings.setJavaScriptEnabled(true);
        // A fully transparent background lets the popup's own layout show behind the page.
        holder.webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Exposes JavaScriptObject to the page under the name jsCxsm; script can reach only its
        // @JavascriptInterface methods, here commit.
        holder.webView.addJavascriptInterface(new JavaScriptObject(activity), "jsCxsm");
        getData();
    }

    public void show(View view) {
        // Anchors the popup to the bottom of the window that holds view; the popup itself fills
        // the screen.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    String pId;
    /**
     * Posts product_id in a map from the activity. On status 1 it loads data.html into the
     * WebView, data.icon into imgHead and data.name into tvName; any other status shows the
     * top-level message. The loading dialog is closed on both the success and the error path.
     */
    public void getData() {
        activity.showLoadingDialog();
        // This local map shadows the params field; the spec fields gathered by commit are not part
        // of this request.
        HashMap<String, String> params = activity.getHashMap();
        params.put("product_id", pId);
        HttpHelper.postString(activity, "https://www.shop-api.example/consumer/app/product/getProductProperty", params, "shop spec", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                activity.disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        JSONObject dataObj = obj.getJSONObject("data");
                        holder.webView.loadDataWithBaseURL(null,dataObj.getString("html"),"text/html","utf-8",null);
                        ImageLoader.getInstance().displayImage(dataObj.getString("icon"),holder.imgHead);
                        holder.tvName.setText(dataObj.getString("name"));
                    } else {
                        activity.showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed, and the popup keeps its initial price,
                    // stock and empty page.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
               activity.disLoadingDialog();
                activity.showNetErrorToast();
            }
        });
    }
    /**
     * Must be set before the user taps commit; the commit button does nothing while click is null.
     */
    public void setClick(MyClick myClick){
        click = myClick;
    }
    public interface MyClick {
        void onCommit(HashMap<String,String> param);

    }

    // JavaScript callbacks arrive off the UI thread; price and stock are shown from here
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries the list [price, quantity] built by commit, so the indexes here must
            // match that order.
            if (msg.what == 1) {
                List<String> list = (List<String>) msg.obj;
                holder.tvPrice.setText(list.get(0));
                holder.tvLeft.setText(list.get(1));
            } else {
                if (msg.what == 0) {
                }
            }
        }
    };
    /**
     * Label of the chosen spec, from data.label; the commit button sends it as the 'label'
     * parameter.
     */
    String sortString;
    /**
     * An inner class, so commit can write the popup's sort, params, max and sortString fields
     * directly.
     */
    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context c) {
            mContxt = c;
        }

        @JavascriptInterface
        public void commit(String obj) {
            synchronized (params) {
            // Reset first, so a reply with another status, or one without add.sort, leaves no spec
            // chosen and the commit button refuses.
            sort = null;
            MyLog.out("commit = " + obj);

            try {
                JSONObject object = new JSONObject(obj);
                if (object.getInt("status") == 1) {
                    JSONObject data = object.getJSONObject("add");
                    sort = data.getString("sort");
                    Iterator<String> it = data.keys();
                     // Clearing drops an earlier spec's fields, including the quantity and label
                     // added by a previous commit, so only the current 'add' keys remain.
                     params.clear();
                    while (it.hasNext()){
                        String key = it.next();
                        String value = data.getString(key);
                        params.put(key,value);
                    }
                    JSONObject obj2 = object.getJSONObject("data");
                    // optInt gives 0 when quantity is absent or not numeric, and a max of 0 blocks
                    // the plus button.
                    max = obj2.optInt("quantity");
                    Message message = new Message();
                    message.what = 1;
                    List<String> list = new ArrayList<>();
                    list.add(obj2.optString("price"));
                    list.add(obj2.optString("quantity"));
                    sortString = obj2.optString("label");
                    message.obj = list;
                    // commit changes no views itself; the handler sets tvPrice and tvLeft from
                    // this message.
                    handler.sendMessage(message);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }

        }
    }

    /**
     * Holds the popup's views, bound by ButterKnife.inject in its constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.img_close)
        ImageView imgClose;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_left)
        TextView tvLeft;
        @InjectView(R.id.webView)
        WebView webView;
        @InjectView(R.id.img_min)
        ImageView imgMin;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.img_add)
        ImageView imgAdd;
        @InjectView(R.id.tv_commit)
        TextView tvCommit;
        @InjectView(R.id.img_head)
        RoundImageView imgHead;
        @InjectView(R.id.ll_count)
        LinearLayout llCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
