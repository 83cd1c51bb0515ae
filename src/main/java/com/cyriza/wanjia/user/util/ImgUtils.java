/*
 * Loads an image URL into an ImageView with Glide, showing the same drawable while the image loads
 * and when loading fails.
 */
package com.cyriza.wanjia.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyriza.wanjia.user.R;

public class ImgUtils {
    public static void loadImg(Context context,String url,int defalutImgRes,ImageView imageView){
        // The request is tied to the lifecycle of the given context. DiskCacheStrategy.ALL keeps
        // both the fetched data and the resized result on disk.
        Glide.with(context)
                .load(url)
                .apply(
                        new RequestOptions()
                        .placeholder(defalutImgRes)
                        .error(defalutImgRes)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(imageView);
    }
    /**
     * Uses the app's default image drawable as both the placeholder and the error image.
     */
    public static void loadImg(Context context,String url,ImageView imageView){
        loadImg(context,url,R.mipmap.ic_img_default,imageView);

    }
}
