/*
 * Plays the video at the video_url extra in a VideoView with the standard MediaController;
 * playback is paused in onPause and released in onDestroy.
 */
package com.evnedor.pangbo.activity.news;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;

/**
 * 视频播放：全屏播放video_url（新闻正文中的.mp4链接等）
 */
public class VideoPlay6 extends BaseActivity {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		String videoUrl = getIntent().getStringExtra("video_url");
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		if (videoUrl != null) {
			videoView.setVideoURI(Uri.parse(videoUrl));
			// start can follow setVideoURI at once because VideoView begins playing when the
			// stream is prepared; with no URL the screen stays empty.
			videoView.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// This class does not override onResume, so after a pause the user restarts playback from
		// the controller.
		videoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
	}
}
