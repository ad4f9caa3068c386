/*
 * Cancel button of the erase dialog opened while drawing mode is on: it ends drawing mode by
 * setting editing and noteIdle back to true, re-arms clearToast, hides the drawing layer and
 * closes dialog3.
 */
package com.example.newitem;

import android.graphics.Color;
import android.view.View;

class EraseCancelListener implements View.OnClickListener {
	final ToolbarClickListener handler;

	EraseCancelListener(ToolbarClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.book.editing = true;
		handler.book.noteIdle = true;
		handler.book.clearToast = true;
		handler.book.editView.setVisibility(View.INVISIBLE);
		handler.book.dialog3.dismiss();
		handler.book.eraserButton.setBackgroundColor(Color.TRANSPARENT);
	}
}
