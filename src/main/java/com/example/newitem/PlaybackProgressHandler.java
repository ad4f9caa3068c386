/*
 * Moves the seekbar to match the current playback position each time a message arrives, using no
 * field of the message.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;

class PlaybackProgressHandler  extends Handler {
	final Book book;
	
	PlaybackProgressHandler(Book book) {
		this.book=book;
	}

	@Override
	public void handleMessage(Message msg) {

		// If playflag is false, the player is null or it is not playing, the message changes
		// nothing.
		if (book.playflag && book.mediaPlayer != null
				&& book.mediaPlayer.isPlaying()) {
			int progress = book.mediaPlayer.getCurrentPosition();
			int duration = book.mediaPlayer.getDuration();

			int max = book.seekbar.getMax();
			if (duration != 0) {
				// The position is scaled to the bar's range. With max 100, position 30000 ms and
				// duration 120000 ms, it sets 3000000 / 120000 = 25.
				book.seekbar.setProgress((max * progress) / (duration));
			}
		}

	}
}
