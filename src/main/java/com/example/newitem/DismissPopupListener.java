/*
 * Click handler that dismisses the dialog held by the Select screen it wraps.
 */
package com.example.newitem;

import android.view.View;

class DismissPopupListener implements View.OnClickListener
{
	final Select owner;

	DismissPopupListener(Select select)
	{
		this.owner = select;
	}

	public void onClick(View paramView)
	{
		owner.dialog.dismiss();
	}

}
