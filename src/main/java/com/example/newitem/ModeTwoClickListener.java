package com.example.newitem;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;

import com.example.foxconniqdemo.R;

/**
 * Switches to mode 2 and shows its panel.
 */
class ModeTwoClickListener implements View.OnClickListener {

	final Learndictionary activity;

	ModeTwoClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Learndictionary.currentMode = 2;
		if (Learndictionary.modeFourFlag == 1) {// 说明上次的是mode4模式，现在要求在更改为mode2模式
			Learndictionary.modeFourFlag = 0;
		} else {
			activity.rankingManager.clearRanking();// 删除原有的排名信息
		}
		activity.rankingManager.loadRanking(Learndictionary.currentUser, Learndictionary.currentMode);
		activity.resetTabs();
		activity.modeTwoPanel.setVisibility(View.VISIBLE);
		activity.loadModeTwo();
		activity.showModeTwoViews();
		activity.setTabBackground(activity.tabOne, R.drawable.newyemei001);
		activity.setTabBackground(activity.tabTwo, R.drawable.newyemei04);
		activity.setTabBackground(activity.tabThree, R.drawable.newyemei005);
		activity.jumpToRecord(0);// 跳转到第零个记录

		// The selection is moved through 1 and 2 and then back to 0, so the gallery refreshes onto
		// item 0.
		activity.bookGallery.setSelection(1);
		activity.bookGallery.setSelection(2);
		activity.bookGallery.setSelection(0);

		// Message 3 is sent only when scores exist and the network is unavailable.
		if (Learndictionary.detailScores[0] != 0 && !activity.network.isAvailable()) {// false为网络不好
			Message msg = activity.taskHandler.obtainMessage();
			msg.what = 3;
			activity.taskHandler.sendMessage(msg);
		}
	}

}
