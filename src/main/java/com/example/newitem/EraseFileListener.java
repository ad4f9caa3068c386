/*
 * Confirm button of the erase dialog opened when drawing mode is off and the page has a saved PNG.
 * Only if the file is deleted does it reset the pen icon, clear the canvas and close dialog3; if
 * deletion fails, the dialog stays open.
 */
package com.example.newitem;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.example.foxconniqdemo.R;

import java.io.File;

class EraseFileListener implements View.OnClickListener {
	final ToolbarClickListener handler;
	private final File file;

	EraseFileListener(ToolbarClickListener handler, File file) {
		this.handler = handler;
		this.file = file;
	}

	@Override
	public void onClick(View v) {
		boolean clearSuccess = file.delete();
		if (clearSuccess) {
			handler.book.hasSavedDrawing = false;
			handler.book.editButton.setImageResource(R.drawable.tool_01_pen000);
			handler.book.drawView.clear();
			Toast.makeText(handler.book, "清除成功！", 1000).show();
			handler.book.dialog3.dismiss();
			handler.book.eraserButton.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
