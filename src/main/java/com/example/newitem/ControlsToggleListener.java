/*
 * Toggles the play, stop and display controls together on each click while media is playing, and
 * otherwise calls initControls on the Book.
 */
package com.example.newitem;

import android.view.View;

class ControlsToggleListener  implements View.OnClickListener {
	
	final Book book;
	ControlsToggleListener(Book book) {
		this.book=book;
	}

	@Override
	public void onClick(View v) {			
		// controlsVisible is the only record of the toggle state, so it must change together with
		// the three visibilities.
		if (!book.mediaPlayer.isPlaying()) {
			book.initControls();
		} else {
			if (book.controlsVisible) {
				book.play.setVisibility(View.INVISIBLE);
				book.stop.setVisibility(View.INVISIBLE);
				book.display.setVisibility(View.INVISIBLE);
				book.controlsVisible = false;
			} else {
				book.play.setVisibility(View.VISIBLE);
				book.stop.setVisibility(View.VISIBLE);
				book.display.setVisibility(View.VISIBLE);
				book.controlsVisible = true;
			}
		}
	}
}
