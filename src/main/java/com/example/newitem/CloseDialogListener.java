/*
 * Closes the activity's no-network dialog, reached through the parent ranking listener, when its
 * close button is clicked.
 */
package com.example.newitem;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {

	final RankingItemClickListener parent;
	
	CloseDialogListener(RankingItemClickListener parent){
		this.parent = parent;
	}
	// 对话框按钮的事件
	@Override
	public void onClick(View v) {
		parent.activity.noNetworkDialog.dismiss();// 关闭对话框
	}
}
