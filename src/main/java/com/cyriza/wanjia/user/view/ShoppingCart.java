/*
 * Shows a bottom popup listing cart entries, with a count badge, a running total, a lunch-box fee
 * row and a submit button styled by whether the total reaches a minimum. The caller pushes entries
 * through upData, which refills the one cartList instance that the adapter also reads, then
 * refreshes the labels through setShowType. show sizes, opens and dims the window, and the dismiss
 * listener undims it however the popup closes. Button actions go to a MyCarClick registered with
 * setCarClick, which also hands it to the adapter built in initView.
 */
package com.cyriza.wanjia.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.ShoppingCartAdapter;
import com.cyriza.wanjia.user.model.ShopCarModel;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShoppingCart {

    private PopupWindow window = null;
    private Context mContext;
    private TextView cartNum, price, submit, clear;
    private LinearLayout llPrice;
    /**
     * Minimum order amount, compared against getPriceSum, which already includes the lunch-box
     * fee.
     */
    float minTotal;
    /**
     * lunch_box_fee is parsed with Float.valueOf and Double.parseDouble, so it must be a numeric
     * string or those calls throw.
     */
    String fee, lunch_box_fee;
    private RelativeLayout cartNumParent;
    private ShoppingCartAdapter cartAdapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ShopCarModel.ShopCar> cartList;
    private Activity activity;
    private TextView tv_box, tv_free;
    private LinearLayout ll_box;

    /**
     * cartList must exist before initView runs, because initView passes it to the adapter.
     */
    public ShoppingCart(Activity mContext, String fee, String lunch_box_fee, float minTotal) {
        this.mContext = mContext;
        activity = mContext;
        cartList = new ArrayList<>();
        this.fee = fee;
        this.minTotal = minTotal;
        this.lunch_box_fee = lunch_box_fee;
        initView();
    }

    /**
     * The list is copied into cartList rather than adopted, and the popup closes itself once the
     * copy is empty.
     */
    public void upData(List<ShopCarModel.ShopCar> list, String lunch_box_fee, float minTotal) {
        this.lunch_box_fee = lunch_box_fee;
        this.minTotal = minTotal;
        cartList.clear();
        cartList.addAll(list);
        cartAdapter.notifyDataSetChanged();
        setShowType(fee);
        if (cartList.size() == 0) hide();
    }

    /**
     * 初始化购物车弹窗界面
     */
    public void initView() {
        View myview = (LayoutInflater.from(mContext)).inflate(R.layout.popupwindow_shopping_cart, null);

        int height = 0;
        // Caps the popup height when there are more than four entries, e.g. a 1600px window gives
        // 1600 / 1.6 = 1000px; otherwise it wraps its content.
        if (cartList.size() > 4) {
            height = (int) (ScreenUtils.getWindowHeight(mContext) / 1.6);
        }
        window = new PopupWindow(myview, ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, true);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set together with outside-touchable so that a touch outside the
        // popup dismisses it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        ListView listView = myview.findViewById(R.id.shoppingCart_listview);
        cartAdapter = new ShoppingCartAdapter(mContext, cartList);
        listView.setAdapter(cartAdapter);

        clear = myview.findViewById(R.id.shoppingCart_clear);
        cartNumParent = myview.findViewById(R.id.shopGoods_relative_car);
        llPrice = myview.findViewById(R.id.ll_price);
        cartNum = myview.findViewById(R.id.shopGoods_tv_carNum);
        price = myview.findViewById(R.id.shopGoods_tv_priceSum);
        submit = myview.findViewById(R.id.shopGoods_tv_submit);
        tv_free = myview.findViewById(R.id.shopGoods_free);
        tv_box = myview.findViewById(R.id.tv_box);
        ll_box = myview.findViewById(R.id.ll_box);

        window.update();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the adapter and the shared list are emptied before the listener hears of
                // it; the badge and total are not refreshed here.
                cartAdapter.clear();
                cartList.clear();

                if (carClick != null) {
                    carClick.onClear();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carClick != null) {
                    // Commit fires only when the total reaches minTotal, e.g. items 18.00 plus box
                    // fee 2.00 give 20.00, which passes a minTotal of 20.
                    if (Float.valueOf(getPriceSum()) >= minTotal) {
                        carClick.onCommit();
                    }
                }
            }
        });
        cartNumParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show(View view) {
        int height = 0;
        // Height is recomputed on every show because the entry count may have changed since
        // construction.
        if (cartList.size() > 4) {
            height = (int) (ScreenUtils.getWindowHeight(mContext) / 1.6);
        }
        MyLog.out("height = " + height);
        window.setHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setShowType(fee);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        window.getContentView().measure(0, 0);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);

        // The list is emptied and then refilled one millisecond later so the ListView binds its
        // rows again after the popup is attached.
        final List<ShopCarModel.ShopCar> curList = new ArrayList<>();
        curList.addAll(cartList);
        cartList.clear();
        cartAdapter.notifyDataSetChanged();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                cartList.addAll(curList);
                cartAdapter.notifyDataSetChanged();
            }
        }, 1);
    }

    public void hide() {
        if (window != null) window.dismiss();
    }

    /**
     * After this, hide does nothing because window is null.
     */
    public void clear() {
        hide();
        window = null;
    }

    /**
     * Counts units, not entries: two entries with quantities 3 and 1 give 4.
     */
    public int getCrtNum() {
        int num = 0;
        for (ShopCarModel.ShopCar s : cartList) {
            num += s.quantity;
        }
        return num;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha on the activity window's attributes dims the whole screen behind the
        // popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    MyCarClick carClick;

    /**
     * Relies on cartAdapter, which the constructor creates through initView.
     */
    public void setCarClick(MyCarClick carClick) {
        this.carClick = carClick;
        cartAdapter.setClick(carClick);
    }

    /**
     * onAdd and onMiu reach the adapter through setCarClick; onCommit and onClear are raised by
     * this class's buttons.
     */
    public interface MyCarClick {
        void onCommit();

        void onClear();

        void onAdd(ShopCarModel.ShopCar shopCar);

        void onMiu(ShopCarModel.ShopCar shopCar);
    }

    /**
     * 设置商铺购物车商品的数量
     */
    private void setShowCartNum(int number) {
        if (cartNum != null) {
            // Zero or less hides the badge, above 99 shows "99+", e.g. 120 units display as "99+".
            if (number <= 0) {
                cartNum.setText("0");
                cartNum.setVisibility(View.GONE);
            } else if (number > 99) {
                cartNum.setText("99+");
                cartNum.setVisibility(View.VISIBLE);
            } else {
                cartNum.setText(number + "");
                cartNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新购物车数量、总价、结算按钮及餐盒费显示
     */
    private void setShowType(String type) {

        setShowCartNum(getCrtNum());
        price.setText("￥" + getPriceSum());
        if (Float.valueOf(getPriceSum()) >= minTotal) {
            submit.setText("去结算");
            submit.setBackgroundResource(R.color.dot_red);
        } else {
            // minTotal is a float, so a minimum of 20 reads "￥20.0起".
            submit.setText("￥" + minTotal + "起");
            submit.setBackgroundResource(R.color.bg_cc);
        }

        // The fee row is shown only for a positive fee.
        if (Float.valueOf(lunch_box_fee) > 0) {
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText("￥" + lunch_box_fee);
        } else {
            ll_box.setVisibility(View.GONE);
        }
    }

    /**
     * 获取所有商品的总金额
     *
     * @return 所有商品总价格
     */
    public String getPriceSum() {
        Double total = 0D;
        if (cartList != null) {
            for (ShopCarModel.ShopCar num : cartList) {
                // Each price string is parsed and multiplied by its quantity, e.g. "3.50" × 2 adds
                // 7.0.
                total += Double.parseDouble(num.price) * num.quantity;
            }
        }
        // Added even when the cart is empty, so an empty cart totals the fee alone, e.g. "2.00".
        total += Double.parseDouble(lunch_box_fee);//餐盒费
        // US symbols keep '.' as the decimal separator, so Float.valueOf can parse the result
        // back; the pattern always gives two decimals, e.g. 7.5 becomes "7.50".
        DecimalFormat format = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(total);
    }

    public List<ShopCarModel.ShopCar> getShoppingCart() {
        // Returns the live list, so changes made by the caller show up in the adapter and in the
        // totals.
        return cartList;
    }
}
