/*
 * Screen for entering a new delivery address or editing an existing one, then saving it to the
 * server. onCreate binds the views, installs a gender listener and, when the intent carries an
 * Address with a non-empty id, pre-fills the form and switches to edit mode. Clicks route through
 * onClick: the area view opens a city picker whose dismissal stores the province, city and county
 * ids, and the address view starts a map screen whose result fills the coordinates and address
 * text in onActivityResult. Commit checks five text fields in order and then calls commit, which
 * posts all values and closes the screen with RESULT_OK when the response passes the JSON check.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.bdaddress.BaiduMapActivity;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.ChooseCityPop;
import com.cyriza.wanjia.user.model.AddressInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;

import java.util.HashMap;

/**
 * 功能描述：添加地址
 */
public class AddressAddAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.edt_name)
    EditText edtName;
    @InjectView(R.id.radio_man)
    RadioButton radioMan;
    @InjectView(R.id.radio_women)
    RadioButton radioWomen;
    @InjectView(R.id.radios)
    RadioGroup radios;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.edt_door)
    EditText edtDoor;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Region ids, not display names, taken from the picker or from the edited address and sent as
     * request params.
     */
    String province;
    String city;
    String county;

    /**
     * Coordinates kept as strings; a map result of 31.2 becomes "31.2".
     */
    String lat;
    String lng;
    /**
     * "1" when the man button is checked, "2" for any other checked id.
     */
    String gender;

    /**
     * True only when the intent carried an address with a non-empty id; it makes commit add
     * address_id.
     */
    boolean edit;

    /**
     * Stays null when the screen is opened to add a new address.
     */
    AddressInfo.Address data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.inject(this);
        // gender starts at "1", so a save without touching the radios sends "1".
        gender = "1";
        radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_man) {
                    gender = "1";
                } else {
                    gender = "2";
                }
            }
        });

        data = (AddressInfo.Address) getIntent().getSerializableExtra("data");
        // An Address without an id is treated like no address, and the form stays empty.
        if (data != null && !TextUtils.isEmpty(data.id)) {
            tvTitle.setText("编辑我的地址");
            edit = true;

            edtName.setText(data.consignee);
            gender = data.gender;
            // Any value other than "1", including null, checks the women button. When this changes
            // the checked state, the group listener above fires and rewrites gender to "1" or "2".
            if ("1".equals(gender)) {
                radioMan.setChecked(true);
            } else {
                radioWomen.setChecked(true);
            }

            edtMobile.setText(data.mobile);
            // The stored area text fills tvArea, so the area check on commit passes without
            // reopening the picker.
            tvArea.setText(data._address_str);
            tvAddress.setText(data.address);
            edtDoor.setText(data.street);

            // Copying the saved ids and coordinates means commit resends them unchanged unless the
            // picker or map result replaces them.
            province = data.province;
            city = data.city;
            county = data.county;
            lat = data.latitude;
            lng = data.longitude;
        }
    }


    @OnClick({R.id.img_back, R.id.tv_address, R.id.tv_area, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_address:
                Intent intent = new Intent(AddressAddAty.this, BaiduMapActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_area:
                // A new picker is built on each click, and its chosen values are read only when it
                // is dismissed.
                final ChooseCityPop pop = new ChooseCityPop(this);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Values change only when a county with a non-empty id was chosen;
                        // dismissing without one keeps the previous region. The label joins the
                        // three names with single spaces.
                        if (pop.country != null && !TextUtils.isEmpty(pop.country.id)) {
                            province = pop.pro.id;
                            city = pop.city.id;
                            county = pop.country.id;
                            tvArea.setText(pop.pro.name + " " + pop.city.name + " " + pop.country.name);
                        }
                    }
                });
                // tvAddress only serves as the parent view for the popup window, which is shown at
                // the bottom of the screen.
                pop.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_commit:
                String consignee = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                String area = tvArea.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String street = edtDoor.getText().toString().trim();

                // Checks run in field order, and the first empty field shows its toast and stops
                // the save.
                if (TextUtils.isEmpty(consignee)) {
                    showToast("请输入收货人姓名");
                    return;
                }

                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入收货人联系电话");
                    return;
                }

                if (TextUtils.isEmpty(area)) {
                    showToast("请选择地区");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    showToast("请选择详细地址");
                    return;
                }

                if (TextUtils.isEmpty(street)) {
                    showToast("请填写街道、门牌号");
                    return;
                }

                commit(consignee, mobile, area, address, street);
                break;
        }
    }

    /**
     * Shows the loading dialog first; both the success and the error callbacks dismiss it.
     */
    void commit(String consignee, String mobile, String area, String address, String street) {
        showLoadingDialog();
        final HashMap<String, String> params = new HashMap<>();
        params.put("consignee", consignee);
        params.put("gender", gender);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", address);
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("street", street);

        // Only edits send address_id, taken from the address passed in through the intent.
        if (edit) {
            params.put("address_id", data.id);
        }

        HttpHelper.postString(this, "http://www.shop-api.example/consumer/app/user/saveAddress", params,
                "edit address", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String response) {
                        disLoadingDialog();
                        // Only a response that passes the format check closes the screen; the
                        // caller then receives RESULT_OK.
                        if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        disLoadingDialog();
                        showNetErrorToast();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result updates the fields; a cancelled map screen leaves them as they
        // were.
        if (resultCode == RESULT_OK) {
            // getDoubleExtra falls back to 0, so a missing extra becomes "0.0".
            lat = data.getDoubleExtra("latitude", 0) + "";
            lng = data.getDoubleExtra("longitude", 0) + "";
            String name = data.getStringExtra("name");
            // The address text is replaced only when the result carries a non-empty name.
            if (!TextUtils.isEmpty(name)) {
                tvAddress.setText(name);
            }
        }
    }
}
