/*
 * Closes the activity's shared download dialog, reached through the parent ranking listener, when
 * the dialog's cancel button is clicked.
 */
package com.example.newitem;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	final RankingItemClickListener parent;
	
	CancelDialogListener(RankingItemClickListener parent){
		this.parent = parent;
	}
	// 对话框按钮的事件
	@Override
	public void onClick(View v) {
		parent.activity.downloadDialog.dismiss();
	}
}
