/*
 * Handles the confirm button of the download dialog for the book last chosen in
 * GalleryItemClickListener. It closes the dialog and, if no user is signed in, shows the login
 * dialog. Otherwise, when the network check passes, it reports the download through recordClient
 * and then either starts the download at once or queues the book. Item state 2 marks the book
 * being started and state 1 a waiting one. The states are pushed to the gallery and the book's
 * slotFlags entry is set to 1.
 */
package com.example.newitem;

import android.os.Message;
import android.view.View;

import com.app.login.LoginDialog;

 class GalleryDownloadConfirmListener implements View.OnClickListener
{

	final GalleryItemClickListener owner;

	GalleryDownloadConfirmListener(GalleryItemClickListener listener)
	{
		this.owner = listener;
	}

	public void onClick(View view)
	{
		this.owner.owner.downloadDialog.dismiss();
		this.owner.owner.downloadDialog.cancel();
		if (this.owner.owner.userId == null)
		{
			LoginDialog.showLoginDialog(this.owner.owner);
			return;
		} else
		{
			try
			{
				if (this.owner.owner.progressDialog.isShowing())
				{
					this.owner.owner.progressDialog.dismiss();
				}
			} catch (Exception e)
			{
			}
			if (this.owner.owner.networkChecker.checkConnection())
			{
				// 判断网络是否可用

				System.out.println("isprogress22222222222222==:"
						+ this.owner.owner.downloading);
				System.out
						.println("progresssum===" + this.owner.owner.queueSize);// 当前在下载列表中总的显示
				System.out.println("progresssum[0]===" + this.owner.owner.progressIds[0]);
				// The record line joins userId, bookId and "down" with commas, e.g. "u1,42,down"
				// for user u1 and book 42.
				this.owner.owner.recordClient.send(this.owner.owner.userId + "," + this.owner.bookId + "," + "down");// 确认下载一本书，通知服务器做记录

				if (this.owner.owner.downloading == false)// 当前没有正在下载的书
				{
					// bookCode carries the 10000000 offset added by GalleryItemClickListener; e.g.
					// code 10000007 gives index 7.
					this.owner.owner.itemStates[this.owner.bookCode - 10000000] = 2;
					System.out.println("该死小高1" + this.owner.bookId);
					System.out.println("这该死的id" + this.owner.bookId
							+ "这该死的code:" + this.owner.bookCode);
					this.owner.gallery.setItemStates(this.owner.owner.itemStates);
					// 更新下载List
					this.owner.owner.progressIds[this.owner.owner.queueSize++] = this.owner.bookId;
					System.out.println("progresssum====" + this.owner.owner.queueSize
							+ "\tprogresscurrent" + this.owner.owner.currentIndex);
					// Setting the flag makes the next confirm take the queueing branch.
					this.owner.owner.downloading = true;

					this.owner.owner.refreshAll(0);
					// 开始下载
					Message msg = this.owner.owner.selectHandler.obtainMessage();
					// The handler receives the book id as what and the gallery as obj.
					msg.what = this.owner.bookId;
					msg.obj = this.owner.gallery;
					this.owner.owner.selectHandler.sendMessage(msg);

				} else if (this.owner.owner.downloading == true)
				{// 正在下载，等待下载第二本
					System.out.println("code1========-------------------------------------------------------"
									+ (this.owner.bookCode - 10000000));
					this.owner.owner.refreshAll(0);
					this.owner.owner.itemStates[this.owner.bookCode - 10000000] = 1;
					this.owner.gallery.setItemStates(this.owner.owner.itemStates);
					System.out.println("该死小高2" + this.owner.bookId);
					// 依然是等待
					System.out.println("progresscurrent"
							+ this.owner.owner.currentIndex);

					// The id is queued only once, though the state and gallery are updated even
					// when it is already queued.
					if (this.owner.owner.isInDownloadList(this.owner.bookId) == false)
					{
						// 更新下载List
						this.owner.owner.progressIds[this.owner.owner.queueSize++] = this.owner.bookId;
					}
				}
				this.owner.owner.slotFlags[this.owner.bookCode - 10000000] = 1;// 下载过的标志
			} else
			{
				// With no connection nothing is recorded or queued.
				this.owner.owner.showLinkDialog(2);

			}
		}

	}
}
