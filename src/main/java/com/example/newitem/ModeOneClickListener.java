package com.example.newitem;

import android.annotation.SuppressLint;
import android.view.View;

import com.example.foxconniqdemo.R;

/**
 * Switches to mode 1.
 */
class ModeOneClickListener implements View.OnClickListener {

	final Learndictionary activity;

	ModeOneClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Learndictionary.currentMode = 1;
		// Coming from mode 4, the ranking is kept and only the flag is reset; otherwise it is
		// cleared before reloading.
		if (Learndictionary.modeFourFlag == 1) {// 说明上次的是mode4模式，现在要求在更改为mode1模式
			Learndictionary.modeFourFlag = 0;
		} else {
			activity.rankingManager.clearRanking();// 删除原有的排名信息
		}

		activity.rankingManager.loadRanking(Learndictionary.currentUser, Learndictionary.currentMode);
		activity.resetTabs();
		activity.loadModeOne();
		activity.resetLayout();
		activity.showModeOneViews();
		activity.modeTwoPanel.setVisibility(View.GONE);

		// Only tabOne uses the selected image in mode 1.
		activity.setTabBackground(activity.tabOne, R.drawable.newyemei02);
		activity.setTabBackground(activity.tabTwo, R.drawable.newyemei003);
		activity.setTabBackground(activity.tabThree, R.drawable.newyemei005);
		activity.tabBar.bringToFront(); // 把这个图层放在最顶层
	}

}
