/*
 * Lists shop categories as rows and highlights the one at the selected index with a white
 * background, the others with the bg_f5 color. The list starts null, so the adapter shows nothing
 * until addAll; select changes the highlighted index and redraws.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.StoreDetailsInfo;

import java.util.List;

public class ShopGoodsCatAdapter extends BaseAdapter {

    private Context context;
    private List<StoreDetailsInfo.CatListBean> catList;

    /**
     * Index of the highlighted row, starting at the first row; it is not checked against the list
     * size.
     */
    private int select = 0;

    public ShopGoodsCatAdapter(Context context) {
        this.context = context;
    }

    public List<StoreDetailsInfo.CatListBean> getAllData() {
        return catList;
    }

    /**
     * Keeps the given list object itself; the select index is not reset, so the same position
     * stays highlighted.
     */
    public void addAll(List<StoreDetailsInfo.CatListBean> list) {
        catList = list;
        notifyDataSetChanged();
    }

    /**
     * After clear, getCount is 0 until addAll gives a new list.
     */
    public void clear() {
        catList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return catList == null ? 0 : catList.size();
    }

    @Override
    public Object getItem(int position) {
        return catList == null ? null : catList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cat,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position is passed in so the holder can compare it with select.
        holder.setData(catList.get(position),position);
        return convertView;
    }

    /*设置选择*/
    public void select(int select){
        this.select = select;
        notifyDataSetChanged();
    }

    public int getSelect(){
        return select;
    }

    class ViewHolder{
        @InjectView(R.id.shopGoodsCat_tv_name)
        TextView tvName;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }

        private void setData(StoreDetailsInfo.CatListBean bean,int position){
            tvName.setText(bean.getTitle());
            // Colors are set in both branches because recycled rows may still carry the previous
            // highlight.
            if(position == select){
                tvName.setBackgroundColor(context.getResources().getColor(R.color.white));
            }else {
                tvName.setBackgroundColor(context.getResources().getColor(R.color.bg_f5));
            }
        }
    }

}
