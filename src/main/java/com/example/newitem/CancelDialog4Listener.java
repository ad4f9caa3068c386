/*
 * Click handler that closes the Learndictionary screen's busy dialog, reached through the gallery
 * item listener's owner.
 */
package com.example.newitem;

import android.view.View;

 class CancelDialog4Listener implements View.OnClickListener
{
	final GalleryItemClickListener owner;

	CancelDialog4Listener(GalleryItemClickListener listener)
	{
		this.owner = listener;
	}

	public void onClick(View view)
	{
		this.owner.owner.busyDialog.dismiss();
	}
}
