/*
 * Handles the cancel button of the note-delete dialog: it shows a short toast and closes the
 * book's shared dialog without changing any note.
 */
package com.example.newitem;

import android.view.View;
import android.widget.Toast;

class NoteCancelListener implements View.OnClickListener {
	
	final NoteLongClickListener parent;
	
	NoteCancelListener(NoteLongClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		Toast.makeText(parent.book, "不干活！", 1000).show();
		parent.book.dialog4.dismiss();
	}

}
