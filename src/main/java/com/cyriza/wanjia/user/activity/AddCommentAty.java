/*
 * Lets the user review one order: rate the shop and optionally the delivery person with stars and
 * selectable tags, and write text and attach images for each product line. On creation it reads
 * the order id, builds the empty lists and adapters, then fetches the tag lists and the order
 * detail; both replies fill containers that initView already created. Adding an image runs a chain
 * that shares state through fields: the goods adapter callback stores the target image list, slot
 * and grid adapter; then come the permission check, the camera or gallery chooser and
 * onActivityResult; finally savePic uploads the compressed file and writes the returned value into
 * that stored slot. Submitting gathers scores and selected tags, serializes every product entry to
 * JSON, posts it, and on a good reply finishes with RESULT_OK.
 */
package com.cyriza.wanjia.user.activity;

import am.widget.wraplayout.WrapLayout;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.CommentGoodsAdapter;
import com.cyriza.wanjia.user.adapter.CommentGridAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.ChoosePicDialog;
import com.cyriza.wanjia.user.model.CommentGoods;
import com.cyriza.wanjia.user.model.MrakModel;
import com.cyriza.wanjia.user.model.PicModel;
import com.cyriza.wanjia.user.model.SelectMark;
import com.cyriza.wanjia.user.util.BitmapUtil;
import com.cyriza.wanjia.user.util.FileUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.PermissionUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.MyRatingBar;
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

/**
 * Function:  发表评论
 */
