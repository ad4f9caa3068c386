/*
 * Handles a click on a book in the list, using the position to index activity.bookIds. A book that
 * has not been downloaded opens the download dialog, or the no-network dialog when the network is
 * unavailable. A downloaded book opens the login dialog when no user is logged in, or the open
 * dialog otherwise. Each dialog is shown first, then sized, given its layout and wired to button
 * listeners built from this object and the position.
 */
package com.example.newitem;

import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.app.login.LoginDialog;
import com.example.foxconniqdemo.R;

class RankingItemClickListener implements AdapterView.OnItemClickListener{
	
	final Learndictionary activity;
	
	RankingItemClickListener(Learndictionary activity){
		this.activity = activity;
	}
	
	// 书籍列表单击事件监听器
	@Override
		public void onItemClick(AdapterView parent, View v, int position,
				long id) {
			String open = activity.bookDownDao.getBookName(activity.bookIds[position], 0);// 判断是否下载了该书籍
			if (open == null) {// 书籍没有被下载
				if(activity.isNetworkAvailable()){
					activity.downloadDialog.show();
					activity.downloadDialog.setCancelable(true);
					Window window = activity.downloadDialog.getWindow();
					
					// The window size scales with activity.scale; for example, a scale of 1.5
					// gives 775.5 by 321, which the int casts make 775 by 321 pixels.
					window.setLayout((int)(activity.scale*517),(int)(activity.scale*214));
					window.setContentView(R.layout.dialog6);
					
					// 通过窗口开始按钮点击事件监听器
					ImageButton queding = (ImageButton) window.findViewById(R.id.btn_ok6);
					// The position is passed on so the confirm listener downloads the same book,
					// and its progress thread reports that position back.
					queding.setOnClickListener(new RankingDownloadConfirmListener(this,position));
		
					ImageButton quxiao = (ImageButton) window.findViewById(R.id.btn_cancel6);
					quxiao.setOnClickListener(new CancelDialogListener(this));
				}else{// 没有网络连接
					activity.noNetworkDialog.show();
					activity.noNetworkDialog.setCancelable(true);
					Window window = activity.noNetworkDialog.getWindow();
					
					window.setLayout((int)(activity.scale*517),(int)(activity.scale*214));
					window.setContentView(R.layout.dialog10);
					
					ImageButton quxiao = (ImageButton) window.findViewById(R.id.btn_cancel10);
					quxiao.setOnClickListener(new CloseDialogListener(this));
				}
			} else {// 该书籍已经存在
				// Without a logged-in user, only the login dialog appears and the open dialog is
				// not shown.
				if (Learndictionary.userId == null) {
					// 未登录时弹出登录对话框
					LoginDialog.showLoginDialog(activity);
					
				} else {
					activity.openDialog.show();
					activity.openDialog.setCancelable(true);
					Window window = activity.openDialog.getWindow();
					
					window.setLayout((int)(activity.scale*517),(int)(activity.scale*214));
					window.setContentView(R.layout.dialog5);
					
					// 通过窗口开始按钮点击事件监听器
					ImageButton queding = (ImageButton) window.findViewById(R.id.btn_ok5);
					// The position lets the confirm listener mark this same book as opened.
					queding.setOnClickListener(new OpenSelectListener(this,position));
		
					ImageButton quxiao = (ImageButton) window.findViewById(R.id.btn_cancel5);
					quxiao.setOnClickListener(new CancelSelectListener(this));
				}
			}
		}
}
