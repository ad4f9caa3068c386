/*
 * Handles clicks in the Book screen's note popup, keeping all of its state in the shared Book
 * activity. Two buttons flip the note field's formatting. The save button stores the note text in
 * preferences per user, chapter and page. The close button dismisses the popup and records time
 * spent and word count through the note DAO.
 */
package com.example.newitem;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.example.database.KechengNoteDao;
import com.example.foxconniqdemo.R;
import course.timing.NoteRecord;

import java.util.Date;

class BookPopupClickListener implements View.OnClickListener{

	final Book book;
    
    BookPopupClickListener(Book book){
    	this.book = book;
    }
	
	@Override
	public void onClick(View v) {
		
        switch (v.getId())
        {
           case R.id.popup_char:
        	   // boldOn true means the next click applies bold. Each click flips it, so the field
        	   // alternates between bold and normal.
        	   if (book.boldOn) {
        		   book.noteEdit.setTypeface(null, android.graphics.Typeface.BOLD);
        		   book.boldOn = false;
        	   } else {
        		   book.noteEdit.setTypeface(null, android.graphics.Typeface.NORMAL);
        		   book.boldOn = true;
        	   }
               break;
            case R.id.popup_charcolor:
            	// This uses the same toggle scheme as bold: colorOn true makes the next click turn
            	// the text red, and the click after that turns it back to black.
            	if (book.colorOn) {
            		book.noteEdit.setTextColor(Color.RED);
            		book.colorOn = false;
            	} else {
            		book.noteEdit.setTextColor(Color.BLACK);
            		book.colorOn=true;
            	}
            	 break;
            case R.id.popup_save:
            	
            	String s = book.noteEdit.getText().toString();
            	// Only non-empty text is saved. An empty field shows a nothing-to-save toast
            	// instead and leaves any stored note untouched.
            	if (!s.equals("") && s.length() >= 1) {
            		// Preferences file and key both combine userId and bookName, and the key adds
            		// the page, so each page of a chapter keeps one note per user and saving again
            		// overwrites it.
            		SharedPreferences sharedPreferences = book.getSharedPreferences("editnote_"+book.userId+book.bookName, Context.MODE_PRIVATE);
                    book.editor = sharedPreferences.edit();
            		
            		book.editor.putString("note_"+book.userId+book.bookName+"-" + Book.savedPage, s);
            		
            		// commit writes synchronously and returns whether it succeeded. On success the
            		// note button switches to its has-note image.
            		if (book.editor.commit()) { 
            			Toast.makeText(book, "保存成功！", 2000).show();
            			book.noteButton.setImageResource(R.drawable.tool_05_note01);
            		}else{
            			Toast.makeText(book, "保存失败！", 2000).show();
            		}
            	} else {
            		Toast.makeText(book, "你还未作任何笔记！", 2000).show();
            	}
                break;
            case R.id.popup_but:

               book.popupWindow.dismiss();
                String s1 = book.noteEdit.getText().toString();
                // elapsedRealtime counts milliseconds since boot, so endTime is in whole seconds
                // since boot, and the recorded duration is its difference from startTime.
                Date date1 = new Date(SystemClock.elapsedRealtime() );
                book.endTime = date1.getTime()/1000;
                int text_length = s1.length(); // 笔记字数
                book.noteRecord = new NoteRecord(book.userId,book.bookId,Book.savedPage);
                book.noteDao=new KechengNoteDao(book);
                
                book.noteRecord.setDuration((book.endTime - book.startTime));
                book.noteRecord.setWordCount(text_length);
                
                // The same record, holding user, book, page, duration and word count, is passed to
                // all three DAO calls in turn.
                book.noteDao.addTotalTime(book.noteRecord);
                book.noteDao.saveContentNum(book.noteRecord);
                book.noteDao.recordClick(book.noteRecord);
                break;
            default:
            	break;
        }
    
	}

}
