/*
 * Each click marks the pressed book looked at with "y", starts Select, finishes the activity and
 * then refreshes it.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

import com.example.foxconniqdemo.R;

/**
 * Handles the three book buttons of one shelf row; each row owns three consecutive bookIds slots.
 */
public class ShelfBookClickListener implements View.OnClickListener {
	final Learndictionary activity;
	int buttonIndex;
	Intent selectIntent;
	int row;

	public ShelfBookClickListener(Learndictionary activity, int row) {
		this.activity = activity;
		buttonIndex = 0;
		// A single Intent is reused across clicks, so an extra put by button 3 stays on it for
		// later clicks on this listener.
		this.selectIntent = new Intent(activity, Select.class);
		this.row = row;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.button_1): {
			// button 1
			buttonIndex = 1;
			this.activity.bookDownDao.updateIsLook(
					activity.bookIds[row * 3 + buttonIndex - 1], "y");
			
			activity.startActivity(selectIntent);
			activity.finish();
			activity.refreshView();
			break;
		}
		
		case (R.id.button_2):
			// button 2
			buttonIndex = 2;
			this.activity.bookDownDao.updateIsLook(
					activity.bookIds[row * 3 + buttonIndex - 1], "y");
			activity.startActivity(selectIntent);
			activity.finish();
			activity.refreshView();
			break;
		case (R.id.button_3):
			// button 3
			buttonIndex = 3;
			
			this.activity.bookDownDao.updateIsLook(
					activity.bookIds[row * 3 + buttonIndex - 1], "y");

			
			// Only button 3 adds an extra; its key is the row number as text and its value is "2".
			selectIntent.putExtra("" + row, "" + (2) );
			activity.startActivity(selectIntent);
			
			activity.finish();
			activity.refreshView();
			break;
		}
	}
}
