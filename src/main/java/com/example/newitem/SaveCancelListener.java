/*
 * Cancel button of the save dialog opened when drawing mode is left from the edit button: it drops
 * the strokes without writing a file, hides the drawing layer, closes dialog1 and clears the edit
 * button's highlight.
 */
package com.example.newitem;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class SaveCancelListener implements View.OnClickListener {
	final ToolbarClickListener handler;

	SaveCancelListener(ToolbarClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(handler.book, "当前内容未保存！", 1000).show();
		handler.book.drawView.clear();// 清空画笔画过的区域
		handler.book.editView.setVisibility(View.INVISIBLE);// 编辑模式下清空图层
		handler.book.dialog1.dismiss();
		handler.book.editButton.setBackgroundColor(Color.TRANSPARENT);
	}
}
