/*
 * Cancel button of the same save dialog: it drops the strokes without writing any file, hides the
 * drawing layer, opens the note popup and dismisses dialog1, leaving any earlier PNG and
 * hasSavedDrawing as they were.
 */
package com.example.newitem;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class EditUnsavedListener implements View.OnClickListener {
	final ToolbarClickListener toolHandler;

	EditUnsavedListener(ToolbarClickListener toolHandler) {
		this.toolHandler = toolHandler;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(toolHandler.book, "编辑状态下的笔记未保存！", 1000)
				.show();
		toolHandler.book.drawView.clear();// 清空画笔画过的区域
		toolHandler.book.editView.setVisibility(View.INVISIBLE);// 编辑模式下清空图层
		toolHandler.book.popupWindow.showAtLocation(toolHandler.book.bookFrame,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
		toolHandler.book.dialog1.dismiss();
	}

}
