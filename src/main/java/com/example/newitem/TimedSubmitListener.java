/*
 * When the note popup is dismissed, clears the note button background and marks the note state
 * idle. It then builds a NoteRecord for the user, book and saved page with the elapsed time and
 * text length. The record is passed to a new KechengNoteDao to add time, store the content count
 * and record the click.
 */
package com.example.newitem;

import android.graphics.Color;
import android.os.SystemClock;
import android.widget.PopupWindow;

import com.example.database.KechengNoteDao;

import course.timing.NoteRecord;

import java.util.Date;

class TimedSubmitListener implements PopupWindow.OnDismissListener
{  
	final Book book;

	TimedSubmitListener(Book book)
	{
		this.book = book;
	}

	public void onDismiss()
	{
		book.noteButton.setBackgroundColor(Color.TRANSPARENT);
		book.noteIdle = true;
		String noteText = book.noteEdit.getText().toString();
		// Uses milliseconds since boot, so endTime is whole seconds since boot (e.g. 125400 ms
		// gives 125); the duration is meaningful only if startTime uses the same clock.
		Date date = new Date(SystemClock.elapsedRealtime());
		book.endTime = date.getTime() / 1000;// 结束时间（秒）
		long time = (book.endTime - book.startTime);// 用时
		// Counts characters of the note text.
		int wordCount = noteText.length();
		book.noteRecord = new NoteRecord(book.userId, book.bookId, book.savedPage);
		book.noteDao = new KechengNoteDao(book);

		book.noteRecord.setDuration(time);
		book.noteRecord.setWordCount(wordCount);

		book.noteDao.addTotalTime(book.noteRecord);// 更新用时
		book.noteDao.saveContentNum(book.noteRecord);// 储存笔记内容数目
		book.noteDao.recordClick(book.noteRecord);
	}

}
