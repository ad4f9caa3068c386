/*
 * Opens an already downloaded book. It marks the book's bookDownDao row as looked at with "y",
 * starts the Select screen, then finishes the Learndictionary screen, releases its resources and
 * closes the open dialog.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

 class OpenDownloadedListener implements View.OnClickListener
{
	final GalleryItemClickListener owner;
	private final int position;

	OpenDownloadedListener(GalleryItemClickListener listener,
			int position)
	{
		this.owner = listener;
		this.position = position;
	}

	public void onClick(View view)
	{
		this.owner.owner.bookDownDao.updateIsLook(this.owner.owner.bookDao.getBookIdBySubject(this.position,
				this.owner.shelfIndex + 1), "y");
		this.owner.owner.startActivity(new Intent(this.owner.owner, Select.class));
		this.owner.owner.finish();
		this.owner.owner.releaseResources();
		this.owner.owner.openDialog.dismiss();
	}
}
