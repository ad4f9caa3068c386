/*
 * Click handler that calls refreshAll(0) on the Learndictionary screen and then dismisses its open
 * dialog.
 */
package com.example.newitem;

import android.view.View;

 class CancelDialog5Listener implements View.OnClickListener
{
	final GalleryItemClickListener owner;

	CancelDialog5Listener(GalleryItemClickListener listener)
	{
		this.owner = listener;
	}

	public void onClick(View view)
	{
		this.owner.owner.refreshAll(0);
		this.owner.owner.openDialog.dismiss();
	}
}
