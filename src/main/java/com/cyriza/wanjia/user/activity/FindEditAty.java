/*
 * Lets the user create or edit a find post and submit it to the server. A post has content, title,
 * category, region, map location, contact name and mobile, pictures and category attributes.
 * onCreate binds the views and calls initView, which fills the form from a FindModel.Find in the
 * "find" extra or from the stored profile, and then getTypes, which loads the categories. Choosing
 * a category through chooseType calls getAttr, which replaces attrList; chooseAttr writes each
 * picked value into its attribute object. Picking a picture runs checkPermisson, showChooseDialog,
 * onActivityResult and uploadPic, which stores the returned key at selPostion in list; commit
 * validates the form and posts it with list and attrList.
 */
package com.cyriza.wanjia.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.FindAttrAdapter;
import com.cyriza.wanjia.user.adapter.GridAddAdapter;
import com.cyriza.wanjia.user.bdaddress.BaiduMapActivity;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.ChooseCityPop;
import com.cyriza.wanjia.user.dialog.ChoosePicDialog;
import com.cyriza.wanjia.user.dialog.WarnDialog;
import com.cyriza.wanjia.user.model.FindAttr;
import com.cyriza.wanjia.user.model.FindAttrModel;
import com.cyriza.wanjia.user.model.FindModel;
import com.cyriza.wanjia.user.model.FindTypeModel;
import com.cyriza.wanjia.user.model.PicModel;
import com.cyriza.wanjia.user.util.BitmapUtil;
import com.cyriza.wanjia.user.util.FileUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.PermissionUtil;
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

