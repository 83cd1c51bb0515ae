/*
 * Full-screen popup for choosing a product specification and a quantity before committing.
 * Construction inflates the layout, wires the close, minus, plus and commit views, exposes a
 * JavaScript bridge named jsCxsm on the WebView, and posts product_id and sort to the getProperty
 * endpoint. A successful reply fills the name, icon, price and stock and loads the returned HTML.
 * That page calls commit with the chosen spec, which replaces params, sets sort and the stock
 * limit max, and sends price and stock to the handler. The commit view then adds the quantity to
 * params and hands the map to the MyClick listener.
 */
package com.cyriza.wanjia.user.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SpecHtmlPop extends PopupWindow {
    /**
     * Purchase quantity; the minus and plus views keep it between 1 and max.
     */
    int number = 1;
    MyClick click;
    /**
     * Stays null until the page reports a spec with status 1; the commit view refuses to proceed
     * while it is empty.
     */
    String sort;
    String sId, pId;
    BaseActivity activity;
    HashMap<String, String> params;
    /**
     * Stays 0 until stock arrives, so until then the plus view always refuses because number
     * starts at 1.
     */
    int max;
    ViewHolder holder;
    /**
     * Handler() binds to the looper of the thread that constructs the popup. This lets text views
     * be updated there rather than on the WebView's JavaScript bridge thread that runs commit.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Index 0 holds the price text and index 1 the stock text, as built in commit.
                    List<String> list = (List<String>) msg.obj;
                    holder.tvPrice.setText(list.get(0));
                    holder.tvLeft.setText(list.get(1));
                    // the chosen variant's stock may be smaller than the count already picked
                    if (number > max) {
                        // For example, with 5 picked and a new stock of 3, number drops to 3 and
                        // the count view shows "3".
                        number = max;
                        holder.tvCount.setText(number + "");
                    }
                    break;
            }
        }
    };

    public SpecHtmlPop(BaseActivity activity, String pId, String sId) {
        super(activity);
        this.activity = activity;
        this.pId = pId;
        this.sId = sId;
        // The map is reused for the commit payload: the JavaScript commit rewrites its contents
        // and the commit view adds the quantity.
        params = activity.getHashMap();
        initView();
    }

    void initView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.pop_spec_html, null);
        holder = new ViewHolder(view);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A non-null background is what lets a focusable, outside-touchable PopupWindow dismiss on
        // outside touches and the back key on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //减
        holder.imgMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never goes below 1.
                if (number > 1) {
                    number--;
                    holder.tvCount.setText(number + "");
                } else {
                    Toast.makeText(activity, "购买数量必须大于0", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //加
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never exceeds the current stock limit.
                if (number < max) {
                    number++;
                    holder.tvCount.setText(number + "");
                } else {
                    Toast.makeText(activity, "超出可购买数量", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //提交
        holder.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(sort)) {
                    activity.showToast("请选择商品规格");
                } else {
                    // Without a listener nothing is sent and the popup stays open.
                    if (click != null) {
                        // Added last, so it overwrites any "quantity" key copied from the page's
                        // edit object.
                        params.put("quantity", number + "");
                        click.onCommit(params);
                        dismiss();
                    }
                }
            }
        });

        WebSettings settings = holder.webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // Fully transparent, so the popup's layout shows through behind the page content.
        holder.webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Page scripts reach commit as jsCxsm.commit(json).
        holder.webView.addJavascriptInterface(new JavaScriptObject(activity), "jsCxsm");
        // The network request starts during construction, before the popup is shown.
        getData();
    }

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

    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context context) {
            this.mContxt = context;
        }

        @JavascriptInterface
        public void commit(String json) {
            // Cleared first so a status other than 1 or a parse failure leaves no spec chosen, and
            // the commit view then asks for one.
            sort = null;
            MyLog.out("commit = " + json);
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getInt("status") == 1) {
                    JSONObject objM = obj.getJSONObject("edit");
                    sort = objM.getString("sort");
                    Iterator<String> it = objM.keys();
                    // Reached only after "sort" is read. If that key is missing, the JSONException
                    // skips this step, params keep their old entries and sort stays null.
                    params.clear();
                    while (it.hasNext()) {
                        String key = it.next();
                        // getString also returns numeric values as text, so every edit field lands
                        // in params as a string.
                        String value = objM.getString(key);
                        MyLog.out("key = " + key + " value = " + value);
                        params.put(key, value);
                    }
                    JSONObject obj1 = obj.getJSONObject("data");
                    // Written on the bridge thread before the message is sent, so the handler's
                    // clamp sees the new limit.
                    max = obj1.getInt("quantity");
                    Message message = new Message();
                    message.what = 1;
                    List<String> list = new ArrayList<>();
                    list.add(obj1.getString("price"));
                    list.add(obj1.getString("quantity"));
                    message.obj = list;
                    handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void getData() {
        activity.showLoadingDialog();
        // This local map hides the field, so the request parameters are built separately from the
        // commit payload.
        HashMap<String, String> params = activity.getHashMap();
        params.put("product_id", pId);
        params.put("sort", sId);
        // The string "shop car" is passed through to HttpHelper alongside the request.
        HttpHelper.postString(activity, "https://www.shop.example/consumer/app/product/getProperty", params,
                "shop car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                activity.disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.getInt("status") == 1) {
                        JSONObject obj1 = obj.getJSONObject("data");
                        // A null base URL is allowed; the page's HTML is loaded as a UTF-8
                        // text/html string.
                        holder.webView.loadDataWithBaseURL(null, obj1.getString("html"),
                                "text/html", "utf-8", null);
                        ImageLoader.getInstance().displayImage(obj1.getString("icon"), holder.imgHead);
                        holder.tvName.setText(obj1.getString("name"));
                        // Sets the initial stock limit used by the plus view and the handler's
                        // clamp.
                        max = obj1.getInt("quantity");
                        holder.tvLeft.setText(obj1.getString("quantity"));
                        holder.tvPrice.setText(obj1.getString("price"));
                    } else {
                        // For a status other than 1, the server's message is shown and the views
                        // keep their layout defaults.
                        activity.showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // The loading dialog is closed on both paths so it never stays up after the
                // request ends.
                activity.disLoadingDialog();
                activity.showNetErrorToast();
            }
        });
    }

    /**
     * Must be set before the user commits; otherwise the commit view does nothing.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }

    public interface MyClick {
        void onCommit( HashMap<String, String> params);
    }
}
