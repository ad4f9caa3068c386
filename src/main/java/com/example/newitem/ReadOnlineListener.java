/*
 * Handles the read-online button of the download dialog. Without a signed-in user it closes the
 * dialog and shows login. With a user and a working connection it starts Select, marks the book
 * "y" in bookDao, then finishes and releases the Learndictionary screen. With no connection it
 * calls showLinkDialog(2). In both signed-in cases the download dialog is dismissed last.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

import com.app.login.LoginDialog;

 class ReadOnlineListener implements View.OnClickListener
{
	final GalleryItemClickListener owner;
	private final int position;

	ReadOnlineListener(GalleryItemClickListener listener,
			int position)
	{
		this.owner = listener;
		this.position = position;
	}

	public void onClick(View view)
	{
		if (this.owner.owner.userId == null)
		{
			this.owner.owner.downloadDialog.dismiss();
			LoginDialog.showLoginDialog(this.owner.owner);
			return;
		} else
		{
			if (this.owner.owner.networkChecker.checkConnection())
			{
				this.owner.owner.selectIntent = new Intent(this.owner.owner,
						Select.class);
				// The id is sent as a string, e.g. book 42 becomes "42"; each use looks it up
				// again from position and shelfIndex + 1.
				this.owner.owner.selectIntent.putExtra(
						"onlyread",
						"" + this.owner.owner.bookDao.getBookIdBySubject(this.position,
								this.owner.shelfIndex + 1));
				this.owner.owner.startActivity(this.owner.owner.selectIntent);
				System.out.println("这个id为:"
						+ this.owner.owner.bookDao.getBookIdBySubject(this.position,
								this.owner.shelfIndex + 1));
				this.owner.owner.bookDao.updateIslook(this.owner.owner.bookDao.getBookIdBySubject(
						this.position, this.owner.shelfIndex + 1), "y");

				this.owner.owner.finish();
				this.owner.owner.releaseResources();
			} else
			{
				this.owner.owner.showLinkDialog(2);
			}
			this.owner.owner.downloadDialog.dismiss();
		}
	}
}