public class FindEditAty extends BaseActivity {
    //内容
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.grid_pics)
    GridView gridPics;
    @InjectView(R.id.edt_name)
    EditText edtName;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_title)
    EditText tvTitle;
    @InjectView(R.id.list_attrs)
    ListViewForScrollView listAttrs;
    @InjectView(R.id.ll_attrs)
    LinearLayout llAttrs;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * The post being edited, read from the intent. When it is non-null, commit adds its id to the
     * request; when it is null, no id is sent.
     */
    FindModel.Find data;
    //保存pic key
    List<String> list;
    /**
     * In this file maxPic is only the denominator of the count text, for example "2/4".
     */
    int maxPic = 4;
    GridAddAdapter adapter;
    /**
     * The grid slot tapped last. uploadPic puts the new key at this index, so it must keep its
     * value while the pick and the upload are in progress.
     */
    int selPostion;

    FindAttrAdapter attrAdapter;
    /**
     * The same FindAttr objects are shown by attrAdapter, updated in place by chooseAttr and read
     * by commit, so edits made in the list reach the request.
     */
    List<FindAttr> attrList;

    /**
     * Filled by getTypes with its first entry removed; chooseType reads it by picker position.
     */
    List<FindTypeModel.FindType> types;

    @InjectView(R.id.img_back)
    ImageView imgBack;

    /**
     * Category id sent as category_id. It is set from data when editing and from chooseType
     * otherwise.
     */
    String type;
    /**
     * province, city and county hold region ids, taken from data or from ChooseCityPop;
     * countryName is the display text, sent as county_name.
     */
    String province;
    String city;
    String county;
    String countryName;
    String address;
    /**
     * Coordinates kept as strings. From the map screen they are formatted doubles, for example
     * "22.5", or "0.0" when the extra is absent.
     */
    String lat;
    String lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_edit);
        // Injection must come before initView, because initView reads the bound fields.
        ButterKnife.inject(this);
        initView();
        getTypes();
    }

    public void initView() {
        // Prefills the contact fields from the stored profile. Later in initView a post's nickname
        // and mobile replace these only when non-empty.
        edtName.setText(MySharedPrefrenceUtil.getUserName(this));
        edtMobile.setText(MySharedPrefrenceUtil.getMobile(this));
        // list and adapter must exist before the post data is copied, because the post's picture
        // keys are loaded into list below.
        list = new ArrayList<>();
        adapter = new GridAddAdapter(list, this);
        adapter.setClick(new GridAddAdapter.MyClick() {
            @Override
            public void onPicClick(int postion) {
                // Only the slot is recorded here; the chosen picture comes back later through
                // onActivityResult and uploadPic.
                selPostion = postion;
                checkPermisson();
            }

            @Override
            public void onRemoveClcik(int postion) {
                // Drops the key at the tapped slot and updates the count; with three keys,
                // removing one shows "2/4".
                list.remove(postion);
                tvCount.setText(list.size() + "/" + maxPic);
                adapter.notifyDataSetChanged();
            }
        });
        gridPics.setAdapter(adapter);

        types = new ArrayList<>();

        attrList = new ArrayList<>();
        attrAdapter = new FindAttrAdapter(this, attrList);
        attrAdapter.setClick(new FindAttrAdapter.MyClick() {
            @Override
            public void onCity(FindAttr bean, TextView choose) {

            }

            @Override
            public void onChoose(FindAttr bean, TextView choose) {
                chooseAttr(choose, bean);
            }

            @Override
            public void onPosition(FindAttr bean, TextView cho) {

            }
        });
        listAttrs.setAdapter(attrAdapter);

        // A missing "find" extra gives null, which means a new post is being created.
        data = (FindModel.Find) getIntent().getSerializableExtra("find");
        if (data != null) {
            edtContent.setText(data.content);

            list.clear();
            // Existing keys are copied, so pictures the user leaves alone are sent again by
            // commit.
            list.addAll(data.pic);
            tvCount.setText(list.size() + "/" + maxPic);
            adapter.notifyDataSetChanged();

            tvTitle.setText(data.title);
            tvType.setText(data.category_name);
            type = data.category_id;

            countryName = data.county_name;
            tvCity.setText(countryName);
            province = data.province;
            city = data.city;
            county = data.county;

            address = data.address;
            tvAddress.setText(address);
            lat = data.latitude;
            lng = data.longitude;

            attrList.clear();
            // The post's attributes keep their saved attr_value, so commit resubmits them unless a
            // new category replaces attrList.
            attrList.addAll(data.attr);
            attrAdapter.notifyDataSetChanged();
            // The attribute section is hidden when the category has no attributes.
            if (attrList.size() > 0) {
                llAttrs.setVisibility(View.VISIBLE);
            } else {
                llAttrs.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.nickname)) {
                edtName.setText(data.nickname);
            }
            if (!TextUtils.isEmpty(data.mobile)) {
                edtMobile.setText(data.mobile);
            }

        } else {
            // With no post passed in, a WarnDialog is shown and the form stays open for a new
            // post.
            new WarnDialog(this).show();
        }
    }

    @OnClick({R.id.tv_address, R.id.img_back, R.id.tv_city, R.id.tv_commit, R.id.tv_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_city:
                final ChooseCityPop pop = new ChooseCityPop(FindEditAty.this);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The choice is applied only when a county with a non-empty id was picked.
                        // Dismissing without one keeps the earlier region.
                        if (pop.country != null && !TextUtils.isEmpty(pop.country.id)) {
                            province = pop.pro.id;
                            city = pop.city.id;
                            county = pop.country.id;
                            // Joins the province, city and county names with single spaces, for
                            // example "P C X".
                            countryName = pop.pro.name + " " + pop.city.name + " " + pop.country.name;
                            tvCity.setText(countryName);
                        }
                    }
                });
                // Shows the popup at the bottom of the window, with zero offsets, using
                // tvAddress's window.
                pop.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_commit:
                String content = edtContent.getText().toString().trim();
                String title = tvTitle.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                // The checks run in this order and stop at the first failure, so only one toast
                // appears. Pictures and coordinates are not checked here, and attributes are
                // checked inside commit.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast("请核对昵称信息");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请核对手机信息");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    showToast("请选择分类");
                    return;
                }
                if (TextUtils.isEmpty(county)) {
                    showToast("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请选择位置");
                    return;
                }
                commit(content, type, name, mobile, address, title);
                break;
            case R.id.tv_address:
                Intent intent = new Intent(getApplicationContext(), BaiduMapActivity.class);
                // The chosen place comes back in onActivityResult under CHOOSE_ADDRESS.
                startActivityForResult(intent, CHOOSE_ADDRESS);
                break;
            case R.id.tv_type:
                chooseType();
                break;
        }
    }

    /**
     * Builds the form from the base map returned by getHashMap, adds every field, sends it with a
     * loading dialog and handles the reply. Attribute validation happens here, before any request
     * is sent.
     */
    public void commit(String content, String category_id, String name, String mobile, String address, String title) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/consumer/app/find/saveFind");
        HashMap map = getHashMap();
        JSONArray attrs = new JSONArray();
        for (int i = 0; i < attrList.size(); i++) {
            FindAttr attr = attrList.get(i);
            // An empty attribute stops the whole submission with a toast that names it, for
            // example "Color" gives "Color内容不能为空".
            if (TextUtils.isEmpty(attr.attr_value)) {
                showToast(attr.attr_name + "内容不能为空");
                return;
            }
            // Each entry becomes an object of the form {"attr_id": id, "attr_value": value}.
            JSONObject obj = new JSONObject();
            try {
                obj.put("attr_id", attr.id);
                obj.put("attr_value", attr.attr_value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            attrs.put(obj);
        }
        // attribute is left out entirely when there are no attributes; imgs below is handled the
        // same way, rather than being sent as "[]".
        if (attrs.length() > 0) {
            map.put("attribute", attrs.toString());
        }
        map.put("content", content);
        map.put("category_id", category_id);
        map.put("nickname", name);
        map.put("mobile", mobile);
        map.put("address", address);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("county_name", countryName);
        map.put("title", title);
        map.put("latitude", lat);
        map.put("longitude", lng);
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(this));

        // id is sent only when an existing post is being edited.
        if (data != null) {
            map.put("id", data.id);
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i));
        }
        if (array.length() > 0) {
            map.put("imgs", array.toString());
        }
        // 日志中不输出sessionid
        HashMap logMap = new HashMap(map);
        logMap.remove("sessionid");
        MyLog.out("url = https://api.shop.example/consumer/app/find/saveFind  params = " + logMap.toString());
        builder.params(map);
        showLoadingDialog();
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                showNetErrorToast();
                MyLog.out("commit error= " + e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                disLoadingDialog();
                MyLog.out("commit = " + s);
                try {
                    JSONObject json = new JSONObject(s);
                    // When status is 1 it opens the success screen with the returned data.id, sets
                    // RESULT_OK and finishes. The server message is shown as a toast for every
                    // reply that parses, success or not; a reply that does not parse only prints a
                    // stack trace.
                    if (json.getInt("status") == 1) {
                        Intent intent = new Intent(getApplicationContext(), FindAddSuccessAty.class);
                        JSONObject dJson = json.getJSONObject("data");
                        intent.putExtra("id", dJson.getString("id"));
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                    showToast(json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the attributes for a category id. A reply accepted by MyJsonUtil.checkJsonFormat
     * replaces attrList wholesale, dropping values picked for the previous category. On error
     * attrList is left unchanged and the user is asked to choose again.
     */
    public void getAttr(String cate_id) {
        HashMap map = getHashMap();
        map.put("category_id", cate_id);
        showLoadingDialog();
        HttpHelper.postString("http://api.shop.example/consumer/app/find/appAttribute", map, "find attrs", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                    FindAttrModel model = new Gson().fromJson(s, FindAttrModel.class);
                    if (model != null) {
                        attrList.clear();
                        attrList.addAll(model.data);
                        attrAdapter.notifyDataSetChanged();
                        if (attrList.size() > 0) {
                            llAttrs.setVisibility(View.VISIBLE);
                        } else {
                            llAttrs.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                disLoadingDialog();
                showToast("获取分类属性失败，请重新选择");
            }
        });
    }

    /**
     * Loads the categories without a loading dialog. Until it succeeds, types stays empty and
     * chooseType only shows a toast.
     */
    public void getTypes() {
        HashMap map = getHashMap();
        HttpHelper.postString(this, "http://api.shop.example/consumer/app/find/getFindCategory", map, "find types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                    FindTypeModel model = new Gson().fromJson(s, FindTypeModel.class);
                    if (model != null && model.data != null) {
                        types.clear();
                        types.addAll(model.data);
                        // 第一个分类不提供选择
                        if (types.size() > 0) {
                            // Drops the first category. If the server returns [A, B, C], the
                            // picker shows B and C, and picker index 0 maps to B.
                            types.remove(0);
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                showToast("网络异常，获取分类失败");
            }
        });
    }

    /**
     * Asks for camera and both storage permissions. Only the missing ones are requested, with
     * request code 101, and in that case the dialog is not opened; when none are missing, the
     * dialog opens at once.
     */
    public void checkPermisson() {
        List<String> pers = new ArrayList<>();
        pers.add(Manifest.permission.CAMERA);
        pers.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pers.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> req = PermissionUtil.checkPermisson(this, pers);
        if (req.size() > 0) {
            PermissionUtil.requestPerms(this, 101, req);
        } else {
            showChooseDialog();
        }
    }

    /**
     * Uploads the file as the multipart part "img" together with sessionid. When the file does not
     * exist, nothing is sent and no message is shown.
     */
    public void uploadPic(String path) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/consumer/app/find/upload");
        builder.addParams("sessionid", MySharedPrefrenceUtil.getSSId(this));
        File file = new File(path);
        if (file.exists()) {
            builder.addFile("img", file.getName(), file);
            showLoadingDialog();
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showNetErrorToast();
                    disLoadingDialog();
                }

                @Override
                public void onResponse(String s, int id) {
                    disLoadingDialog();
                    if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                        PicModel model = new Gson().fromJson(s, PicModel.class);
                        if (model != null && model.data != null && model.data.size() > 0) {
                            // A slot that already exists is replaced, otherwise the key is
                            // inserted. For example, with three keys and selPostion 1 the key at
                            // index 1 is replaced; with selPostion 3 the new key is appended at
                            // index 3.
                            if (list.size() > selPostion) {
                                list.remove(selPostion);
                            }
                            list.add(selPostion, model.data.get(0));
                            tvCount.setText(list.size() + "/" + maxPic);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    //选择图片方式dialog
    public void showChooseDialog() {
        // The camera option writes to tempFile, a file named by the current time in milliseconds
        // under FileUtil.getSDPath. The gallery option offers only image/jpeg. Each result returns
        // under its own request code.
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 下面这句指定调用相机拍照后的照片存储的路径
                tempFile = new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUri(tempFile, FindEditAty.this));
                startActivityForResult(intent, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                startActivityForResult(intent, IMG_ITEM_PICTURE);
            }
        });
    }

    //拍照临时文件
    File tempFile;
    /**
     * Request codes for the camera and the gallery; onActivityResult tells the results apart only
     * by these values.
     */
    public static int IMG_ITEM_CAMERA = 1;
    public static int IMG_ITEM_PICTURE = 2;//照片
    /**
     * Must differ from the picture codes and from PIC_CROP so that onActivityResult routes the map
     * result correctly.
     */
    static int CHOOSE_ADDRESS = 1211564;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA) {
                String path = BitmapUtil.compressImageAndSave(this, tempFile.getPath());
                uploadPic(path);
            } else if (requestCode == IMG_ITEM_PICTURE) {
                String path = BitmapUtil.compressImageAndSave(this, FileUtil.getRealFilePath(this, data.getData()));
                uploadPic(path);
            } else if (requestCode == PIC_CROP) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));
                    String path = FileUtil.saveBitmap(bitmap, this).getAbsolutePath();
                    uploadPic(path);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            } else if (requestCode == CHOOSE_ADDRESS) {
                // Both coordinates are always overwritten, while address changes only when a
                // non-empty name is returned.
                lat = data.getDoubleExtra("latitude", 0) + "";
                lng = data.getDoubleExtra("longitude", 0) + "";
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    address = name;
                    tvAddress.setText(name);
                }
            }
        }
    }

    /**
     * Request code used by getCropPic, and matched by onActivityResult to read the cropped image.
     */
    final int PIC_CROP = 1008665;
    Uri cropUriPath;

    /**
     * Starts a crop of the given image, writing the output to a new file whose Uri is kept in
     * cropUriPath. On Android 7 and later the real path is wrapped by FileUtil.getUri and read
     * access is granted. On Android 4.4 to 6 a file Uri of the real path is used, and earlier
     * versions pass the uri unchanged. A null uri does nothing.
     */
    public void getCropPic(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 如果大于等于7.0使用FileProvider
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(FileUtil.getRealFilePath(this, uri));
                Uri contentUri = FileUtil.getUri(file, this);
                intent.setDataAndType(contentUri, "image/*");
            } else {
                String url = FileUtil.getRealFilePath(this, uri);
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            }
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        cropUriPath = Uri.fromFile(new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg"));
        intent.putExtra("crop", "true");
        // The aspect values are passed to the crop activity as given.
        intent.putExtra("aspectX", 481);
        intent.putExtra("aspectY", 480);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUriPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PIC_CROP);
    }

    /**
     * Shows a one-column picker of the category names. Choosing one sets type and the label and
     * then loads attributes through attr_cate_id, which is a different field from the id stored in
     * type.
     */
    void chooseType() {
        if (types.size() == 0) {
            showToast("未获取到分类信息，请重试");
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            items.add(types.get(i).name);
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // options1 indexes types directly, because items was built from types in the
                    // same order.
                    type = types.get(options1).id + "";
                    tvType.setText(types.get(options1).name);
                    getAttr(types.get(options1).attr_cate_id + "");
                } catch (Exception e) {
                    MyLog.out("showBusTypeDialog dismiss = " + e);
                }
            }
        });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    /**
     * Lists bean.attr_values in a picker. The choice is written both to the row's TextView and to
     * bean.attr_value, and the latter is what commit sends.
     */
    void chooseAttr(TextView choose, FindAttr bean) {
        if (bean.attr_values.size() == 0) {
            showToast("未获取到分类属性，请刷新尝试");
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < bean.attr_values.size(); i++) {
            items.add(bean.attr_values.get(i));
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    String select = bean.attr_values.get(options1);
                    choose.setText(select);
                    bean.attr_value = select;
                } catch (Exception e) {
                    MyLog.out("showBusTypeDialog dismiss = " + e);
                }
            }
        });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    /**
     * Shared look for the option pickers: one column with no labels, the first item selected by
     * default, and dismissal on a tap outside.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xFFF4F4F4)//标题文字颜色
                .setSubmitColor(0xFFC5333D)//确定按钮文字颜色
                .setCancelColor(0xFFC5333D)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .setLinkage(true)//是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss default true
    }
}
