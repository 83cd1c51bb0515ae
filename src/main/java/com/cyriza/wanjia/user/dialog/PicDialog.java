/*
 * Shows one image, loaded from the URL given to the constructor, in a titleless dialog that closes
 * when the image or the area outside it is tapped.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.util.ImgUtils;

public class PicDialog extends Dialog {
    String content;
    Activity activity;

    public PicDialog(String imgUrl, Activity activity) {
        super(activity, R.style.MyDialog);
        this.content = imgUrl;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pic);
        ImageView view = (ImageView) findViewById(R.id.img_code);
        // Loading is left to ImgUtils, with the activity as context and content holding the URL
        // passed in as imgUrl.
        ImgUtils.loadImg(activity, content, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Adds a tap outside the window as a second way to close, besides tapping the image.
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        this.getWindow().setAttributes(dialogWindowAttr);
        this.getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }

}
