package com.ralvodex.production.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.production.R;

/**
 * Plays the video of a content item. Reads the extras url, Title and Desc, shows the title and
 * the description and plays url in the VideoView below them.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    VideoView vv_video_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);

        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_video_title)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.tv_video_description)).setText(getIntent().getStringExtra("Desc"));

        vv_video_player = findViewById(R.id.vv_video_player);
        // An empty url leaves the player idle.
        if (!TextUtils.isEmpty(url)) {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(vv_video_player);
            vv_video_player.setMediaController(mediaController);
            vv_video_player.setVideoURI(Uri.parse(url));
            vv_video_player.requestFocus();
            // Playback begins as soon as the video is prepared.
            vv_video_player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vv_video_player.pause();
    }
}
