/*
 * Handles the cancel button of the open-book dialog by refreshing the activity to record 0 and
 * then closing the dialog.
 */
package com.example.newitem;

import android.view.View;

class CancelSelectListener implements View.OnClickListener {

	final RankingItemClickListener parent;
	
	CancelSelectListener(RankingItemClickListener parent){
		this.parent = parent;
	}
	// 对话框按钮的事件
	@Override
	public void onClick(View v) {
		parent.activity.refreshAll(0);// 跳转到第0个记录
		parent.activity.openDialog.dismiss();//关闭对话框
	}
}
