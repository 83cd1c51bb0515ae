/*
 * Lists the cart's goods, each row showing name, price prefixed with ￥, a property line and a
 * quantity editor. The adapter works on the list object it is given, so add and clear change the
 * caller's list too. Editor taps are forwarded to the MyCarClick set through setClick, if any.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.ShopCarModel;
import com.cyriza.wanjia.user.view.NumberEditView;
import com.cyriza.wanjia.user.view.ShoppingCart;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter{
    private Context context;
    private List<ShopCarModel.ShopCar> goodsList;
    /**
     * May stay null; each editor callback checks it before forwarding.
     */
    private ShoppingCart.MyCarClick click;

    public ShoppingCartAdapter(Context context,  List<ShopCarModel.ShopCar> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public List<ShopCarModel.ShopCar> getAllData() {
        return goodsList;
    }

    public void setClick(ShoppingCart.MyCarClick click) {
        this.click = click;
    }

    /**
     * Appends only when a list was given to the constructor; with a null list the item is logged
     * and dropped.
     */
    public void add(ShopCarModel.ShopCar shopCar){
        if(goodsList != null){
            goodsList.add(shopCar);
            notifyDataSetChanged();
        }else {
            Log.e("error!!!!!!!","goodsList is empty");
        }
    }

    /**
     * Empties the list in place, so goodsList must be non-null here, unlike in add.
     */
    public void clear(){
        goodsList.clear();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(goodsList.get(position),position);
        return convertView;
    }

    class ViewHolder {

        @InjectView(R.id.item_shoppingCart_name)
        TextView name;
        @InjectView(R.id.item_shoppingCart_price)
        TextView price;
        @InjectView(R.id.tv_property)
        TextView property;
        @InjectView(R.id.item_shoppingCart_numberEdit)
        NumberEditView numberEdit;

        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }

        private void setData(final ShopCarModel.ShopCar data,int position) {
            name.setText(data.name);
            price.setText("￥" + data.price);
            // Minimum 0 is set on every bind so recycled editors share the same lower bound.
            numberEdit.setMinnum(0);

            // Property line joins property_str and tags with a space: "Large" and "Spicy" give
            // "Large Spicy", only tags gives "Spicy", both empty hides the line.
            if(TextUtils.isEmpty(data.property_str) && TextUtils.isEmpty(data.tags)){
                property.setVisibility(View.GONE);
            }else {
                property.setVisibility(View.VISIBLE);
                String p1 = "",p2 = "";
                if(!TextUtils.isEmpty(data.property_str)){
                    p1 = data.property_str + " ";
                }
                if(!TextUtils.isEmpty(data.tags)){
                    p2 = data.tags;
                }
                property.setText(p1 + p2);
            }

            // A quantity of 0 or less is displayed as 1.
            numberEdit.setNum(data.quantity > 0?data.quantity:1);
            numberEdit.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {
                @Override
                public void getAddNowNum(int i) {
                    // Add is forwarded on every tap; the editor's value i is not passed on.
                    if(click != null)
                        click.onAdd(data);
                }

                @Override
                public void getcutNowNum(int i) {
                    // Cut is forwarded only while the value i reported by the editor stays above
                    // 0, so a cut reaching 0 sends nothing.
                    if(i > 0)
                        if(click != null)
                            click.onMiu(data);
                }
            });
        }
    }

}
