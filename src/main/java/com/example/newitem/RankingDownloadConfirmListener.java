/*
 * Handles the confirm button of the download dialog that RankingItemClickListener builds for the
 * book at a list position. With no user logged in, it opens the login dialog. With gold under 100
 * and no earlier charge for this user and book, it resets the shared download arrays and shows the
 * no-coins dialog. Otherwise, if the network is up, a catalogue version is stored and the queue is
 * empty, it requests the book's record, shows the round progress dialog, deletes the old files,
 * marks the download and starts DownloadProgressThread.
 */
package com.example.newitem;

import android.view.View;
import android.view.Window;

import com.app.login.LoginDialog;
import com.example.foxconniqdemo.R;

import course.timing.ProgressInfo;

class RankingDownloadConfirmListener implements View.OnClickListener {
	
	final RankingItemClickListener parent;
	
	private final int position;

	RankingDownloadConfirmListener(RankingItemClickListener parent,int position){
		this.parent = parent;
		this.position = position;
	}
	
	// 对话框按钮的事件
	@Override
	public void onClick(View v) {
		if(Learndictionary.userId==null){
			LoginDialog.showLoginDialog(parent.activity);
			parent.activity.downloadDialog.dismiss();
		}else{
			parent.activity.progressInfo = new ProgressInfo(Learndictionary.userId,parent.activity.bookIds[position],1);
			// A book already charged for this user passes this test even when gold is under 100,
			// for example a second download with 80 gold left.
			if(parent.activity.userMoneyDao.getGold(Learndictionary.userId)<100 && !parent.activity.moneyAddDao.exists(parent.activity.progressInfo)){
				// New zeroed arrays of 200, 100 and 200 entries clear the queue and item states,
				// and the gallery is handed the new states array.
				Learndictionary.progressIds = new int[200];//初始化读取详细得分的一维整型数组
				Learndictionary.slotFlags=new int[100];
				Learndictionary.itemStates = new int[200];
				Learndictionary.downloading = false;
				parent.activity.bookGallery.setItemStates(Learndictionary.itemStates);
				parent.activity.refreshAll(0);// 跳转到第0个记录
				parent.activity.showNoCoinsDialog();
			}else{
				if(parent.activity.networkChecker.checkConnection()){//false为网络不好
					// A download starts only when a catalogue version is stored and the
					// download queue is empty.
					if (parent.activity.versionDao.getVersion() != 0) {
						if(Learndictionary.progressIds[0] == 0){
								Learndictionary.downloadPercent = 0;
								
								// 获取书籍进度信息
								parent.activity.recordClient.send(Learndictionary.userId+","+parent.activity.bookIds[position]+","+"down");
								
								// Only the show call depends on currentPage being 1; the window
								// setup below runs either way.
								if(Learndictionary.currentPage==1)
								parent.activity.progressDialog.show();// 显示下载进度对话框
							parent.activity.progressDialog.setCancelable(false);
							Window window = parent.activity.progressDialog.getWindow();
							window.setLayout((int)(517*parent.activity.scale),(int)(214*parent.activity.scale));
							window.setContentView(R.layout.dialog7);
									parent.activity.progressBar = (RoundProgressBar) window
											.findViewById(R.id.roundProgressBar2);// 找到循环进度条
									parent.activity.progressBar.setProgress(Learndictionary.downloadPercent);// 设置进度条的进度值
									// For example, a screen height of 2560 gives a bar height of
									// 2560/23 = 111, and 1920 gives 1920/15 = 128; a height of
									// exactly 2400 matches neither test and keeps the layout's own
									// height.
									if(Learndictionary.screenHeight>2400)
										parent.activity.progressBar.getLayoutParams().height = (int)(Learndictionary.screenHeight/23);
									if(Learndictionary.screenHeight<2400)
										parent.activity.progressBar.getLayoutParams().height = (int)(Learndictionary.screenHeight/15);
									
									// 删除原有的书籍文件
									parent.activity.deleteRecursive(parent.activity.bookPageDao.getBookPath(parent.activity.bookIds[position]), true);
									parent.activity.markDownloading(parent.activity.bookIds[position]);// 开始下载
									
									// The percentage is zeroed just before the thread starts, so
									// the thread's polling loop begins below 100.
									Learndictionary.downloadPercent = 0;
									DownloadProgressThread phThread = new DownloadProgressThread(this,position);
									phThread.start();
						}
					}
					// The download dialog closes whether or not a download was started.
					parent.activity.downloadDialog.dismiss();
				}else{
					parent.activity.downloadDialog.dismiss();
					parent.activity.showLinkDialog(3);
					}
			}
		}
	}
}
