package com.example.newitem;

import android.view.View;

/**
 * Runs the same actionHelper.perform() as SecondaryActionClickListener.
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