public class AddCommentAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @InjectView(R.id.warp_shop)
    WrapLayout warpShop;
    @InjectView(R.id.star_shop)
    MyRatingBar starShop;
    @InjectView(R.id.warp_man)
    WrapLayout warpMan;
    @InjectView(R.id.star_man)
    MyRatingBar starMan;
    @InjectView(R.id.ll_man)
    LinearLayout llMan;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    //商品适配器
    CommentGoodsAdapter goodsAdapter;
    //所有商品
    List<CommentGoods> goodsList;

    //店铺的标签
    List<SelectMark> shopMarks;
    //配送员的标签
    List<SelectMark> manMarks;

    //订单id
    String order_id;

    //是否有配送员
    boolean hasDiliver;
    //图的适配器
    CommentGridAdapter adapter;
    //图的集合
    ArrayList<String> list;
    //选择图片栏目
    int selPostion;

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * know whether the result came from the camera or the gallery.
     */
    public static int IMG_ITEM_CAMERA = 1;
    public static int IMG_ITEM_PICTURE = 2;

    /**
     * Set just before the camera is launched and read back in onActivityResult, because the camera
     * writes its photo to this file instead of returning it.
     */
    File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        // Views must be injected before initView runs, since initView configures the rating bars
        // and the list straight away.
        ButterKnife.inject(this);

        // Used by getDetail and again by commit; it is read only once, here.
        order_id = getIntent().getStringExtra("order_id");
        initView();
        getMark();
        getDetail(order_id);
    }

    /**
     * Both rating bars start at 5 and accept taps. The lists and adapters are created here so the
     * network callbacks started next in onCreate can clear and refill them.
     */
    public void initView() {
        starShop.setCanClick(true);
        starShop.setStarMark(5);
        starShop.setIntegerMark(true);

        starMan.setCanClick(true);
        starMan.setStarMark(5);
        starMan.setIntegerMark(true);


        goodsList = new ArrayList<>();
        goodsAdapter = new CommentGoodsAdapter(this, goodsList);
        listGoods.setAdapter(goodsAdapter);
        // The adapter reports which product's image list, slot index and grid adapter the tap came
        // from. They are kept in fields because the upload that fills the slot finishes several
        // asynchronous steps later.
        goodsAdapter.setClick(new CommentGoodsAdapter.MyClick() {
            @Override
            public void onAdd(CommentGridAdapter adapter, ArrayList<String> list, int selPostion) {
                AddCommentAty.this.list = list;
                AddCommentAty.this.selPostion = selPostion;
                AddCommentAty.this.adapter = adapter;
                checkPermisson();
            }
        });

        shopMarks = new ArrayList<>();
        manMarks = new ArrayList<>();


    }

    /**
     * The submit branch turns the current UI state into the four strings that commit takes.
     */
    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                //商家
                int service_score = (int) starShop.getStarMark();
                // Collects the titles of only the selected shop tags; for tags A, B and C with
                // only B toggled on, this becomes the JSON text ["B"].
                JSONArray shopArr = new JSONArray();

                for (int i = 0; i < shopMarks.size(); i++) {
                    if (shopMarks.get(i).select) {
                        shopArr.put(shopMarks.get(i).title);
                    }
                }

                //配送员
                int deliveryman_score = (int) starMan.getStarMark();
                // Same collection for delivery tags; these are sent only when the order has a
                // delivery person.
                JSONArray manArr = new JSONArray();
                for (int i = 0; i < manMarks.size(); i++) {
                    if (manMarks.get(i).select) {
                        manArr.put(manMarks.get(i).title);
                    }
                }
                // Without a delivery person, empty strings are passed, and commit then leaves both
                // deliveryman keys out of the request.
                if (hasDiliver) {
                    commit(shopArr.toString(), service_score + "", manArr.toString(), deliveryman_score + "");
                } else {
                    commit(shopArr.toString(), service_score + "", "", "");
                }
                break;
        }
    }

    /**
     * Fetches the order's product lines and decides whether the delivery rating section is shown.
     */
    void getDetail(String order_id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("order_id", order_id);
        HttpHelper.postString(this, "https://api.shop-service.example/consumer/app/product/getOrderDetail", map, "order detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(s);
                    // A status of 1 means success; any other value shows the server's message and
                    // leaves the list and section untouched.
                    if (json.getInt("status") == 1) {
                        String data = json.getJSONObject("data").getString("list");

                        // The data.list value is parsed with Gson into CommentGoods items, and
                        // these same objects later receive the text, score and images that commit
                        // sends.
                        List<CommentGoods> temp = new Gson().fromJson(data, new TypeToken<List<CommentGoods>>() {
                        }.getType());

                        // The list is cleared and refilled in place rather than replaced, because
                        // goodsAdapter keeps a reference to this same list object.
                        goodsList.clear();
                        goodsList.addAll(temp);
                        goodsAdapter.notifyDataSetChanged();

                        int expense_type = json.getJSONObject("data").getInt("expense_type");
                        // The delivery section appears only when expense_type is 1 and
                        // shipping_type is 2; for example, type 1 with shipping 1 hides it and
                        // leaves hasDiliver false.
                        if (expense_type == 1 && json.getJSONObject("data").getInt("shipping_type") == 2) {
                            hasDiliver = true;
                            llMan.setVisibility(View.VISIBLE);
                        } else {
                            llMan.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or a wrong type in the reply ends here, after the loading
                    // dialog has already been dismissed.
                    showToast("数据异常");
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }



    /*
     * 获取标签列表
     * */
    public void getMark() {
        // Loads the shop and delivery tag titles and builds one toggleable chip per title in each
        // wrap layout.
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        HttpHelper.postString(this, "https://api.shop-service.example/consumer/app/home/getCommentTags", map, "get mark", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                // checkJsonFormat decides whether the reply is usable before Gson maps it onto
                // MrakModel; if data is absent, no chips are built.
                if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                    MrakModel mrakModel = new Gson().fromJson(s, MrakModel.class);
                    MrakModel.Data data = mrakModel.data;
                    if (data != null) {
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

                        //商家评论标签添加

                        warpShop.removeAllViews();

                        // Each pass builds one chip and pairs it with a new SelectMark in
                        // shopMarks at the same index, so the chip and the list entry share one
                        // select flag.
                        for (int i = 0; i < data.merchant.size(); i++) {
                            final SelectMark mark;
                            View view = inflater.inflate(R.layout.item_comment_mark, null);
                            final TextView adapter_text = (TextView) view.findViewById(R.id.tv_title);
                            mark = new SelectMark(data.merchant.get(i), false);
                            shopMarks.add(mark);
                            // The chip's id is set to its index, so chips in the two layouts share
                            // ids 0, 1, 2 and so on.
                            adapter_text.setId(i);
                            adapter_text.setText(data.merchant.get(i));
                            adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                            adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                            adapter_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping flips the SelectMark flag and swaps the chip between
                                    // the filled style (selected) and the outlined style (not
                                    // selected); onClick later reads only the flag.
                                    mark.select = !mark.select;
                                    if (mark.select) {
                                        adapter_text.setBackgroundResource(R.drawable.bg_btn_red);
                                        adapter_text.setTextColor(getResources().getColor(R.color.white));
                                    } else {
                                        adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                                        adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                }
                            });
                            warpShop.addView(view);
                        }


                       //配送员评论标签
                        warpMan.removeAllViews();

                        // Same construction for delivery tags, filling manMarks and warpMan.
                        for (int i = 0; i < data.deliveryman.size(); i++) {
                            final SelectMark mark;
                            View view = inflater.inflate(R.layout.item_comment_mark, null);
                            final TextView adapter_text = (TextView) view.findViewById(R.id.tv_title);
                            mark = new SelectMark(data.deliveryman.get(i), false);
                            manMarks.add(mark);
                            adapter_text.setId(i);
                            adapter_text.setText(data.deliveryman.get(i));
                            adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                            adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                            adapter_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mark.select = !mark.select;
                                    if (mark.select) {
                                        adapter_text.setBackgroundResource(R.drawable.bg_btn_red);
                                        adapter_text.setTextColor(getResources().getColor(R.color.white));
                                    } else {
                                        adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                                        adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                }
                            });
                            warpMan.addView(view);
                        }

                    }
                }
            }

            // A failed tag request only closes the dialog, and both tag layouts stay empty.
            @Override
            public void onError(String s) {
                disLoadingDialog();
            }
        });
    }

    /*
     * 提交评论
     * */
    public void commit(String service_tags, String service_score, String deliveryman_tags, String deliveryman_score) {
        // Builds the form sent to the save endpoint, including the session id stored in shared
        // preferences.
        HashMap<String, String> map = getHashMap();
        map.put("order_id", order_id);
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        map.put("service_tags", service_tags);
        map.put("service_score", service_score);

        // TextUtils.isEmpty treats both null and "" as empty, so the deliveryman fields are sent
        // only when onClick passed real values.
        if (!TextUtils.isEmpty(deliveryman_tags)) {
            map.put("deliveryman_tags", deliveryman_tags);
        }
        if (!TextUtils.isEmpty(deliveryman_score)) {
            map.put("deliveryman_score", deliveryman_score);
        }

        // Each product becomes one object with order_product_id, score, content and an imgs array.
        // The whole array is sent as a single JSON string in the product field.
        JSONArray array = new JSONArray();
        for (int i = 0; i < goodsList.size(); i++) {
            CommentGoods commentGoods = goodsList.get(i);
            JSONObject temp = new JSONObject();
            try {
                temp.put("order_product_id", commentGoods.order_product_id);
                temp.put("score", commentGoods.score);
                // Blank review text is replaced by a fixed placeholder, and the placeholder is
                // also written back into the CommentGoods item itself.
                if (TextUtils.isEmpty(commentGoods.content)) {
                    commentGoods.content = "用户未填写内容";
                }
                temp.put("content", commentGoods.content);

                // Copies the item's image entries in order into the imgs array; these are the
                // values placed in the list by savePic.
                JSONArray array1 = new JSONArray();
                for (int j = 0; j < commentGoods.list.size(); j++) {
                    array1.put(commentGoods.list.get(j));
                }
                temp.put("imgs", array1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(temp);
        }
        map.put("product", array.toString());

        showLoadingDialog();
        HttpHelper.postString("https://api.shop-service.example/consumer/app/product/saveComment", map, "add comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                // Only a reply that checkJsonFormatShowToast accepts marks the result as OK and
                // closes the screen, so the caller can tell a review was saved.
                if (MyJsonUtil.checkJsonFormatShowToast(s, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String s) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }


    /*
     * 上传评论图片
     * */
    public void savePic(final String path) {
        // Uploads one image file as a multipart form with the session id. If the file does not
        // exist, the method does nothing and shows no dialog.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop-service.example/consumer/app/find/upload");
        builder.addParams("sessionid", MySharedPrefrenceUtil.getSSId(this));

        File file = new File(path);
        if (file.exists()) {
            builder.addFile("img", file.getName(), file);
            showLoadingDialog();
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    showNetErrorToast();
                    disLoadingDialog();
                }

                @Override
                public void onResponse(String s, int i) {
                    disLoadingDialog();
                    // On an accepted reply, the first entry of model.data is the value stored in
                    // the product's image list.
                    if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                        PicModel model = new Gson().fromJson(s, PicModel.class);
                        if (model != null && model.data != null && model.data.size() > 0) {
                            // The upload replaces or appends at selPostion. With 3 entries and
                            // selPostion 1, index 1 is removed and the new value is inserted
                            // there. With selPostion 3, nothing is removed and it is appended.
                            if (list.size() > selPostion) {
                                list.remove(selPostion);
                            }
                            list.add(selPostion, model.data.get(0));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }



    //图片相关
      /* 弹出图片选择dialog
     * */
    public void showChooseDialog() {
        // Shows the chooser, and each option starts an activity whose result comes back to
        // onActivityResult under its own request code.
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // 指定调用相机拍照后照片的储存路径
                tempFile = new File(FileUtil.getSDPath(getApplicationContext())
                        + System.currentTimeMillis() + ".jpg");

                // The output location is passed as a Uri from FileUtil.getUri, and the flag grants
                // the receiving app read access to it.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUri(tempFile, getApplicationContext()));
                startActivityForResult(intent, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                // 打开系统相册
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Asks for openable JPEG content only; the Uri returned is turned into a file path
                // in onActivityResult.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                startActivityForResult(intent, IMG_ITEM_PICTURE);
            }
        });
    }

    /*
     * 检查权限
     * */
    public void checkPermisson() {
        // Camera and both storage permissions are checked together. The chooser opens only when
        // none are denied; otherwise the denied ones are requested under code 101 and the chooser
        // is not shown here.
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> deniedPermissions = PermissionUtil.checkPermisson(this, list);
        if (deniedPermissions.size() > 0) {
            PermissionUtil.requestPerms(this, 101, deniedPermissions);
        } else {
            showChooseDialog();
        }
    }

    //裁剪图片的保存路径
    Uri cropUriPath;
    /**
     * Request code for the crop result branch, which reads the cropped image back from
     * cropUriPath.
     */
    final int PIC_CROP = 1008665;


    /**
     * Cancelled or failed results are ignored. Each accepted image ends in savePic, and camera and
     * gallery images are compressed first by BitmapUtil.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA) {//相机拍摄的图片
                // The camera returns no data here, so the photo is read from tempFile, the file
                // chosen when the camera was started.
                String path = BitmapUtil.compressImageAndSave(this, tempFile.getPath());
                savePic(path);
            } else if (requestCode == IMG_ITEM_PICTURE) {//从相册中选择图片
                // The gallery returns a content Uri, which is turned into a file path before
                // compression.
                String path = BitmapUtil.compressImageAndSave(this, FileUtil.getRealFilePath(this, data.getData()));
                savePic(path);
            } else if (requestCode == PIC_CROP) {//裁剪图片
                try {
                    // The cropped image is decoded from cropUriPath, saved to a file and uploaded;
                    // any failure is only logged.
                    Bitmap photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));
                    File cropFile = FileUtil.saveBitmap(photo, this);
                    savePic(cropFile.getAbsolutePath());
                } catch (Exception e) {
                    MyLog.out(e);
                }

            }
        }

    }
}
