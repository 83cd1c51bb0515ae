/*
 * Full-screen popup for picking a region in three steps from one list. Each step loads the
 * children of a parent id from the server through getCity. List taps move type from 1 to 2 to 3
 * and store the picks in pro, city and country; the third pick dismisses the popup, and callers
 * read the public fields afterwards. The two header labels show the first two picks and let the
 * user step back to the top level or to the second level.
 */
package com.cyriza.wanjia.user.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.BaseActivity;
import com.cyriza.wanjia.user.adapter.ChooseCityAdater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.CityModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCityPop extends PopupWindow {

    BaseActivity activity;

    public ChooseCityPop(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    /**
     * Each pick stays null until its step is chosen, and stepping back does not clear it.
     */
    public CityModel.City pro;
    public CityModel.City city;
    public CityModel.City country;

    List<CityModel.City> cites;

    ChooseCityAdater adapter;

    void initView() {
        cites = new ArrayList<>();
        adapter = new ChooseCityAdater(activity, cites);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_address, null);
        setContentView(rootView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with outside touch and focus, so taps outside the
        // content close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        final TextView tvPro = (TextView) rootView.findViewById(R.id.tv_pro);
        final TextView tvCity = (TextView) rootView.findViewById(R.id.tv_city);
        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch records the pick, advances type before requesting the next level,
                // and shows the pick in its header label.
                if (type == 1) {
                    pro = cites.get(position);
                    type = 2;
                    tvPro.setText(pro.name);
                    tvPro.setVisibility(View.VISIBLE);
                    getCity(pro.id);
                } else if (type == 2) {
                    type = 3;
                    city = cites.get(position);
                    tvCity.setText(city.name);
                    tvCity.setVisibility(View.VISIBLE);
                    getCity(city.id);
                } else {
                    country = cites.get(position);
                    dismiss();
                }
            }
        });

        tvPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                // "1" is the parent id for the top level, the same as in the initial load.
                getCity("1");
                tvCity.setVisibility(View.GONE);
                tvPro.setVisibility(View.GONE);
            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCity.setVisibility(View.GONE);
                type = 2;
                // Reloads the second level from the stored pro pick.
                getCity(pro.id);
            }
        });

        rootView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The initial load fetches the top level, matching type = 1.
        getCity("1");
    }

    /**
     * Level the next tap is treated as: 1 for pro, 2 for city, any other value for the final pick.
     */
    int type = 1;

    // The level that cites currently holds.
    int shownType = 1;

    void getCity(String id) {
        activity.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", id);
        HttpHelper.postString("http://www.shop.example/consumer/app/home/getLocation", params, "get city", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                activity.disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(result, activity)) {
                    CityModel model = new Gson().fromJson(result, CityModel.class);
                    if (model != null && model.data != null) {
                        cites.clear();
                        cites.addAll(model.data);
                        adapter.notifyDataSetChanged();
                        // shownType follows type only when a new list has actually replaced cites.
                        shownType = type;
                    } else activity.showToast("获取城市列表为空");
                }
                // On a bad format or empty data the list is unchanged, so type rolls back to the
                // level shown. For example, tapping a province sets type to 2; if its cities fail
                // to load, type returns to 1 and the next tap is still read as a province.
                type = shownType;
            }

            @Override
            public void onError(String error) {
                activity.disLoadingDialog();
                activity.showNetErrorToast();
                // The same rollback happens after a network error.
                type = shownType;
            }
        });
    }
}
