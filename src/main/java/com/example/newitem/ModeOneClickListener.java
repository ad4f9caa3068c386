/*
 * Switches the activity to tab 1 when its button is clicked. It ends the previous tab's study
 * record and begins one for tab 1. It then rebuilds the shelf and layout, hides the list and gives
 * button 1 its selected image.
 */
package com.example.newitem;

import android.annotation.SuppressLint;
import android.view.View;

import com.example.foxconniqdemo.R;

class ModeOneClickListener implements View.OnClickListener {

	final Learndictionary activity;

	ModeOneClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Learndictionary.selectedTab = 1;
		// Coming from mode 4, only the flag is cleared, and no earlier study record is finished.
		if (Learndictionary.modeFourFlag == 1) {// 说明上次的是mode4模式，现在要求在更改为mode1模式
			Learndictionary.modeFourFlag = 0;
		} else {
			activity.courseTimer.finishStudyRecord();// 结束上一个标签的学习记录
		}

		// selectedTab is set before this call, so the new record is opened for tab 1.
		activity.courseTimer.beginStudyRecord(Learndictionary.userId, Learndictionary.selectedTab);
		activity.resetTabs();
		activity.reloadShelf();
		activity.resetLayout();
		activity.showModeOneViews();
		activity.listLayout.setVisibility(View.GONE);

		// Only imbButton1 uses the selected image in mode 1.
		activity.setBackgroundResource(activity.imbButton1, R.drawable.newyemei02);
		activity.setBackgroundResource(activity.imbButton2, R.drawable.newyemei003);
		activity.setBackgroundResource(activity.imbButton3, R.drawable.newyemei005);
		activity.updateLayout2.bringToFront(); // 把这个图层放在最顶层
	}

}
