/*
 * Plays one video full screen. onCreate reads the path from the videoname extra and wires the
 * surface, and playback starts only in surfaceCreated, once the surface exists. The MediaPlayer
 * follows the surface's life: surfaceDestroyed releases it and leaves the field null, and
 * surfaceCreated builds a new one. Taps on the surface and on the image button go to
 * SurfaceCloseListener and SurfaceExitListener.
 */
package com.example.newitem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;

import com.example.foxconniqdemo.R;

import java.io.IOException;

@SuppressLint("SdCardPath")
public class surfaceview extends Activity implements SurfaceHolder.Callback {

	SurfaceView surfaceView;
	MediaPlayer mediaPlayer;
	private String videoPath;
	private Intent intent;
	private ImageButton playButton;

	/**
	 * Runs setDataSource, prepare and start in that order. prepare is synchronous, so the calling
	 * thread waits until the file is ready.
	 */
	@SuppressLint("NewApi")
	public void prepareAndPlay() {
		System.out.println("2");
		try {
			// A failure is only printed, and the player then stays unstarted.
			mediaPlayer.setDataSource(videoPath);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Both portrait and landscape request landscape, so the activity is always locked
		// landscape.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.surfaceview);
		intent = getIntent();
		// getStringExtra returns null when the intent has no videoname extra.
		videoPath = intent.getStringExtra("videoname");
		System.out.println("8888888" + videoPath);

		playButton = (ImageButton) findViewById(R.id.imagebutton31);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceviews1);
		// This player exists before any surface does; it only gets its display in surfaceCreated.
		mediaPlayer = new MediaPlayer();
		SurfaceHolder holder = surfaceView.getHolder();
		surfaceView.setLabelFor(R.drawable.ic_launcher);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		holder.addCallback(this);
		// SURFACE_TYPE_PUSH_BUFFERS is deprecated, and newer Android versions set the surface type
		// automatically and ignore this call.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		surfaceView.setOnClickListener(new SurfaceCloseListener(this));
		playButton.setOnClickListener(new SurfaceExitListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Calling onConfigurationChanged here requests landscape on every resume as well as on
		// each configuration change; the check inside reads the activity's own configuration, not
		// this empty one.
		onConfigurationChanged(new Configuration());
		super.onResume();
	}


	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// mediaPlayer is null after surfaceDestroyed, so a new player is made when the surface
		// comes back.
		if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
		prepareAndPlay();
		// The display is attached only after prepare and start have returned.
		mediaPlayer.setDisplay(holder);
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// stop runs only while the player is playing; release follows either way.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// The player is released when the surface goes, and surfaceCreated makes a new one when it
		// comes back.
		mediaPlayer.release();
		mediaPlayer = null;
	}
}
