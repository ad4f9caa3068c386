package com.example.newitem;

import android.view.View;

 /**
  * Closes the download prompt without starting anything.
  */
 class CloseDialog2Listener implements View.OnClickListener
{
	final BookItemClickListener2 owner;

	CloseDialog2Listener(BookItemClickListener2 listener)
	{
		this.owner = listener;
	}

	public void onClick(View view)
	{
		this.owner.owner.downloadDialog.dismiss();
	}
}
