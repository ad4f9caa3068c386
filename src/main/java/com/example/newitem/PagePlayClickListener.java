/*
 * Play button on pages that carry a video. It hides itself and sets up the player controls, then
 * toggles the book's single MediaPlayer: starting playback also starts a ProgressTickThread with
 * 100, while pausing starts no new thread.
 */
package com.example.newitem;

import android.view.View;
import android.widget.ImageButton;

import com.example.foxconniqdemo.R;

public class PagePlayClickListener implements View.OnClickListener {
	final VideoPagerAdapter videoPagerAdapter;

	public PagePlayClickListener(VideoPagerAdapter videoPagerAdapter) {
		this.videoPagerAdapter = videoPagerAdapter;
	}

	@Override
	public void onClick(View v) {
		ImageButton button = (ImageButton) videoPagerAdapter.book
				.findViewById(R.id.players1);
		button.setVisibility(View.GONE);
		button.invalidate();
		videoPagerAdapter.book.initControls();
		if (!videoPagerAdapter.book.mediaPlayer.isPlaying()) {
			videoPagerAdapter.book.mediaPlayer.start();
			new ProgressTickThread(videoPagerAdapter.book, 100).start();
		} else {
			if (videoPagerAdapter.book.mediaPlayer != null) {
				videoPagerAdapter.book.mediaPlayer.pause();
			}
		}

	}
}
