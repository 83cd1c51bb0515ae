/*
 * Feeds a PinnedSectionListView one flat list that mixes category header rows and goods rows, told
 * apart by each item's type value; category rows stay pinned while scrolling. Goods rows show
 * image, title, price, sales, an optional struck-through old price and special badge, and either a
 * spec button or a quantity editor. Every tap on a goods row is forwarded to the OnHandleListener,
 * which must be set through setOnHandleListener before the user interacts.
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
import com.cyriza.wanjia.user.model.CatAndGoodsInfo;
import com.cyriza.wanjia.user.util.ImgUtils;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.NumberEditView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class ShopGoodsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context context;
    private List<CatAndGoodsInfo> goodsList;

    private OnHandleListener onHandleListener;
    /**
     * Number of CAT items in goodsList, recounted by the constructor and addAll; getViewTypeCount
     * returns it.
     */
    private int catNum;

    /**
     * The list must be non-null here because it is iterated at once; its category rows are counted
     * before the first layout.
     */
    public ShopGoodsAdapter(Context context, List<CatAndGoodsInfo> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        for(CatAndGoodsInfo info : goodsList){
            if(info.getType() == CatAndGoodsInfo.CAT){
                catNum++;
            }
        }
    }

    public List<CatAndGoodsInfo> getAllData() {
        return goodsList;
    }

    /**
     * Replaces the list rather than appending to it, then recounts categories from zero so catNum
     * matches the new data before the list view redraws.
     */
    public void addAll(List<CatAndGoodsInfo> list) {
        goodsList = list;
        catNum = 0;
        for(CatAndGoodsInfo info : goodsList){
            if(info.getType() == CatAndGoodsInfo.CAT){
                catNum++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Nulling the list makes getCount report 0 and getItem return null, so no row is bound
     * afterwards; catNum keeps its old value.
     */
    public void clear() {
        goodsList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList == null ? null : goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The item's own type value decides both the layout chosen in getView and whether the row
     * pins.
     */
    @Override
    public int getItemViewType(int position) {
        return goodsList.get(position).getType();
    }

    /**
     * Reports at least 2 so both row types have a recycling pool; with 0 or 1 categories it
     * returns 2, with 5 categories it returns 5.
     */
    @Override
    public int getViewTypeCount() {
        return catNum < 2 ? 2 : catNum;
    }

    /**
     * A recycled convertView comes from a row of the same view type, so its tag holds the matching
     * holder class for the cast.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == CatAndGoodsInfo.GOODS) {
            GoodsViewHolder holder;
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_goods,null);
                holder = new GoodsViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (GoodsViewHolder) convertView.getTag();
            }
            holder.editView.setyellowicon();
            holder.logo.setRectAdius(8);
            holder.setData(goodsList.get(position));
        }else {
            CatViewHolder holder;
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_cat,null);
                holder = new CatViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (CatViewHolder) convertView.getTag();
            }
            holder.setData(goodsList.get(position));
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == CatAndGoodsInfo.CAT;
    }

    /** 商品 */
    class GoodsViewHolder {
        @InjectView(R.id.item_goods_logo)
        CircleImagView logo;
        @InjectView(R.id.item_goods_name)
        TextView name;
        @InjectView(R.id.item_goods_price)
        TextView price;
        @InjectView(R.id.item_goods_select)
        TextView select;
        @InjectView(R.id.item_goods_add)
        NumberEditView editView;
        @InjectView(R.id.item_goods_saleNumber)
        TextView saleNumber;
        //原价
        @InjectView(R.id.item_goods_old_price)
        TextView oldPrices;
        @InjectView(R.id.tv_special)
        TextView tvSpecial;

        GoodsViewHolder(View view) {
            ButterKnife.inject(this,view);
        }

        /**
         * Runs on every bind, so each branch sets both the shown and hidden state, and every
         * listener is replaced with one capturing the current item.
         */
        private void setData(final CatAndGoodsInfo data) {
            ImgUtils.loadImg(context,data.getImg_url(),logo);
            name.setText(data.getTitle());
            price.setText(data.getPrices());
            editView.setNum(data.getNum());
            editView.setMinnum(0);
            saleNumber.setText("已售" + data.getSale_num());

            //设置原价
            if(!TextUtils.isEmpty(data.getOld_prices())
                    && Double.valueOf(data.getOld_prices()) != 0){
                // Old price shows struck through only when it is non-empty and parses to a
                // non-zero number: "12.5" gives ￥12.5, while "" or "0" hides it; a non-numeric
                // value makes Double.valueOf throw.
                oldPrices.setText("￥"  + data.getOld_prices());
                oldPrices.setVisibility(View.VISIBLE);
                oldPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                oldPrices.setVisibility(View.GONE);
                oldPrices.setText("");
            }

            //是否显示特价
            if(data.getIs_special() == 2){
                tvSpecial.setVisibility(View.VISIBLE);
            } else{
                tvSpecial.setVisibility(View.GONE);
            }



            //判断是否有规格或属性
            boolean hasAttribute = (data.getGoods_spec() != null) &&
                    (data.getGoods_spec().size() > 0);
            //必点
            boolean mustOrder = data.getTags().equals("1");
            // Items with a non-empty spec list, or tags exactly "1", get the select button in
            // place of the quantity editor; its tap calls add with true and no view.
            if(hasAttribute || mustOrder){
                select.setVisibility(View.VISIBLE);
                editView.setVisibility(View.GONE);
            }else {
                select.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
            }

            //选规格
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHandleListener.add(data,true,null);
                }
            });

            //准备修改数量
            editView.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {
                @Override
                public void getAddNowNum(int i) {
                    // Passes the editor itself so the listener can update the shown count; the
                    // adapter does not change it here.
                    onHandleListener.add(data,false,editView);
                }

                @Override
                public void getcutNowNum(int i) {
                    onHandleListener.cut(data);
                    // After cut, the editor shows the item's count minus one, e.g. 3 becomes 2; a
                    // count of 0 leaves it unchanged.
                    if(data.getNum() > 0)editView.setNum(data.getNum() - 1);
                }
            });

            name.setOnClickListener(onClick(data));
            logo.setOnClickListener(onClick(data));
            price.setOnClickListener(onClick(data));
            oldPrices.setOnClickListener(onClick(data));
        }
    }

    /**
     * Builds a fresh listener per view for name, image, price and old price, each capturing the
     * given item; onHandleListener is read at tap time, so it must be set by then.
     */
    private View.OnClickListener onClick(final CatAndGoodsInfo catAndGoodsInfo){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHandleListener.onClick(catAndGoodsInfo);
            }
        };
    }

    /** 分类*/
    class CatViewHolder {
        @InjectView(R.id.shopGoodsCat_tv_name)
        TextView tvName;

        CatViewHolder(View view) {
            ButterKnife.inject(this,view);
        }

        private void setData(CatAndGoodsInfo data) {
            tvName.setText(data.getTitle());
        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener){
        this.onHandleListener = onHandleListener;
    }

    public interface OnHandleListener{
        void add(CatAndGoodsInfo info,boolean hasAttribute,View view);
        void cut(CatAndGoodsInfo info);
        void onClick(CatAndGoodsInfo info);
    }
}
