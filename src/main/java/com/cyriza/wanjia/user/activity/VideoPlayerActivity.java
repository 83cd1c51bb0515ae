/*
 * Sets up a VideoView from the intent extras and starts it at once, with a MediaController for the
 * playback controls. When a cover is given, it sits over the video until the player reports it is
 * prepared; the prepared listener then hides it.
 */
package com.cyriza.wanjia.user.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;

import java.io.File;

/**
 * Plays one video. Extras: "url", optional "face" (cover shown until playback starts), "title"
 * and "type" (1 = preview of a local file before it is posted, so "url" is a path).
 */
public class VideoPlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing or empty title falls back to 视频.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "视频" : title);

        final ImageView imgFace = (ImageView) findViewById(R.id.img_face);
        String face = getIntent().getStringExtra("face");
        if (!TextUtils.isEmpty(face)) {
            Glide.with(this).load(face).into(imgFace);
        } else {
            // Without a cover the image view is hidden at once, so nothing covers the video area.
            imgFace.setVisibility(View.GONE);
        }

        String url = getIntent().getStringExtra("url");
        // With no url, the screen stays open with only the title and cover, and playback is never
        // set up.
        if (TextUtils.isEmpty(url)) {
            showToast("视频地址为空");
            return;
        }
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                imgFace.setVisibility(View.GONE);
            }
        });
        // type 1 turns url into a file: URI; any other value parses url as given.
        boolean preview = getIntent().getIntExtra("type", 0) == 1;
        videoView.setVideoURI(preview ? Uri.fromFile(new File(url)) : Uri.parse(url));
        // start is called before preparation finishes; VideoView records the request and begins
        // playing once the source is ready.
        videoView.start();
    }
}
