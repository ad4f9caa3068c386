/*
 * The clicked view is ignored; every click opens the dialog through the activity's
 * dialogController.
 */
package com.example.newitem;

import android.view.View;

/**
 * Runs the same dialogController.showDialog() as SecondaryActionClickListener.
 */
class PrimaryActionClickListener implements View.OnClickListener {
	final Learndictionary activity;

	PrimaryActionClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.dialogController.showDialog();
	}
}
