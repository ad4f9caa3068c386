/*
 * Shows the optional register rows when the show-more box is checked, and hides them with GONE,
 * which frees their space, when it is unchecked.
 */
package com.app.login;

import android.view.View;
import android.widget.CompoundButton;

class ShowMoreCheckListener implements CompoundButton.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean visible) {
		if (visible)
			LoginDialog.setVisibilityAll(LoginDialog.registerOptionalRows,
					View.VISIBLE);
		else
			LoginDialog.setVisibilityAll(LoginDialog.registerOptionalRows,
					View.GONE);
	}
}
