/*
 * Handles the messages the Book screen posts to itself, each told apart by its what code: 119 ends
 * a touch, 120 puts the popup back in place, 500 handles a page change and 800 stores a state
 * value from arg1. Codes 500 and 1000 work through static Book fields (savedPage, startPage,
 * pendingStateS, pendingStateU), so every Book instance sees the same values. The rest of the work
 * goes through fields of the Book it was built with: gold, the DAOs, labels and tool buttons. The
 * order of the checks matters: a message other than 1000, 500 or 800 clears pendingStateS, 1000
 * sets it to 1, and a nonzero pendingStateU clears it again at the end.
 */
package com.example.newitem;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.example.foxconniqdemo.R;

import course.timing.ProgressInfo;

import java.io.File;

/**
 * Runs on the Looper of the thread that created it and reads and writes the given Book's fields
 * directly.
 */
class BookMessageHandler2 extends Handler {
	final Book book;

	BookMessageHandler2(Book book) {
		this.book = book;
	}

	@Override
	public void handleMessage(Message msg) {

		// TouchDragListener sets touching to true on every touch event, and this message is what
		// sets it back to false.
		if (msg.what == 119) {
			book.touching = false;
		}
		if (msg.what == 120) {
			if (book.popupWindow.isShowing()) {
				// The update with x 0 and y 0 moves the popup back to its home offset; per
				// PopupWindow, -1 keeps the current width and height.
				book.popupWindow.update(0, 0, -1, -1);
			}
			book.moving = false;
		}

		// Codes 1000, 500 and 800 leave pendingStateS as it is; any other code resets it.
		if (msg.what != 1000 && msg.what != 500 && msg.what != 800) {
			Book.pendingStateS = 0;
		}

		if (msg.what == 1000) {
			Book.pendingStateS = 1;
		}

		if (msg.what == 500) {
			// The pager index starts at 0 and savedPage at 1, so pager item 4 gives page 5.
			Book.savedPage = book.pager.getCurrentItem() + 1;

			// startPage holds the zero-based page being timed. If startPage is 3 and savedPage is
			// 5, then 3 is not 4, so page 3 is recorded and startPage becomes 4. While startPage
			// is 0, every 500 message records page 0.
			if (Book.startPage == 0 || Book.startPage != Book.savedPage - 1) {
				System.out.println("运行了这里面的代码了-----------------------------");
				// Logs the time spent on the previous page before the new index is recorded.
				book.mCourseTimer.recordPageView(Book.startPage);
				Book.startPage = Book.savedPage - 1;
			}

			// Reaching the last page gives 100 points once per user and book; it is recorded
			// online when connected and in moneyaddup when not.
			if (Book.savedPage == book.plist.length) {
				book.progressInfo = new ProgressInfo(book.userId, book.bookId, 2);
				if (book.userId != null && !book.moneyAddDao.exists(book.progressInfo)) {
					System.out.println("当前的n222===========++++++++++++++++++++" + Book.savedPage);
					if (book.mNetworkChecker.checkConnection()) {
						System.out.println("当前的333===========++++++++++++++++++++" + Book.savedPage);
						book.gold = book.gold + 100;
						book.moneyAddDao.addIfAbsent(book.progressInfo);
						book.userMoneyDao.updateGold(book.userId, book.gold);
						book.mSyncClient.sync(book.userId + "," + book.bookId	+ "," + 2, 1);

					} else {
						System.out.println("当前的444===========++++++++++++++++++++" + Book.savedPage);
						// The offline store is checked separately, so the 100 points go in at most
						// once before a sync.
						if (!book.moneyAddUpDao.exists(book.progressInfo)) {
							book.gold = book.gold + 100;
							book.moneyAddUpDao.addIfAbsent(book.progressInfo);
							book.userMoneyDao.updateGold(book.userId,book.gold);
						}
					}
				} else {
					System.out.println("user===" + book.userId + ","+ book.moneyAddDao.exists(book.progressInfo));					
					System.out.println("当前的555===========++++++++++++++++++++" + Book.savedPage);
				}
			}
			book.goldLabel.setText(book.gold + "");
			book.pageLabel.setText(Book.savedPage + "");
			// A saved drawing is a PNG named from user id, book name and page, and whether it
			// exists picks the pen icon and sets hasSavedDrawing.
			int page = Book.savedPage;
			File file = new File("/mnt/sdcard/hawin/test" + book.userId+ book.bookName + "-" + page + ".png");
			// Notes are kept in one preferences file per user and book, with one key per page; a
			// null value means the page has no note.
			SharedPreferences mySharedPrefs = book.getSharedPreferences(
					"editnote_" + book.userId + book.bookName, Context.MODE_PRIVATE);
			String textNote = mySharedPrefs.getString("note_"
					+ book.userId + book.bookName + "-" + page, null);
			if (file.exists() == false) {
				book.editButton.setImageResource(R.drawable.tool_01_pen000);
				book.hasSavedDrawing = false;
			} else {
				book.editButton.setImageResource(R.drawable.tool_01_pen010);
				book.hasSavedDrawing = true;
			}
			if (textNote != null) {
				book.noteButton.setImageResource(R.drawable.tool_05_note01);
			} else {
				book.noteButton.setImageResource(R.drawable.tool_05_note);
			}

			// The tool flags are reset only when the page actually changed, not on every 500
			// message.
			if (book.lastPage != Book.savedPage) {
				book.noteButton.setBackgroundColor(Color.TRANSPARENT);
				book.eraserButton.setBackgroundColor(Color.TRANSPARENT);
				book.editing = true;
				book.noteIdle = true;
				book.clearToast = true;
				book.lastPage = Book.savedPage;
			}
		}

		if (msg.what == 800) {
			// arg1 is kept as is; the next check then makes any nonzero value clear pendingStateS.
			Book.pendingStateU = msg.arg1;
		}
		// This runs after every message, including 1000, so a nonzero pendingStateU wins over the
		// 1000 setting.
		if (Book.pendingStateU != 0) {
			Book.pendingStateS = 0;
		}
		super.handleMessage(msg);
	}

}
