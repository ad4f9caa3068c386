/*
 * Pauses the Book's audio and opens the surfaceview screen with the Book's video path.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

class VideoOpenListener  implements View.OnClickListener {
	
	final Book book;
	VideoOpenListener(Book book) {
		this.book=book;
	}

	@Override
	public void onClick(View v) {			
		// Clearing playflag stops PlaybackProgressHandler from moving the seekbar while the video
		// plays.
		book.playflag = false;
		if (book.mediaPlayer != null) {
			book.mediaPlayer.pause();
		}
		Intent intent = new Intent(book,surfaceview.class);
		// The path is passed under the "videoname" extra.
		intent.putExtra("videoname", book.videoPath);
		book.startActivity(intent);
	}
}
