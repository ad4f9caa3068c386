/*
 * Handles a long press on the notebook view by filling the book's shared dialog with the
 * delete-note tool layout. Its confirm and cancel buttons are wired to NoteDeleteListener and
 * NoteCancelListener, which reach the book through this listener's book field. Any other view id
 * is ignored.
 */
package com.example.newitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.foxconniqdemo.R;

class NoteLongClickListener implements View.OnLongClickListener {
	
	final Book book;
	
	NoteLongClickListener(Book book){
		this.book = book;
	}
	
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {	
		case R.id.notebook:
			LayoutInflater inflater = book.getLayoutInflater();
			final View dialogView = inflater.inflate(R.layout.dialog_tool03, null);
			book.toolLayout = (LinearLayout) dialogView.findViewById(R.id.toolLinear_dn);
			// Size scales with book.sizeScale, e.g. a scale of 2.0 gives 990 by 430 pixels.
			book.toolLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) (495 * book.sizeScale),(int) (215 * book.sizeScale)));
			Button confirmButton = (Button) dialogView.findViewById(R.id.tool_confirm_dn);
			Button cancelButton = (Button) dialogView.findViewById(R.id.tool_cancel_dn);
			// The buttons were found in the inflated view before it was set as the window content,
			// so the listeners attached below still reach the buttons on screen.
			book.dialog4.show();
			book.dialog4.getWindow().setContentView(dialogView);
			confirmButton.setOnClickListener(new NoteDeleteListener(this));// 创建非阻塞事件
			cancelButton.setOnClickListener(new NoteCancelListener(this));// 创建非阻塞事件
			break;
		}
		// Returns false for every id, so the long click is reported as not consumed.
		return false;
	}
	
}
