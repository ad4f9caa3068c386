/*
 * Starts the PersonalCenter activity from the given activity on click, without finishing the
 * current one.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;

import com.example.personalcenter.PersonalCenter;

class OpenPersonalCenterListener implements View.OnClickListener {

	final Learndictionary activity;

	OpenPersonalCenterListener(Learndictionary activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, PersonalCenter.class);
		activity.startActivity(intent);
	}

}
