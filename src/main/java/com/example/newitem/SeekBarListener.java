/*
 * Maps seekbar positions to media positions and seeks the Book's player when a drag starts and
 * when it ends.
 */
package com.example.newitem;

import android.widget.SeekBar;

class SeekBarListener  implements SeekBar.OnSeekBarChangeListener {
	
	final Book book;
	SeekBarListener(Book book) {
		this.book=book;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This is the reverse of PlaybackProgressHandler's scaling: duration 120000 and progress
		// 25 of max 100 give 30000 ms. It runs on every change, user or not, but the seek happens
		// only in the touch callbacks.
		book.seekPosition = (book.mediaPlayer.getDuration() * progress)
		/ book.seekbar.getMax();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		book.mediaPlayer.seekTo(book.seekPosition);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		book.mediaPlayer.seekTo(book.seekPosition);
	}

}
