/*
 * Starts playback or pauses it, depending on whether the Book's player is playing.
 */
package com.example.newitem;

import android.view.View;

class PlayClickListener  implements View.OnClickListener {
	final Book book;
	PlayClickListener(Book book) {
		this.book=book;
	}

	@Override
	public void onClick(View v) {			
		if (!book.mediaPlayer.isPlaying()) {
			book.mediaPlayer.start();
			// A new ProgressTickThread is created and started on every press that begins playback.
			ProgressTickThread progThread = new ProgressTickThread(book, 100);
			progThread.start();
		} else {
			if (book.mediaPlayer != null) {
				book.mediaPlayer.pause();
			}
		}
	}
}
