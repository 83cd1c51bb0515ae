/*
 * Choice dialog with camera, gallery and cancel entries. onCreate inflates the layout and finds
 * the three views. setOnclick then routes each tap to the choosePicInterface after dismissing, and
 * setText relabels the first two entries. Both need the views, so both must be called after the
 * dialog has been shown.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;

public class ChoosePicDialog extends Dialog {

    /**
     * These stay null until onCreate runs on the first show.
     */
    TextView tvCamara, tvPics, tvCancell;
    Context context;

    public ChoosePicDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_pic);
        tvCamara = (TextView) findViewById(R.id.tv_camara);
        tvPics = (TextView) findViewById(R.id.tv_pics);
        tvCancell = (TextView) findViewById(R.id.tv_cancell);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }

    public interface choosePicInterface {
        public void onCamaraClick();

        public void onPicClick();
    }

    /**
     * Calling this before show throws NullPointerException, because the views have not been found
     * yet; calling it again replaces the listeners.
     */
    public void setOnclick(final choosePicInterface choosePicInterface) {
        tvCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs.
                dismiss();
                choosePicInterface.onCamaraClick();
            }
        });
        tvPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                choosePicInterface.onPicClick();
            }
        });
        // Cancel only closes the dialog and calls neither callback method.
        tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Follows the same show-before-call order as setOnclick; carmaraString labels the camera entry
     * and photoString the gallery entry.
     */
    public void setText(String carmaraString, String photoString) {
        tvCamara.setText(carmaraString);
        tvPics.setText(photoString);
    }


}
