/*
 * Routes clicks on the book's edit, eraser and notebook buttons through mode flags kept on Book:
 * editing is false while drawing mode is on, and noteIdle is false while the note popup is open.
 * The dialog listeners created here read and reset those same flags. A page's drawing lives in one
 * PNG named from userId, bookName and savedPage. Edit time goes to KechengEditDao when the edit or
 * note button leaves drawing mode, or when the eraser is pressed during it; closing a note sends
 * its duration and length to KechengNoteDao.
 */
package com.example.newitem;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.foxconniqdemo.R;
import course.timing.NoteRecord;
import course.timing.TimedEntry;
import com.example.database.KechengEditDao;
import com.example.database.KechengNoteDao;

import java.io.File;
import java.util.Date;

class ToolbarClickListener implements View.OnClickListener {
	/**
	 * The activity whose views, dialogs, flags and timing fields every branch reads and writes;
	 * the dialog listeners made here reach Book through this field.
	 */
	final Book book;

	ToolbarClickListener(Book book) {
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		File file;
		Date timestamp;
		switch (clickId) {

		case R.id.editbutton:
			// editing true means drawing mode is off, so this branch turns it on: it highlights
			// the pen, wipes the canvas and loads the page's saved PNG into it when one exists.
			if (book.editing) {
				book.applyTheme(book.editButton, book.noteButton, book.eraserButton);
				book.drawView.clear();
				// pageNumber is synced first because the path reads it; for userId 7, bookName
				// Math and savedPage 3 the file is /mnt/sdcard/hawin/test7Math-3.png.
				book.pageNumber = Book.savedPage;
				Toast.makeText(book, "编辑状态，可以做标识！", 1000).show();
				file = new File("/mnt/sdcard/hawin" + "/" + "test"
						+ book.userId + book.bookName + "-"
						+ book.pageNumber + ".png");
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory
							.decodeFile("/mnt/sdcard/hawin" + "/" + "test"
									+ book.userId + book.bookName + "-"
									+ book.pageNumber + ".png");
					book.drawView.loadBitmap(bitmap);
				}
				book.editView.setVisibility(View.VISIBLE);
				book.drawView.setEditing(false);
				// From here on, the eraser and note branches read editing false as drawing mode
				// being on.
				book.editing = false;
				book.noteIdle = true;
				// elapsedRealtime counts milliseconds since boot, so editStart holds whole seconds
				// since boot; the Date only hands back the same milliseconds.
				timestamp = new Date(SystemClock.elapsedRealtime());
				// 编辑的开始时间
				book.editStart = timestamp.getTime() / 1000;

			} else {
				// Leaving drawing mode: with strokes on the canvas, dialog1 asks whether to save
				// them, and SaveConfirmListener or SaveCancelListener finishes the exit; without
				// strokes, the layer is hidden here at once.
				Toast.makeText(book, "退出编辑！", 1000).show();

				if (book.drawView.hasContent()) { // 画笔画过
					View dialogView = book.getLayoutInflater().inflate(
							R.layout.dialog_tool04, null);
					book.spLayout = (LinearLayout) dialogView
							.findViewById(R.id.toolLinear_sp);
					// The dialog body is 517 by 214 scaled by density; at density 2.0 that is 1034
					// by 428 pixels.
					book.spLayout
							.setLayoutParams(new RelativeLayout.LayoutParams((int) (517 * book.density),
									(int) (214 * book.density)));
					Button confirmButton = (Button) dialogView
							.findViewById(R.id.tool_confirm_sp);
					Button cancelButton = (Button) dialogView
							.findViewById(R.id.tool_cancel_sp);

					book.dialog1.show();
					book.dialog1.getWindow().setContentView(dialogView);

					confirmButton.setOnClickListener(new SaveConfirmListener(
							ToolbarClickListener.this));
					cancelButton.setOnClickListener(new SaveCancelListener(
							ToolbarClickListener.this));
				} else {
					book.editView.setVisibility(View.INVISIBLE);
					book.editButton.setBackgroundColor(Color.TRANSPARENT);
				}
				// editing turns true before the user answers the dialog, so the time recorded
				// below ends at this press, not at the save.
				book.editing = true;
				timestamp = new Date(SystemClock.elapsedRealtime());
				// Example: editStart 120 and editEnd 185 give a total of 65 seconds for savedPage.
				book.editEnd = timestamp.getTime() / 1000;
				// 信息导入
				book.editEntry = new TimedEntry(book.userId, book.bookId, Book.savedPage);
				book.editDao = new KechengEditDao(book);
				book.editEntry.setTotalTime(book.editEnd - book.editStart);
				book.editDao.recordClick(book.editEntry);
				book.editDao.addTotalTime(book.editEntry);
			}

			break;

		case R.id.editeraser:
			if (book.eraserEnabled) {
				// Drawing mode is on, and both erase dialog buttons end it, so the edit time is
				// recorded here when the dialog opens rather than when it closes.
				if (!book.editing) {
					book.applyTheme(book.eraserButton, book.editButton, book.noteButton);
					book.dialog3.show();
					// Because the dialog is not cancelable, back presses and outside taps leave it
					// open; only its two buttons close it.
					book.dialog3.setCancelable(false);
					View dialogView = book.getLayoutInflater().inflate(
							R.layout.dialog_tool01, null);
					book.deLayout = (LinearLayout) dialogView
							.findViewById(R.id.toolLinear_de);
					book.deLayout
							.setLayoutParams(new RelativeLayout.LayoutParams((int) (517 * book.density),
									(int) (214 * book.density)));

					Button confirmButton = (Button) dialogView
							.findViewById(R.id.tool_confirm_de);
					Button cancelButton = (Button) dialogView
							.findViewById(R.id.tool_cancel_de);

					book.dialog3.getWindow().setContentView(dialogView);

					confirmButton.setOnClickListener(new EraseConfirmListener(
							ToolbarClickListener.this));
					cancelButton.setOnClickListener(new EraseCancelListener(
							ToolbarClickListener.this));

					timestamp = new Date(SystemClock.elapsedRealtime());
					book.editEnd = timestamp.getTime() / 1000;
					// 信息导入
					book.editEntry = new TimedEntry(book.userId, book.bookId,
							Book.savedPage);
					book.editDao = new KechengEditDao(book);
					book.editEntry.setTotalTime(book.editEnd - book.editStart);
					book.editDao.recordClick(book.editEntry);
					book.editDao.addTotalTime(book.editEntry);
				} else {
					// Drawing mode is off: the flags are set to their idle values again, and the
					// erase dialog opens only when the page's PNG exists.
					book.editing = true;
					book.noteIdle = true;
					book.pageNumber = Book.savedPage;
					final File drawingFile = new File("/mnt/sdcard/hawin"
							+ "/" + "test" + book.userId + book.bookName
							+ "-" + book.pageNumber + ".png");
					if (drawingFile.exists()) {
						book.applyTheme(book.eraserButton, book.editButton, book.noteButton);
						book.dialog3.show();
						book.dialog3.setCancelable(false);
						View dialogView = book.getLayoutInflater().inflate(
								R.layout.dialog_tool01, null);
						book.deLayout = (LinearLayout) dialogView
								.findViewById(R.id.toolLinear_de);
						book.deLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) (517 * book.density),
								(int) (214 * book.density)));

						Button confirmButton = (Button) dialogView
								.findViewById(R.id.tool_confirm_de);
						Button cancelButton = (Button) dialogView
								.findViewById(R.id.tool_cancel_de);

						book.dialog3.getWindow().setContentView(dialogView);

						confirmButton
								.setOnClickListener(new EraseFileListener(
										ToolbarClickListener.this, drawingFile));
						cancelButton.setOnClickListener(new IdleCancelListener(
								ToolbarClickListener.this));
					} else {
						Toast.makeText(book, "当前页面无笔记！", 1000).show();
					}
				}
			}
			break;

		case R.id.notebook:
			// noteIdle true means the popup is closed, so this press opens it. It fills noteEdit
			// from the prefs file editnote_<userId><bookName> under key
			// note_<userId><bookName>-<savedPage>, or with empty text when that key is absent.
			if (book.noteIdle) {
				book.applyTheme(book.noteButton, book.editButton, book.eraserButton);
				SharedPreferences sharedPreferences = book
						.getSharedPreferences("editnote_" + book.userId
								+ book.bookName, Context.MODE_PRIVATE);
				String markContent = sharedPreferences.getString("note_"
						+ book.userId + book.bookName + "-" + Book.savedPage, null);
				if (markContent != null) {
					book.noteEdit.setText(markContent);
				} else {
					book.noteEdit.setText("");
				}
				// Drawing mode is on with strokes: dialog1 asks to save them, and EditSaveListener
				// or EditUnsavedListener opens the popup afterwards, so it is not shown here.
				if (!book.editing && book.drawView.hasContent()) { // 画笔画过
					View dialogView = book.getLayoutInflater().inflate(
							R.layout.dialog_tool04, null);
					book.spLayout = (LinearLayout) dialogView
							.findViewById(R.id.toolLinear_sp);
					book.spLayout
							.setLayoutParams(new RelativeLayout.LayoutParams((int) (517 * book.density),
									(int) (214 * book.density)));
					Button confirmButton = (Button) dialogView
							.findViewById(R.id.tool_confirm_sp);
					Button cancelButton = (Button) dialogView
							.findViewById(R.id.tool_cancel_sp);

					book.dialog1.show();
					book.dialog1.setCancelable(false);
					book.dialog1.getWindow().setContentView(dialogView);

					confirmButton
							.setOnClickListener(new EditSaveListener(ToolbarClickListener.this));
					cancelButton
							.setOnClickListener(new EditUnsavedListener(ToolbarClickListener.this));

					book.editing = true;
					timestamp = new Date(SystemClock.elapsedRealtime());
					book.editEnd = timestamp.getTime() / 1000;
					// 信息导入
					book.editEntry = new TimedEntry(book.userId, book.bookId, Book.savedPage);
					book.editDao = new KechengEditDao(book);
					book.editEntry.setTotalTime(book.editEnd - book.editStart);
					book.editDao.recordClick(book.editEntry);
					book.editDao.addTotalTime(book.editEntry);
				} else if (!book.editing && !book.drawView.hasContent()) {
					// Drawing mode is on but the canvas is empty: the layer is hidden and the
					// popup opens straight away.
					book.editView.setVisibility(View.INVISIBLE);
					book.popupWindow
							.showAtLocation(book.bookFrame, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
					book.editing = true;
					timestamp = new Date(SystemClock.elapsedRealtime());
					book.editEnd = timestamp.getTime() / 1000;
					// 信息导入
					book.editEntry = new TimedEntry(book.userId, book.bookId, Book.savedPage);
					book.editDao = new KechengEditDao(book);
					book.editEntry.setTotalTime(book.editEnd - book.editStart);
					book.editDao.recordClick(book.editEntry);
					book.editDao.addTotalTime(book.editEntry);
				} else {
					// Drawing mode is already off: only the popup opens, and no edit time is
					// recorded.
					book.popupWindow
							.showAtLocation(book.bookFrame, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
				}

				// This is set in all three cases, even while the save dialog is still waiting, so
				// the next note press takes the closing branch.
				book.noteIdle = false;

				// 笔记的开始时间
				timestamp = new Date(SystemClock.elapsedRealtime());
				book.startTime = timestamp.getTime() / 1000;

			} else {
				// Closing the note: this branch reads noteEdit only for its length, and stores the
				// duration and character count through a new KechengNoteDao.
				book.noteButton.setBackgroundColor(Color.TRANSPARENT);
				book.popupWindow.dismiss();
				book.noteIdle = true;
				final String s = book.noteEdit.getText().toString();
				timestamp = new Date(SystemClock.elapsedRealtime());
				book.endTime = timestamp.getTime() / 1000;

				// Example: a 12-character note opened at startTime 300 and closed at endTime 360
				// is stored with word count 12 and duration 60.
				int num = s.length();
				book.noteRecord = new NoteRecord(book.userId, book.bookId,
						Book.savedPage);
				book.noteDao = new KechengNoteDao(book);
				book.noteRecord.setDuration(book.endTime - book.startTime);
				book.noteRecord.setWordCount(num);
				book.noteDao.saveContentNum(book.noteRecord);
				book.noteDao.recordClick(book.noteRecord);
				book.noteDao.addTotalTime(book.noteRecord);
			}

			break;

		default:
			break;
		}
	}
}
