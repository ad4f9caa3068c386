/*
 * Runs on a background thread, polling the shared static download percentage every 100 ms and
 * copying it into the activity's progress bar. It stops when the value reaches 100 or the network
 * check fails. The code after the loop runs in both cases: it charges 100 coins and adds one star,
 * at most once per user and book, and syncs the change. The finally block then either posts
 * message code 1500 with the position to the dialog handler or resets the flags and shows link
 * dialog 2.
 */
package com.example.newitem;

import android.os.Message;

import course.timing.ProgressInfo;

class DownloadProgressThread extends Thread {
	
	final RankingDownloadConfirmListener parent;
	
	private final int position;
	
	DownloadProgressThread(RankingDownloadConfirmListener parent,int position){
		this.parent = parent;
		this.position = position;
	}

	// 下载提示
	@Override
	public void run() {
		try {
			while (Learndictionary.downloadPercent < 100) {
				Thread.sleep(100);
				System.out.println("rpb.getp+" + parent.parent.activity.progressBar.getProgress());
				System.out.println("phprecent==" + Learndictionary.downloadPercent);
				parent.parent.activity.progressBar.setProgress(Learndictionary.downloadPercent);
				if(Learndictionary.downloadPercent>=95){
					System.out.println("死胡同");
				}
				// A failed check sets networkFailed to 1 and breaks out of the loop; the finally
				// block reads that flag to choose its branch.
				if (parent.parent.activity.networkChecker.checkConnection() == false) {// false为网络不好
					Learndictionary.networkFailed = 1;
					break;
						}
					}
					System.out.println("下完了2.哥们你那样");
					parent.parent.activity.progressBar.setProgress(100);
					parent.parent.activity.progressInfo = new ProgressInfo(Learndictionary.userId,parent.parent.activity.bookIds[position],1);
					// The money-add record for this user and book keeps the charge from repeating,
					// since addIfAbsent stores it below.
					if (!parent.parent.activity.moneyAddDao.exists(parent.parent.activity.progressInfo)) {
						// For example, with 150 gold and 150 coins the score rises by one and
						// coins drop to 50, which is written back as the user's gold.
						if (parent.parent.activity.userMoneyDao.getGold(Learndictionary.userId) >= 100 && Learndictionary.coins>=100) {
							parent.parent.activity.userMoneyDao.updateStar(Learndictionary.userId, ++Learndictionary.score);
							Learndictionary.coins -= 100;
							parent.parent.activity.userMoneyDao.updateGold(Learndictionary.userId,Learndictionary.coins);
							parent.parent.activity.moneyAddDao.addIfAbsent(parent.parent.activity.progressInfo);
							parent.parent.activity.syncClient.sync(
									Learndictionary.userId+","+parent.parent.activity.bookIds[position]+","+"1", 1);
						}
					}
				}catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// The finally block also runs after an interrupt, and then takes the success
					// branch unless the network check had already set the flag.
					if (Learndictionary.networkFailed != 1) {
						System.out.println("下完了.哥们你那样");
					parent.parent.activity.progressBar.setProgress(100);
					Learndictionary.downloadPercent = 0;
					Message msg = parent.parent.activity.dialogHandler.obtainMessage();//获取消息
					msg.what = 1500;
					msg.arg1 = position;
					parent.parent.activity.dialogHandler.sendMessage(msg);
				} else {
					// Both flags go back to 0, so the next download's loop and failure check start
					// fresh.
					Learndictionary.networkFailed = 0;
					Learndictionary.downloadPercent = 0;
					parent.parent.activity.showLinkDialog(2);// 网络不好
				}
			}
		}
	}
