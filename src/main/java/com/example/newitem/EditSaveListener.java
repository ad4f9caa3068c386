/*
 * Handles the confirm button of the dialog that ToolbarClickListener opens when the note button is
 * pressed with strokes still on the canvas. It saves the canvas as the page's PNG, flags the
 * drawing as saved, clears and hides the drawing layer, then opens the note popup and dismisses
 * dialog1.
 */
package com.example.newitem;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.example.foxconniqdemo.R;

import java.io.File;

class EditSaveListener implements View.OnClickListener {
	final ToolbarClickListener toolHandler;

	EditSaveListener(ToolbarClickListener toolHandler) {
		this.toolHandler = toolHandler;
	}

	@Override
	public void onClick(View v) {
		// The file name is built from pageNumber, so copying savedPage in first makes it match the
		// path the edit button loads from.
		toolHandler.book.pageNumber = Book.savedPage;
		final File file = new File("/mnt/sdcard/hawin"
				+ "/" + "test" + toolHandler.book.userId + toolHandler.book.bookName
				+ "-" + toolHandler.book.pageNumber + ".png");
		// 判断目录是否存在，若不存在则新建目录
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		toolHandler.book.drawView.saveTo(file);
		Toast.makeText(toolHandler.book, "编辑状态下的笔记保存成功！",
				1000).show();
		toolHandler.book.hasSavedDrawing = true;

		// 编辑图标变为其他样式的图标
		toolHandler.book.editButton.setImageResource(R.drawable.tool_01_pen010);

		toolHandler.book.drawView.clear();// 清空画笔画过的区域
		toolHandler.book.editView.setVisibility(View.INVISIBLE);// 编辑模式下清空图层
		toolHandler.book.popupWindow.showAtLocation(toolHandler.book.bookFrame,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
		toolHandler.book.dialog1.dismiss();
	}
}
