package com.alrabex.nations_anthem.Activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.alrabex.nations_anthem.R;

/**
 * Plays the video of the grid cell that MainActivity sends as the "position" extra.
 */
public class SongPlayActivity extends Activity {
    // Same order as the covers k1..k21 and titles video_name_1..video_name_21 in MainActivity.
    private static final int[] VIDEOS = {
            R.raw.video_1, R.raw.video_2, R.raw.video_3, R.raw.video_4, R.raw.video_5,
            R.raw.video_6, R.raw.video_7, R.raw.video_8, R.raw.video_9, R.raw.video_10,
            R.raw.video_11, R.raw.video_12, R.raw.video_13, R.raw.video_14, R.raw.video_15,
            R.raw.video_16, R.raw.video_17, R.raw.video_18, R.raw.video_19, R.raw.video_20,
            R.raw.video_21};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_play);

        int position = getIntent().getIntExtra("position", 0);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + VIDEOS[position]));
        videoView.start();
    }
}
