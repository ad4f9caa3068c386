package com.example.newitem;

import android.view.View;

/**
 * Clears the progress of the currently open item and its score slot, then redraws.
 */
class ResetScoreClickListener implements View.OnClickListener {
	final DialogHandler owner;

	ResetScoreClickListener(DialogHandler owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.activity.refreshAll(0);
		// selectedBookCode is offset by 10000000 to index slotFlags; a selectedBookCode below that offset or at or above
		// 10000000 plus slotFlags.length throws.
		Learndictionary.slotFlags[owner.activity.selectedBookCode - 10000000] = 0;
		// In mode 1 the dialog stays open after the reset.
		if (Learndictionary.selectedTab != 1)
		owner.activity.openDialog.dismiss();
		
		owner.activity.refreshView();

	
	}
}
