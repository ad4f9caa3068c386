package com.example.newitem;

import android.view.View;

import com.example.foxconniqdemo.R;

/**
 * Switches to mode 3, the ranking view.
 */
class ModeThreeClickListener implements View.OnClickListener {

	final Learndictionary activity;

	ModeThreeClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Unlike modes 1 and 2, loading happens before currentMode and the ranking are updated.
		activity.loadModeThree();
		Learndictionary.currentMode = 3;
		if (Learndictionary.modeFourFlag == 1) {// 说明上次的是mode4模式，现在要求在更改为mode3模式
			Learndictionary.modeFourFlag = 0;
		} else {
			activity.rankingManager.clearRanking();// 删除原有的排名信息
		}
		activity.rankingManager.loadRanking(Learndictionary.currentUser, Learndictionary.currentMode);
		activity.resetTabs();
		activity.modeTwoPanel.setVisibility(View.GONE);
		activity.setTabBackground(activity.rankingTitle, R.drawable.phbang_01);
		activity.setTabBackground(activity.rankingTabOne, R.drawable.phang1);
		// Only the first ranking tab stays highlighted; the other tab backgrounds are removed.
		activity.rankingTabTwo.setBackground(null);
		activity.rankingTabThree.setBackground(null);
		activity.rankingTabFour.setBackground(null);

		activity.resetLayout();
		activity.showModeThreeViews();
		activity.showRankingPage(1);

		activity.setTabBackground(activity.tabOne, R.drawable.newyemei001);
		activity.setTabBackground(activity.tabTwo, R.drawable.newyemei003);
		activity.setTabBackground(activity.tabThree, R.drawable.newyemei06);
		activity.tabBar.bringToFront(); // 把这个图层放在最顶层
	}
}
