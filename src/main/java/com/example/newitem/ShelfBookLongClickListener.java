package com.example.newitem;

import android.view.View;

import com.example.foxconniqdemo.R;

/**
 * Long press clears the chosen-book flag and asks to delete the pressed shelf book.
 */
public class ShelfBookLongClickListener implements View.OnLongClickListener {
	final Learndictionary activity;
	int buttonIndex;
	int row;

	/**
	 * row picks the same three slots as the click listener, here in shelfNames.
	 */
	public ShelfBookLongClickListener(Learndictionary activity, int row) {
		this.activity = activity;
		buttonIndex = 0;
		this.row = row;
	}

	/**
	 * buttonIndex keeps its value between presses, so a view that matches none of the buttons
	 * reuses the last button pressed.
	 */
	public boolean onLongClick(View v) {
		
		// Storage is cleared before the switch, so any long press drops earlier picks.
		activity.bookDownDao.updateIsLook(activity.bookDownDao.getIdByIsLook("y"), "n");
		switch (v.getId()) {
		case (R.id.button_1):
			// button 1
			buttonIndex = 1;

			break;
		case (R.id.button_2):
			// button 2
			buttonIndex = 2;

			break;
		case (R.id.button_3):
			// button 3
			buttonIndex = 3;
			break;
		}
		

		// If the view is none of the three buttons, buttonIndex stays 0 on a first press and this
		// reads row * 3 - 1, which throws for row 0.
		activity.showDeleteConfirmDialog(activity.shelfNames[row * 3 + buttonIndex - 1]);
		
		
		// Returning false lets a normal click still fire after the long press.
		return false;
	}

}
