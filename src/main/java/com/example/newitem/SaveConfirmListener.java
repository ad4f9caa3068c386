/*
 * Confirm button of the save dialog opened when drawing mode is left from the edit button. It
 * writes the canvas to the page's PNG under /mnt/sdcard/hawin, creating the folder if needed. It
 * then sets the pen icon used for a saved drawing, clears and hides the drawing layer, and closes
 * dialog1 without opening the note popup.
 */
package com.example.newitem;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.example.foxconniqdemo.R;

import java.io.File;

class SaveConfirmListener implements View.OnClickListener {
	final ToolbarClickListener handler;

	SaveConfirmListener(ToolbarClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.book.pageNumber = Book.savedPage;
		final File file = new File("/mnt/sdcard/hawin"
				+ "/" + "test" + handler.book.userId + handler.book.bookName
				+ "-" + handler.book.pageNumber + ".png");
		// 判断目录是否存在，若不存在则新建目录
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		handler.book.drawView.saveTo(file);
		Toast.makeText(handler.book, "保存成功！", 1000).show();
		handler.book.hasSavedDrawing = true;
		// 编辑图标变为其他样式的图标
		handler.book.editButton.setImageResource(R.drawable.tool_01_pen010);
		handler.book.drawView.clear();// 清空画笔画过的区域
		handler.book.editView.setVisibility(View.INVISIBLE);// 编辑模式下清空图层
		handler.book.editButton.setBackgroundColor(Color.TRANSPARENT);
		handler.book.dialog1.dismiss();
		handler.book.editButton.setBackgroundColor(Color.TRANSPARENT);
	}
}
