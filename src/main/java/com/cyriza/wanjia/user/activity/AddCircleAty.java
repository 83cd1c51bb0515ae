/*
 * Screen for writing and posting a text entry with pictures from a picker capped at six, or with
 * one video of at most 15 seconds, optionally tagged with the device's location. Clicks arrive in
 * onClick, which opens the pickers, toggles the location lookup, previews the chosen video or
 * submits. Picker results come back through onActivityResult: pictures fill list and selectList,
 * and a video sets videoPath. On submit, a non-empty videoPath sends the post through commitVideo;
 * otherwise commit uploads the pictures. Location callbacks fill address, lat and lng and post a
 * message to handler so the label changes on the UI thread; a successful post sets RESULT_OK and
 * closes the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.guoxiaoxing.phoenix.compress.video.VideoCompressor;
import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategyPresets;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.CircleGridAdapter;
import com.cyriza.wanjia.user.dialog.ChoosePicDialog;
import com.cyriza.wanjia.user.dialog.UploadVideoDialog;
import com.cyriza.wanjia.user.util.FileUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 发朋友圈
 */
public class AddCircleAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.edt_content)
    EditText edtContent;

    @InjectView(R.id.img_pic)
    ImageView imgPic;
    @InjectView(R.id.img_video)
    ImageView imgVideo;
    @InjectView(R.id.ll_choose)
    LinearLayout llChoose;
    @InjectView(R.id.grid_pics)
    GridView gridPics;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_address)
    ImageView imgAddress;
    /**
     * Location toggle. While true, both upload methods attach the located address, and handler may
     * write it into tvAddress.
     */
    boolean open;//是否打开地址
    @InjectView(R.id.img_top)
    ImageView imgTop;//视频封面
    @InjectView(R.id.fl_video)
    FrameLayout flVideo;//选了视频
    /**
     * Paths shown in the grid and uploaded by commit, one per picture: the compressed path when
     * the picker made one, else the original path. Removals keep it index-aligned with selectList.
     */
    List<String> list;//存储选的图片数据
    CircleGridAdapter adapter;
    /**
     * Grid slot set by onAddClick, or 0 from the picture button. The crop result replaces the
     * entry at this index.
     */
    int selPostion;
    /**
     * The picker's own records for the current pictures. They are passed back into the picker so
     * it opens with the same pictures already selected.
     */
    List<LocalMedia> selectList = new ArrayList<>();//保存图片
    public static int IMG_ITEM_CAMERA = 1;//拍照
    public static int IMG_ITEM_PICTURE = 2;//相册
    /**
     * Request code checked in onActivityResult for a cropped image, which is read back through
     * cropUriPath.
     */
    final int PIC_CROP = 1008665;//剪切结果
    Uri cropUriPath;//剪切返回的图片
    File tempFile;
    /**
     * Path of the accepted video. Its being non-empty is what makes submit post a video instead of
     * pictures.
     */
    String videoPath;//视频
    //定位相关
    LocationClient mLocationClient;
    String address;//地址
    double lat, lng;//经纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        // Injection must come before initView, which uses gridPics and the other bound views.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        initLocation();
        list = new ArrayList<>();
        // The adapter gets this same list instance, so changes to list show after
        // notifyDataSetChanged without a new adapter.
        adapter = new CircleGridAdapter(list, this);
        adapter.setClick(new CircleGridAdapter.MyClick() {
            @Override
            public void onRemoveClcik(int i) {
                // Removes the same index from both lists to keep them aligned. Removing 1 from
                // three pictures leaves the former items 0 and 2.
                list.remove(i);
                selectList.remove(i);
                adapter.notifyDataSetChanged();
                // With no pictures left, the grid is hidden and the add-picture row comes back.
                if (list.size() == 0) {
                    llChoose.setVisibility(View.VISIBLE);
                    gridPics.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAddClick(int selPostion) {
                // Stores the tapped slot before the permission check, because the picker result
                // arrives later in onActivityResult.
                AddCircleAty.this.selPostion = selPostion;
                checkPermisson();
            }

            @Override
            public void onPicClick(int position) {
                //预览图片
                ArrayList<String> pics = new ArrayList<>();
                // The preview uses the picker's original paths from selectList, not the compressed
                // paths in list.
                for (int i = 0; i < selectList.size(); i++) {
                    pics.add(selectList.get(i).getPath());
                }
                Intent intent = new Intent(AddCircleAty.this, PicActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("from", 1);
                intent.putStringArrayListExtra("pics", pics);
                startActivity(intent);
            }
        });
        gridPics.setAdapter(adapter);
    }

    @OnClick({R.id.img_back, R.id.img_pic, R.id.img_video, R.id.tv_commit, R.id.img_address, R.id.fl_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_video:
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("url", videoPath);
                intent.putExtra("title", "预览");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.img_address:
                // Each tap flips the toggle. Turning it on starts a lookup; turning it off
                // restores the label and stops the client.
                open = !open;
                if (open) {
                    imgAddress.setImageResource(R.mipmap.ic_open);
                    tvAddress.setText("正在获取位置信息...");
                    getLocation();
                } else {
                    imgAddress.setImageResource(R.mipmap.ic_normal);
                    tvAddress.setText("当前位置");
                    mLocationClient.stop();//停止定位
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_pic:
                // The picture button always counts as slot 0.
                selPostion = 0;
                checkPermisson();
                break;
            case R.id.img_video:
                showVideoDialog();
                break;
            case R.id.tv_commit:
                // The text is trimmed first, so input made only of spaces is rejected like empty
                // input.
                String trim = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    showToast("请输入内容");
                    return;
                }
                // A chosen video takes priority. Pictures are uploaded only when there is no
                // video, and an empty picture list posts text alone.
                if (TextUtils.isEmpty(videoPath)) {
                    commit(trim);//发送图片
                } else {
                    commitVideo(trim);
                }
                break;
        }
    }

    //发布图片
    public void commit(String content) {
        showLoadingDialog();
        // Session id and content are always sent. Address and coordinates are added only when the
        // toggle is on and a lookup has filled address.
        HashMap<String, String> params = getHashMap();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        params.put("content", content);
        if (open && !TextUtils.isEmpty(address)) {
            params.put("address", address);
            params.put("latitude", "" + lat);
            params.put("longitude", "" + lng);
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.params(params);
        builder.url("https://www.circle-shop.example/consumer/app/friendsCircle/addFriendsCircle");
        // Form part names follow the list position: three pictures give img1, img2 and img3. A
        // file that no longer exists is skipped without renumbering, so a missing second file
        // leaves img1 and img3.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            MyLog.out("path = " + file.getPath());
            if (file.exists()) {
                MyLog.out("add file = ");
                builder.addFile("img" + (i + 1), file.getName(), file);//可以添加文件上传
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                showNetErrorToast();
                MyLog.out("circle error =" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                disLoadingDialog();
                MyLog.out("add circle =" + response);
                // The JSON check decides success. Only a passing response sets RESULT_OK and
                // closes the screen; any other response keeps the screen open.
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    //发送视频
    public void commitVideo(String content) {
        // Builds the same form as commit. It shows an UploadVideoDialog that reports compression
        // progress and then upload progress, instead of the loading dialog.
        HashMap<String, String> params = getHashMap();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        params.put("content", content);
        if (open && !TextUtils.isEmpty(address)) {
            params.put("address", address);
            params.put("latitude", "" + lat);
            params.put("longitude", "" + lng);
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.params(params);
        builder.url("https://www.circle-shop.example/consumer/app/friendsCircle/addFriendsCircle");
        final UploadVideoDialog prosDialog = new UploadVideoDialog(this);
        prosDialog.show();
        prosDialog.setHint("正在压缩...");
        final File compressFile;
        try {
            // The compressed copy goes to a new temporary .mp4 in a phoenix folder under the
            // public DCIM directory. mkdir is called each time, so the folder is made on first
            // use. If the temporary file cannot be created, the method returns before any upload.
            final File compressDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "phoenix");
            compressDir.mkdir();
            compressFile = File.createTempFile("compress", ".mp4", compressDir);
        } catch (IOException e) {
            Toast.makeText(AddCircleAty.this, "Failed to create temporary file.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Compression runs asynchronously with a 480p preset. Exactly one outcome callback
            // (completed, failed or canceled) continues the flow, and only completed or failed
            // uploads anything.
            VideoCompressor.with().asyncTranscodeVideo(videoPath, compressFile.getAbsolutePath(), MediaFormatStrategyPresets.createAndroid480pFormatStrategy(), new VideoCompressor.Listener() {
                @Override
                public void onTranscodeProgress(double progress) {
                    MyLog.out("progress =" + progress);
                    // Progress is a fraction turned into a percentage: 0.42 becomes 42.
                    prosDialog.setProgress((int) (progress * 100));
                }

                @Override
                public void onTranscodeCompleted() {
                    // Only a compressed file that exists is uploaded. Both upload callbacks delete
                    // it afterward, so the temporary copy does not stay in DCIM.
                    if (compressFile != null && compressFile.exists()) {
                        MyLog.out("size = " + compressFile.length());
                        builder.addFile("video", compressFile.getName(), compressFile);//可以添加文件上传
                        // Connect, write and read timeouts are all 60000 ms. A large video can
                        // still time out, which onError reports separately from other network
                        // errors.
                        builder.build().writeTimeOut(60000).connTimeOut(60000).readTimeOut(60000).execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                prosDialog.dismiss();
                                compressFile.delete();
                                if (e instanceof SocketTimeoutException) {
                                    showToast("上传超时");
                                } else {
                                    showNetErrorToast();
                                }
                                MyLog.out("add circle error =" + e.toString());

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                prosDialog.dismiss();
                                compressFile.delete();
                                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                MyLog.out("updata  progress = " + progress + "   int pro = ");
                                prosDialog.setProgress((int) (progress * 100));
                                // Upload progress below 1 means bytes are still being sent. At 1
                                // the request body is finished and the dialog waits for the
                                // server's reply.
                                if (progress < 1) {
                                    prosDialog.setHint("正在上传...");
                                } else {
                                    prosDialog.setHint("服务器处理中...");
                                }

                            }
                        });
                    }
                }

                @Override
                public void onTranscodeCanceled() {

                }

                @Override
                public void onTranscodeFailed(Exception exception) {
                    //压缩失败就上传原视频
                    compressFile.delete();
                    // When compression fails, the partial temporary file is deleted and the
                    // original video is uploaded. This path deletes nothing after the upload,
                    // because the original belongs to the user.
                    File file1 = new File(videoPath);
                    if (file1.exists()) {
                        MyLog.out("size = " + file1.length());
                        builder.addFile("video", file1.getName(), file1);//可以添加文件上传
                        builder.build().writeTimeOut(60000).connTimeOut(60000).readTimeOut(60000).execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                prosDialog.dismiss();
                                if (e instanceof SocketTimeoutException) {
                                    showToast("上传超时");
                                } else {
                                    showNetErrorToast();
                                }
                                MyLog.out("add circle error =" + e.toString());

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                prosDialog.dismiss();
                                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                MyLog.out("updata  progress = " + progress);
                                prosDialog.setProgress((int) (progress * 100));
                                if (progress < 1) {
                                    prosDialog.setHint("正在上传...");
                                } else {
                                    prosDialog.setHint("服务器处理中...");
                                }
                            }
                        });
                    }
                }
            });
        } catch (IOException e) {
            // Reached if starting the compression throws an IOException. The dialog is closed, the
            // temporary file removed, and no upload happens.
            e.printStackTrace();
            prosDialog.dismiss();
            compressFile.delete();
            showToast("视频压缩失败");
        }
    }

    //检查权限
    public void checkPermisson() {
        // Camera and both storage permissions are needed before the picture picker opens.
        List<String> permsList = new ArrayList<>();
        permsList.add(Manifest.permission.CAMERA);//相机
        permsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//写入数据
        permsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);//读取内存卡
        List<String> data = PermissionUtil.checkPermisson(this, permsList);
        // If any permission is missing, only those are requested, with request code 101, and the
        // chooser is not opened here. The chooser opens directly only when all three are already
        // granted.
        if (data.size() > 0) {
            PermissionUtil.requestPerms(this, 101, data);
        } else {
            showChooseDialog();
        }
    }

    public void showVideoDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        // Reuses the picture chooser dialog with its two buttons relabelled for recording or
        // choosing a video file.
        dialog.setText("拍摄", "从文件选择");
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                // Single selection, capped at 15 seconds. Both video paths return with
                // CHOOSE_REQUEST, where the length is checked again.
                PictureSelector.create(AddCircleAty.this).openCamera(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .isCamera(true)//拍摄
                        .compress(true)
                        .videoQuality(0)//视频质量 0 or 1
                        .synOrAsy(true)//开启同步操作
                        .videoMaxSecond(15)//最大视频秒数
                        .recordVideoSecond(15)//拍摄视频秒数
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onPicClick() {
                PictureSelector.create(AddCircleAty.this).openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .isCamera(true)//拍摄
                        .compress(true)
                        .videoQuality(0)//视频质量 0 or 1
                        .synOrAsy(true)//开启同步操作
                        .videoMaxSecond(15)//最大视频秒数
                        .recordVideoSecond(15)//拍摄视频秒数
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    public void showChooseDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                // Camera and gallery return with different request codes, but onActivityResult
                // handles both in the same way.
                PictureSelector.create(AddCircleAty.this).openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .isCamera(true)//拍摄
                        .maxSelectNum(6)//最大图片选择数量
                        .compress(true)
                        .synOrAsy(true)//开启同步操作
                        .selectionMedia(selectList)//是否传入已选图片
                        .forResult(IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                PictureSelector.create(AddCircleAty.this).openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .isCamera(true)//拍摄
                        .maxSelectNum(6)//最大图片选择数量
                        .compress(true)
                        .synOrAsy(true)//开启同步操作
                        .selectionMedia(selectList)//是否传入已选图片
                        .forResult(IMG_ITEM_PICTURE);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, so the current selection stays as it
        // was.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA) {
                List<LocalMedia> lists = PictureSelector.obtainMultipleResult(data);
                // Replaces selectList with the picker's full result and rebuilds list from it, so
                // the two stay index-aligned.
                selectList = lists;
                list.clear();
                for (int i = 0; i < lists.size(); i++) {
                    LocalMedia localMedia = lists.get(i);
                    // Prefers the compressed copy; an empty compress path falls back to the
                    // original file.
                    String path = localMedia.getCompressPath();
                    MyLog.out(" i = " + i + "  path = " + path);
                    if (TextUtils.isEmpty(path)) {
                        list.add(localMedia.getPath());
                    } else {
                        list.add(path);
                    }
                }
                adapter.notifyDataSetChanged();
                llChoose.setVisibility(View.GONE);
                gridPics.setVisibility(View.VISIBLE);

            } else if (requestCode == IMG_ITEM_PICTURE) {
                List<LocalMedia> lists = PictureSelector.obtainMultipleResult(data);
                selectList = lists;
                list.clear();
                for (int i = 0; i < lists.size(); i++) {
                    LocalMedia localMedia = lists.get(i);
                    String path = localMedia.getCompressPath();
                    MyLog.out(" i = " + i + "  path = " + path);
                    if (TextUtils.isEmpty(path)) {
                        list.add(localMedia.getPath());
                    } else {
                        list.add(path);
                    }
                }
                adapter.notifyDataSetChanged();
                llChoose.setVisibility(View.GONE);
                gridPics.setVisibility(View.VISIBLE);
            } else if (requestCode == PIC_CROP) {//剪切成功的返回
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));
                    //由bitmap重新生成图片
                    File file = FileUtil.saveBitmap(bitmap, this);
                    String path = file.getAbsolutePath();
                    // Replaces the entry at selPostion when one exists, otherwise appends. For
                    // example, slot 2 in a list of three is replaced, while slot 2 in a list of
                    // two is added at the end.
                    if (list.size() > selPostion) {
                        list.remove(selPostion);
                    }
                    list.add(selPostion, path);
                    adapter.notifyDataSetChanged();
                    llChoose.setVisibility(View.GONE);
                    gridPics.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {//选视频返回
                List<LocalMedia> lists = PictureSelector.obtainMultipleResult(data);
                // Only the first item is read, since the video pickers allow a single selection.
                LocalMedia localMedia = lists.get(0);
                MyLog.out(" path = " + localMedia.getPath() + "   getCompressPath = " + localMedia.getCompressPath());
                String path = localMedia.getPath();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    // The duration is in milliseconds and integer division drops the rest: "15999"
                    // gives 15 and is accepted, "16000" gives 16 and is rejected. A missing or
                    // non-numeric value throws, which is reported as a bad video.
                    int time = Integer.valueOf(duration) / 1000;
                    if (time <= 15) {
                        videoPath = path;
                        flVideo.setVisibility(View.VISIBLE);
                        llChoose.setVisibility(View.GONE);
                        // The first frame found becomes the cover image, and the video frame
                        // replaces the add row.
                        Bitmap bitmap = retriever.getFrameAtTime();
                        imgTop.setImageBitmap(bitmap);
                    } else {
                        showToast("视频过长请重新选择");
                    }
                } catch (Exception e) {
                    MyLog.out("video error = " + e);
                    showToast("视频资源异常");
                } finally {
                    // The retriever is released on every path, and an error while releasing is
                    // only logged.
                    try {
                        retriever.release();
                    } catch (Exception ex) {
                        MyLog.out(ex);
                    }
                }
            }
        }
    }

    //初始化地址
    public void initLocation() {
        mLocationClient = new LocationClient(this);// 声明LocationClient类
        BDLocationListener listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Fixes without an address string are ignored. With the repeat interval set below,
                // the client keeps asking until one arrives.
                if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
                    // The label is the city and street joined with a middle dot, not the full
                    // address string.
                    address = bdLocation.getCity() + "·" + bdLocation.getStreet();
                    lat = bdLocation.getLatitude();//纬度
                    lng = bdLocation.getLongitude();//经度
                    // The listener may not run on the UI thread, so it sends a message instead of
                    // touching tvAddress itself.
                    handler.sendEmptyMessage(1);//设置地址
                    // The client stops after the first usable fix, so only one address is taken
                    // per start.
                    mLocationClient.stop();//停止定位
                }
            }
        };
        mLocationClient.registerLocationListener(listener);// 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//电量优先定位
        option.setCoorType("bd09ll");//返回百度经纬度
        // Repeats requests every 5000 ms until the listener stops the client.
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms


        option.setIsNeedAddress(true);//设置定位结果包含地址信息
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//位置信息包括位置的语义化描述
        option.setIsNeedLocationPoiList(true);//位置信息包含poi信息
        option.setIgnoreKillProcess(false);//调用stop时结束定位进程
        option.SetIgnoreCacheException(false);//搜集CRASH信息
        option.setEnableSimulateGps(false);//过滤GPS仿真结果

        mLocationClient.setLocOption(option);
    }

    //开始定位
    public void getLocation() {
        // The result comes later through the listener registered in initLocation.
        mLocationClient.start();//开始定位
    }

    @Override
    protected void onDestroy() {
        // Stops the location client so it does not keep delivering fixes after the screen is gone.
        mLocationClient.stop();//停止定位
        super.onDestroy();
    }



    /**
     * Created during construction on the main thread, so handleMessage runs on that thread and can
     * update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Checks the toggle again because the user may have turned location off before
                    // the fix arrived; without this check, the reset label would be overwritten.
                    if (open) {
                        tvAddress.setText(address);
                    }
                    break;
                case 2:
                    tvAddress.setText("定位失败...");
                    break;
            }

        }
    };


}
