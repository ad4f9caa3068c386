package com.example.newitem;

import android.view.View;

/**
 * When nothing is playing, the controls are rebuilt; during playback each click shows or hides the
 * three buttons.
 */
class ControlsToggleListener  implements View.OnClickListener {
	
	final Book book;
	ControlsToggleListener(Book book) {
		this.book=book;
	}

	@Override
	public void onClick(View v) {			
		if (!book.mediaPlayer.isPlaying()) {
			book.initControls();
		} else {
			if (book.controlsVisible) {
				book.playButton.setVisibility(View.INVISIBLE);
				book.stopButton.setVisibility(View.INVISIBLE);
				book.displayButton.setVisibility(View.INVISIBLE);
				book.controlsVisible = false;
			} else {
				book.playButton.setVisibility(View.VISIBLE);
				book.stopButton.setVisibility(View.VISIBLE);
				book.displayButton.setVisibility(View.VISIBLE);
				book.controlsVisible = true;
			}
		}
	}
}
