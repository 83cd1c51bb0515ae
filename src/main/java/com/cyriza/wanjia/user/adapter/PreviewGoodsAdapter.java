/*
 * Shows the products of an order preview, one item_preview_goods row per product. getView inflates
 * a new row on every call, wraps it in a ViewHolder whose fields ButterKnife binds, and passes the
 * product to setData. setData fills in the image, name, spec, tags, prices, quantity and special
 * badge.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.OrderShopModel;
import com.cyriza.wanjia.user.util.ImgUtils;
import com.cyriza.wanjia.user.view.CircleImagView;

import java.util.List;

/****
 * 预览商品列表
 */
public class PreviewGoodsAdapter extends BaseAdapter {

    Context context;
    List<OrderShopModel.Product> list;

    public PreviewGoodsAdapter(Context context, List<OrderShopModel.Product> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        // contentView is ignored, so each call inflates and binds afresh and no view state carries
        // over from another product.
        View v = LayoutInflater.from(context).inflate(R.layout.item_preview_goods, null);
        ViewHolder vh = new ViewHolder(v);

        OrderShopModel.Product order = list.get(i);
        vh.setData(order, context);
        return v;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_spec)
        TextView tvSpec;
        @InjectView(R.id.tv_property)
        TextView tvProperty;

        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_market)
        TextView tvMarket;

        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_special)
        TextView tvSpecial;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        void setData(OrderShopModel.Product product, Context context) {
            // The image comes from the icon's sm entry, so product.icon must not be null here or
            // this line throws.
            imgHead.setRectAdius(8);
            ImgUtils.loadImg(context, product.icon.sm, imgHead);
            tvName.setText(product.name);
            tvSpec.setText(product.property);
            tvProperty.setText(product.tags);

            tvPrice.setText(product.goods_price);
            // The market price is shown, prefixed with ￥ and struck through, only when it is
            // non-empty and parses above zero. For example, "25.00" gives a struck "￥25.00", while
            // "0" or "" leaves the field blank. A value that is not a number makes Double.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(product.market_price) && Double.valueOf(product.market_price) > 0) {
                tvMarket.setText("￥" + product.market_price);
                tvMarket.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG );
            } else {
                tvMarket.setText("");
            }
            // A number of 3 shows as "x3".
            tvCount.setText("x" + product.number);

            // Only is_special equal to 2 shows the special badge; every other value hides it.
            if (product.is_special == 2) {
                tvSpecial.setVisibility(View.VISIBLE);
            } else {
                tvSpecial.setVisibility(View.GONE);
            }
        }

    }
}
