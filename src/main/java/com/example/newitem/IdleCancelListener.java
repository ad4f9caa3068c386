/*
 * Cancel button of that same erase dialog: it clears the canvas and closes dialog3, but keeps the
 * saved PNG and hasSavedDrawing unchanged.
 */
package com.example.newitem;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class IdleCancelListener implements View.OnClickListener {
	final ToolbarClickListener handler;

	IdleCancelListener(ToolbarClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.book.drawView.clear();
		Toast.makeText(handler.book, "不干活！", 1000).show();
		handler.book.dialog3.dismiss();
		handler.book.eraserButton.setBackgroundColor(Color.TRANSPARENT);
	}
}
