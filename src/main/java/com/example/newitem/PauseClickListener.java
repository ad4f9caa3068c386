/*
 * Pauses the Book's media player on click, if there is one.
 */
package com.example.newitem;

import android.view.View;

class PauseClickListener  implements View.OnClickListener {
	
	final Book book;
	PauseClickListener(Book book) {
		this.book=book;
	}

	@Override
	public void onClick(View v) {			
		if (book.mediaPlayer != null) {
			book.mediaPlayer.pause();
		}
	}
}
