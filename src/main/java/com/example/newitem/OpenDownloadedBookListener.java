/*
 * Click handler in the book dialog that opens a downloaded book. It looks up the book id for the
 * given row and for the zero-based column plus one, marks that book looked at with "y", closes
 * openDialog, and starts Select before finishing and refreshing the activity.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

class OpenDownloadedBookListener implements View.OnClickListener {

	final DialogHandler owner;
	private final int row;
	private final int column;
	
	OpenDownloadedBookListener(DialogHandler owner, int row, int column) {
		this.owner = owner;
		this.row = row;
		this.column = column;
	}
	
	@Override
	public void onClick(View v) {
		
		System.out.println("this is is+"+row+"wu yu+"+column);
		// column is zero-based here, so it is shifted by one for getBookIdBySubject.
		owner.activity.bookDownDao.updateIsLook(owner.activity.bookDao.getBookIdBySubject(row,column+1), "y");
		
	
		System.out.println("现在不没碎的");
		System.out.println("当前进入的id为:"+owner.activity.bookDao.getBookIdBySubject(row,column+1));
		owner.activity.openDialog.dismiss();
		
		owner.activity.startActivity(new Intent(owner.activity, Select.class));
		owner.activity.finish();
		owner.activity.refreshView();
		
	}
	
}
