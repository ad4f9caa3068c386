/*
 * Handles the confirm button of the open-book dialog. It marks the book at the clicked position as
 * opened and starts the Select activity. It then finishes and releases the current activity and
 * closes the dialog.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

class OpenSelectListener implements View.OnClickListener {

	final RankingItemClickListener parent;
	
	private final int position;

	OpenSelectListener(RankingItemClickListener parent,int position){
		this.parent = parent;
		this.position = position;
	}
	// 对话框按钮的事件
	@Override
	public void onClick(View arg0) {
		// position indexes activity.bookIds, the same array the item click used to choose this
		// book.
		parent.activity.bookDownDao.updateIsLook(parent.activity.bookIds[position], "y");//对应的书籍打开
		Intent i = new Intent(parent.activity, Select.class);
		parent.activity.startActivity(i);
		parent.activity.finish();
		parent.activity.releaseResources();
		parent.activity.openDialog.dismiss();//关闭对话框
	}
}
