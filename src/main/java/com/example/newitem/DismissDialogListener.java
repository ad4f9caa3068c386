/*
 * Closes the dialog it was built with on click and makes no other change to the activity.
 */
package com.example.newitem;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	
	final Learndictionary activity;
	
	private final AlertDialog dialog;
	
	DismissDialogListener(Learndictionary activity,AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
