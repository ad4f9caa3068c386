/*
 * Confirm button of the erase dialog opened while drawing mode is on. It deletes the page's saved
 * PNG when there is one, and otherwise clears any unsaved strokes. In every case it then leaves
 * drawing mode and closes dialog3.
 */
package com.example.newitem;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.example.foxconniqdemo.R;

import java.io.File;

class EraseConfirmListener implements View.OnClickListener {
	final ToolbarClickListener handler;

	EraseConfirmListener(ToolbarClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.book.pageNumber = Book.savedPage;
		final File file = new File("/mnt/sdcard/hawin"
				+ "/" + "test" + handler.book.userId + handler.book.bookName
				+ "-" + handler.book.pageNumber + ".png");

		if (file.exists()) {

			// If the delete fails, nothing is cleared and no message is shown, but the mode reset
			// below still runs.
			boolean clearSuccess = file.delete();

			if (clearSuccess) {
				handler.book.hasSavedDrawing = false;
				// 编辑图标变为其他样式的图标
				handler.book.editButton
						.setImageResource(R.drawable.tool_01_pen000);
				handler.book.drawView.clear();

				// clearToast limits the success message to one per confirm; it is set back to true
				// at the end of onClick.
				if (handler.book.clearToast) {
					Toast.makeText(handler.book, "清除成功！", 1000).show();
					handler.book.clearToast = false;
				}
			}
		} else {
			// 判断画布中是否有画过的
			if (handler.book.drawView.hasContent()) {
				handler.book.drawView.clear();
				if (handler.book.clearToast) {
					Toast.makeText(handler.book, "清除成功01！", 1000)
							.show();
					handler.book.clearToast = false;
				}
			} else {
				Toast.makeText(handler.book, "没有笔记需要清除", 1000).show();
			}
		}
		handler.book.editView.setVisibility(View.INVISIBLE);
		handler.book.editing = true;
		handler.book.noteIdle = true;
		handler.book.clearToast = true;
		handler.book.dialog3.dismiss();
		handler.book.eraserButton.setBackgroundColor(Color.TRANSPARENT);
	}
}
