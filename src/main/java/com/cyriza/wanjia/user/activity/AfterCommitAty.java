/*
 * Screen for filing an after-sale service request on one order. onCreate reads the order's id,
 * time, code and price from the intent, fills the header, loads the order's goods into a list and
 * the selectable reasons into memory, then sets up an image grid. The user picks a reason in a
 * wheel picker, edits the amount and remark, and fills grid slots with photos from the camera or
 * gallery. onActivityResult compresses each image and stores its path at the chosen slot. On
 * commit the reason and amount are checked, then a multipart form carrying the images as img1,
 * img2 and so on is posted, and on success the screen finishes with RESULT_OK.
 */
package com.cyriza.wanjia.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.GridAdapter;
import com.cyriza.wanjia.user.adapter.OrderDetailAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.ChoosePicDialog;
import com.cyriza.wanjia.user.model.OrderDetailModel;
import com.cyriza.wanjia.user.util.BitmapUtil;
import com.cyriza.wanjia.user.util.FileUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.PermissionUtil;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterCommitAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_reason)
    TextView tvReason;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;
    @InjectView(R.id.edt_amount)
    EditText edtAmount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.grid_img)
    GridView gridImg;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    /**
     * Taken from the intent extras; price falls back to 0 when the extra is absent.
     */
    String order_id, order_time, order_code;
    double price;
    /**
     * Stays empty until getReasons succeeds, and chooseType will not open the picker while it is
     * empty.
     */
    List<String> reasons;
    /**
     * Null until the user picks a reason; the commit case refuses to submit while it is empty.
     */
    String reason;
    GridAdapter adapter;
    /**
     * File paths of the attached images, where each index is a grid slot; commit uploads them in
     * this order.
     */
    List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after);
        ButterKnife.inject(this);

        // Restores the camera output path when the activity was recreated while the camera app was
        // open, so the camera result can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("temp_file") != null) {
            tempFile = new File(savedInstanceState.getString("temp_file"));
        }

        order_id = getIntent().getStringExtra("order_id");
        order_time = getIntent().getStringExtra("order_time");
        order_code = getIntent().getStringExtra("order_code");
        price = getIntent().getDoubleExtra("price", 0);
        // Must run after ButterKnife.inject, because initView writes to the injected views.
        initView();

        getDetail(order_id);
        list = new ArrayList<String>();
        adapter = new GridAdapter(list, this);
        adapter.setClick(new GridAdapter.MyClick() {
            @Override
            public void onPicClick(int position) {
                // Remembered so that onActivityResult knows which slot the returned image fills.
                selPostion = position;
                checkPermisson();
            }

            @Override
            public void onRemoveClcik(int position) {
                // Later paths shift down one index, so their slots move left in the grid.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        gridImg.setAdapter(adapter);
    }


    void initView() {
        tvTime.setText(order_time);
        tvCode.setText(order_code);
        // The amount field starts out holding the full order price, formatted by StringUtil.
        edtAmount.setText(StringUtil.getDoubleStr(price));
        reasons = new ArrayList<String>();
        getReasons();

        //remark change
        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = edtRemark.getText().toString().trim();
                // Shows how many of 100 characters remain, counted on trimmed text: a remark of
                // "ab " gives "98 / 100".
                tvCount.setText((100 - content.length()) + " / 100");
            }
        });
    }

    void getDetail(String order_id) {
        // Both callbacks dismiss the dialog, so it closes whether or not the request succeeds.
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("order_id", order_id);

        HttpHelper.postString(this, "http://www.mall.example/consumer/app/product/getOrderDetail", map, "order detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();

                // Parses the body only when checkJsonFormat accepts it; otherwise, or when data is
                // null, the goods list stays empty.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    OrderDetailModel model = gson.fromJson(result, OrderDetailModel.class);
                    OrderDetailModel.OrderDetail detail = model.data;
                    if (detail != null) {
                        // This local adapter hides the grid adapter field, which is left
                        // untouched.
                        OrderDetailAdapter adapter = new OrderDetailAdapter(getApplicationContext(), detail.list);
                        listGoods.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onError(String message) {
                disLoadingDialog();

                showNetErrorToast();
            }
        });

    }


    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_reason})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                String remark = edtRemark.getText().toString().trim();
                String pricestr = edtAmount.getText().toString().trim();

                // The reason is checked first, so an empty reason blocks the submit before the
                // amount is read.
                if (TextUtils.isEmpty(reason)) {
                    showToast("请选择售后原因");
                    return;
                }
                try {
                    // Parsing as a float: "12.5" is submitted, "0" or "-3" gets the toast, and
                    // text that is not a number throws and shows the same toast. This local price
                    // hides the field of the same name.
                    float price = Float.valueOf(pricestr);
                    if (price > 0) {
                        // The trimmed text is sent, not the parsed number, so the server gets the
                        // amount as typed.
                        commit(reason, remark, pricestr);
                    } else {
                        showToast("请输入大于0的退款金额");
                    }
                } catch (Exception e) {
                    showToast("请输入大于0的退款金额");
                }
                break;
            case R.id.tv_reason:
                chooseType();
                break;
        }
    }

    void commit(String reason, String remark, String amount) {
        showLoadingDialog();
        // A multipart form request; the session id comes from shared preferences.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("http://www.mall.example/consumer/app/product/saveService");
        builder.addParams("order_id", order_id);
        builder.addParams("sessionid", MySharedPrefrenceUtil.getSSId(this));
        builder.addParams("reason", reason);
        builder.addParams("amount", amount);

        // The remark parameter is sent only when it is not empty.
        if (!TextUtils.isEmpty(remark)) {
            builder.addParams("remark", remark);
        }
        // Keys follow the list index, so a path whose file is gone leaves a gap: paths [a, gone,
        // c] upload as img1 and img3.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            if (file.exists()) {
                builder.addFile("img" + (i + 1), file.getName(), file);
            }
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                showNetErrorToast();
                MyLog.out("after error =" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                disLoadingDialog();
                MyLog.out("after =" + response);
                // On success the caller gets RESULT_OK through setResult before the screen closes;
                // on failure the screen stays open.
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    void getReasons() {
        // Runs without a loading dialog; the picker simply refuses to open until this has filled
        // the reasons.
        HttpHelper.postString("http://www.mall.example/consumer/app/home/getAftersaleReason", getHashMap(), "reasous ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of 1 means success, and the list is then replaced in full; any
                    // other status shows the server's message.
                    if (jsonObject.getInt("status") == 1) {
                        reasons.clear();
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            reasons.add(array.getString(i));
                        }

                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String message) {
                showToast("获取退货原因失败");
            }
        });
    }

    void chooseType() {
        if (reasons.size() == 0) {
            showToast("获取退款原因失败 请重试");
            return;
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // Only the first wheel is used, and its index selects the reason.
                    reason = reasons.get(options1);
                    tvReason.setText(reason);
                } catch (Exception e) {
                    MyLog.out("showBusTypeDialog dismiss = " + e);
                }
            }
        });
        // The shared styling is applied first, then the title is cleared.
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(reasons);
        pickerView.show();
    }

    /**
     * Common picker styling: button and title text, colors, text sizes, no cycling, the first item
     * preselected, and dismissal on an outside tap.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xFFF4F4F4)//标题文字颜色
                .setSubmitColor(0xFC53333D)//确定按钮文字颜色
                .setCancelColor(0xFC53333D)//取消按钮文字颜色
                .setTitleBgColor(0xfffafafa)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss
    }


    /**
     * Request code for a crop result; onActivityResult decodes that result from cropUriPath.
     */
    final int PIC_CROP = 1008665;
    int selPostion;
    /**
     * Request codes that tell camera results apart from gallery results in onActivityResult.
     */
    public static int IMG_ITEM_CAMERA = 1;//拍摄
    public static int IMG_ITEM_PICTURE = 2;//相册
    /**
     * File the camera app writes the photo into; it is kept across recreation through
     * onSaveInstanceState.
     */
    File tempFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while a camera capture has set a file, which pairs with the restore in
        // onCreate.
        if (tempFile != null) {
            outState.putString("temp_file", tempFile.getPath());
        }
    }

    public void checkPermisson() {
        List<String> permList = new ArrayList<>();
        permList.add(Manifest.permission.CAMERA);
        permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // If any of the three permissions is missing, they are requested with code 101 and the
        // picker dialog is not opened on this call.
        List<String> needRequestPerm = PermissionUtil.checkPermisson(this, permList);
        if (needRequestPerm.size() > 0) {
            PermissionUtil.requestPerms(this, 101, needRequestPerm);
        } else {
            showChooseDialog();
        }
    }

    public void showChooseDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                //take photo by camera
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //use sdcard to get temp photo
                tempFile = new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg");
                // With EXTRA_OUTPUT set, the camera writes the full image to tempFile and returns
                // no image in the result intent, so the result handler reads tempFile.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUri(tempFile, getApplicationContext()));
                startActivityForResult(intent, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                // Only openable content of type image/jpeg is offered for picking.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                startActivityForResult(intent, IMG_ITEM_PICTURE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, which leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA) {
                // compress the photo and replace the image at the selected slot
                String path = BitmapUtil.compressImageAndSave(this, tempFile.getPath());
                if (list.size() > selPostion) {
                    list.remove(selPostion);
                }
                list.add(selPostion, path);
                adapter.notifyDataSetChanged();

            } else if (requestCode == IMG_ITEM_PICTURE) {
                // The content URI is turned into a file path before compressing, because
                // compressImageAndSave takes a path.
                String uri = FileUtil.getRealFilePath(this, data.getData());
                String path = BitmapUtil.compressImageAndSave(this, uri);
                if (list.size() > selPostion) {
                    list.remove(selPostion);
                }
                list.add(selPostion, path);
                adapter.notifyDataSetChanged();

            } else if (requestCode == PIC_CROP) {
                try {
                    // Decodes the cropped image from cropUriPath and saves it to a new file; any
                    // failure is logged, and the list is left as it was.
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));
                    File file = FileUtil.saveBitmap(bitmap, this);
                    String path = file.getAbsolutePath();
                    if (list.size() > selPostion) {
                        list.remove(selPostion);
                    }
                    list.add(selPostion, path);
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    MyLog.out(ex);
                }
            }
        }
    }

    /**
     * Content URI that the crop result is read from in onActivityResult.
     */
    Uri cropUriPath;
}
