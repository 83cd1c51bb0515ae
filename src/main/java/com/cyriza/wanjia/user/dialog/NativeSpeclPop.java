/*
 * A bottom popup for choosing a product's spec values, tags and quantity before an order is
 * submitted. The constructor fills the header from its arguments, wires the buttons and adapters,
 * and then getData posts the product id and loads the spec groups, tag groups and variants. As
 * spec values are picked, getSelect finds the variant whose properties all match and updates the
 * price, stock, quantity limit and sort. Commit requires a selection in every spec and tag group,
 * then hands the request map to the MyClick listener and closes the window.
 */
package com.cyriza.wanjia.user.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.BaseActivity;
import com.cyriza.wanjia.user.adapter.ProAdapter;
import com.cyriza.wanjia.user.adapter.SpecAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.GoodsSpecModel;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeSpeclPop {

    MyClick click;
    PopupWindow window;
    ViewHolder holder;
    BaseActivity activity;
    /**
     * Purchasable combinations from the server; null until getData succeeds, and getSelect does
     * nothing while it is null.
     */
    List<GoodsSpecModel.SelectSpec> variant;
    List<GoodsSpecModel.GoodsSpec> specList;
    List<GoodsSpecModel.GoodsPro> tagList;
    SpecAdapter specAdapter;
    ProAdapter tagAdapter;
    /**
     * Chosen quantity, kept between 1 and max by the minus and plus buttons.
     */
    int number = 1;
    /**
     * sort holds the sort value of the last matched variant and is sent with the commit when it is
     * non-empty.
     */
    String price, remain, title, sort, sortString, path, pId;
    /**
     * Upper bound for number; it stays 1 until getSelect matches a variant and reads that
     * variant's quantity, so plus is refused before then.
     */
    int max = 1;
    /**
     * Request map taken once from the activity and reused on every commit, so keys written by an
     * earlier commit remain unless they are overwritten.
     */
    HashMap<String, String> params;

    public interface MyClick {
        void onCommit(HashMap<String, String> params);
    }

    /**
     * A chosen spec value: key is the group's sort value and value is the selected entry, both
     * compared with variant properties in getSelect.
     */
    public class Property {
        public String key;
        public String value;

        public Property(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public NativeSpeclPop(BaseActivity activity, String pId, String price, String remain, String title, String path) {
        this.activity = activity;
        this.price = price;
        this.remain = remain;
        this.title = title;
        this.path = path;
        this.pId = pId;
        params = activity.getHashMap();
        initView();
    }

    void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_spec_nativel, null);
        holder = new ViewHolder(view);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置背景颜色
        window.setBackgroundDrawable(new BitmapDrawable());
        //设置点击弹窗外隐藏自身
        window.setOutsideTouchable(true);
        //设置View
        holder.tvPrice.setText(price);
        holder.tvLeft.setText(remain);
        holder.tvName.setText(title);
        ImageLoader.getInstance().displayImage(path, holder.imgHead);
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        holder.imgMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1; at 1 the tap only shows a toast.
                if (number > 1) {
                    number--;
                    holder.tvCount.setText("" + number);
                } else {
                    Toast.makeText(activity, "购买数量必须大于0", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count can reach max but never pass it; with max 3, taps from 1 give 2, then
                // 3, then a toast.
                if (number < max) {
                    number++;
                    holder.tvCount.setText("" + number);
                } else {
                    Toast.makeText(activity, "超出可购买数量", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every spec group needs a selection; the first empty group's label is named in a
                // toast and the commit stops.
                for (int i = 0; i < specList.size(); i++) {
                    if (TextUtils.isEmpty(specList.get(i).selected)) {
                        activity.showToast("请选择" + specList.get(i).lable);
                        return;
                    }
                }
                // Tags are joined between pipes, so selections A and B give "|A|B|"; with no tag
                // groups the string stays "|" and is not sent.
                String tags = "|";
                for (int i = 0; i < tagList.size(); i++) {
                    String selected = tagList.get(i).selected;
                    if (TextUtils.isEmpty(selected)) {
                        activity.showToast("请选择" + tagList.get(i).tag_name);
                        return;
                    }
                    tags = tags + selected + "|";
                }
                // Without a listener nothing is sent and the window stays open.
                if (click != null) {
                    if(!"|".equals(tags)){
                        params.put("tags", tags);
                    }
                    if (!TextUtils.isEmpty(sort)) {
                        params.put("sort", sort);
                    }
                    // product_id and quantity are written on every commit, replacing any values
                    // left from an earlier one.
                    params.put("product_id", pId);
                    params.put("quantity", "" + number);
                    MyLog.out("params =  " + params);
                    click.onCommit(params);
                    window.dismiss();
                }
            }
        });
        // The lists are created here, before getData, and the adapters keep these same instances,
        // so getData refills them in place with clear and addAll.
        specList = new ArrayList<>();
        specAdapter = new SpecAdapter(activity, specList);
        holder.listSpec.setAdapter(specAdapter);
        specAdapter.setClick(new SpecAdapter.SelectClick() {
            @Override
            public void onSelect() {
                // Walks the spec groups in order, adding each selected value and re-running
                // getSelect on the growing list; the walk stops at the first group without a
                // selection, so later choices count only once the earlier ones are made. sort is
                // cleared at each step and set again only when a variant matches.
                List<Property> list = new ArrayList<>();
                for (int i = 0; i < specList.size(); i++) {
                    sort = null;
                    GoodsSpecModel.GoodsSpec goodsSpec = specList.get(i);
                    if (!TextUtils.isEmpty(goodsSpec.selected)) {
                        list.add(new Property(goodsSpec.sort, goodsSpec.selected));
                        getSelect(list);
                    } else {
                        break;
                    }
                }
            }
        });
        tagList = new ArrayList<>();
        tagAdapter = new ProAdapter(activity, tagList);
        holder.listProperty.setAdapter(tagAdapter);

        getData();
    }

    public void show(View parentView) {
        window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    public void getData() {
        // The loading dialog shown here is closed first in both onSuccess and onError.
        activity.showLoadingDialog();
        // A local map, separate from the params field, holding only product_id for this request.
        HashMap<String, String> params = activity.getHashMap();
        params.put("product_id", pId);
        HttpHelper.postString(activity, "http://shop.example/consumer/app/products/productVariant", params, "shop spec", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                activity.disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // A status of 1 means success; any other status shows the server's message and
                    // leaves the lists unchanged, and a JSON parse failure is only printed.
                    if (1 == object.getInt("status")) {
                        String data = object.getString("data");
                        GoodsSpecModel goodsSpecModel = new Gson().fromJson(data, GoodsSpecModel.class);

                        specList.clear();
                        specList.addAll(goodsSpecModel.property);
                        specAdapter.notifyDataSetChanged();

                        tagList.clear();
                        tagList.addAll(goodsSpecModel.tags);
                        tagAdapter.notifyDataSetChanged();

                        // Stored after both lists are refreshed; from here on, getSelect can match
                        // selections.
                        variant = goodsSpecModel.variant;
                    } else {
                        activity.showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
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

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Scans the variants in order and stops at the first one whose every property has an equal key
     * and value pair in selectList. Extra entries in selectList do not block a match, and a
     * variant with no properties matches any list. On a match, the price, stock, max and sort come
     * from that variant, and a count above the new max is lowered; a count of 5 with quantity "3"
     * becomes 3.
     */
    public void getSelect(List<Property> selectList) {

        if (variant == null) {
            return;
        }

        for (int i = 0; i < variant.size(); i++) {
            GoodsSpecModel.SelectSpec select = variant.get(i);
            List<GoodsSpecModel.Property> pros = select.property;
            int matched = 0;
            for (int j = 0; j < pros.size(); j++) {

                GoodsSpecModel.Property property = pros.get(j);
                boolean found = false;
                for (int l = 0; l < selectList.size(); l++) {
                    Property chosen = selectList.get(l);
                    if (chosen.key.equals(property.key) && chosen.value.equals(property.value)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    matched++;
                }

            }
            if (matched == pros.size()) {
                holder.tvPrice.setText(select.price);
                holder.tvLeft.setText(select.quantity);
                // The variant's quantity arrives as a string and becomes the new limit through
                // Integer.valueOf.
                max = Integer.valueOf(select.quantity);
                if (number > max) {
                    number = max;
                    holder.tvCount.setText("" + number);
                }
                sort = select.sort;
                return;
            }
        }
    }

    /**
     * Holds the panel's views, which Butter Knife fills from the inflated layout in the
     * constructor.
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
        @InjectView(R.id.list_spec)
        ListViewForScrollView listSpec;
        @InjectView(R.id.list_property)
        ListViewForScrollView listProperty;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
