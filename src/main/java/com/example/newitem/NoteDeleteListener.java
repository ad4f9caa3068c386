/*
 * Handles the confirm button of the note-delete dialog. It removes the note saved for the book's
 * saved page and resets the note button image. When that page has no note, it shows a toast
 * instead.
 */
package com.example.newitem;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.example.foxconniqdemo.R;

class NoteDeleteListener implements View.OnClickListener {
	
	final NoteLongClickListener parent;
	
	NoteDeleteListener(NoteLongClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The book's page number is set back to the saved page before that page's note is looked
		// up.
		parent.book.pageNumber = Book.savedPage;
		SharedPreferences savedNotes = parent.book.getSharedPreferences("editnote_"+parent.book.userId+parent.book.bookName, Context.MODE_PRIVATE);
		// For example, user u1, book B and saved page 7 give the preferences file editnote_u1B and
		// the key note_u1B-7.
		String noteName = "note_"+parent.book.userId+parent.book.bookName+"-"+Book.savedPage;
		if(savedNotes.getString(noteName, null)!=null){
			SharedPreferences.Editor editor = savedNotes.edit();
			// Putting null removes the key in SharedPreferences, so a later getString on it
			// returns null again.
			editor.putString(noteName, null);
			editor.commit();
			parent.book.noteButton.setImageResource(R.drawable.tool_05_note);
		}
		else
			Toast.makeText(parent.book, "当前页面没有笔记！", 1000).show();
		// The dialog is closed on both branches.
		parent.book.dialog4.dismiss();
	}

}
