/*
 * Drags the Book's popup window by the distance from the point where the touch began, and flags
 * the book as touching and moving.
 */
package com.example.newitem;

import android.view.MotionEvent;
import android.view.View;

class TouchDragListener  implements View.OnTouchListener {
	
	final Book book;
	TouchDragListener(Book book) {
		this.book=book;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {			
		// Both flags are set on every event, ACTION_UP included; BookMessageHandler2 clears them
		// on messages 119 and 120.
		book.touching = true;
		book.moving = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			book.rawX = (int) event.getRawX();
			book.rawY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// x is taken as down minus current and y as current minus down. A drag from x 300 to
			// 250 gives an x offset of 50; a drag from y 400 to 460 gives a y offset of 60.
			int xMoveStep = book.rawX - (int) event.getRawX();
			int yMoveStep = (int) event.getRawY() - book.rawY;
			book.popupWindow.update(xMoveStep, yMoveStep, -1, -1);
			break;
		}
		// Returning true consumes every event, so the view's other touch handling never sees them.
		return true;
	}
}
