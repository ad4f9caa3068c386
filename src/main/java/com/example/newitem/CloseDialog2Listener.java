/*
 * Click handler that dismisses the Learndictionary screen's download dialog, reaching it through
 * the gallery item listener's owner.
 */
package com.example.newitem;

import android.view.View;

 class CloseDialog2Listener implements View.OnClickListener
{
	final GalleryItemClickListener owner;

	CloseDialog2Listener(GalleryItemClickListener listener)
	{
		this.owner = listener;
	}

	public void onClick(View view)
	{
		this.owner.owner.downloadDialog.dismiss();
	}
}
