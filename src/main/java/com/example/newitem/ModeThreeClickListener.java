/*
 * Switches the activity to tab 3, the ranking view. It starts the ranking download and swaps study
 * records the same way the other mode listeners do. It then resets the ranking header so only the
 * first ranking button keeps a background, selects rank 1, and gives button 3 its selected image.
 */
package com.example.newitem;

import android.view.View;

import com.example.foxconniqdemo.R;

class ModeThreeClickListener implements View.OnClickListener {

	final Learndictionary activity;

	ModeThreeClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Unlike modes 1 and 2, loading happens before selectedTab and the study record are updated.
		activity.startRankingDownload();
		Learndictionary.selectedTab = 3;
		// Coming from mode 4, only the flag is cleared, and no earlier study record is finished.
		if (Learndictionary.modeFourFlag == 1) {// 说明上次的是mode4模式，现在要求在更改为mode3模式
			Learndictionary.modeFourFlag = 0;
		} else {
			activity.courseTimer.finishStudyRecord();// 结束上一个标签的学习记录
		}
		activity.courseTimer.beginStudyRecord(Learndictionary.userId, Learndictionary.selectedTab);
		activity.resetTabs();
		activity.listLayout.setVisibility(View.GONE);
		activity.setBackgroundResource(activity.topPangText, R.drawable.phbang_01);
		activity.setBackgroundResource(activity.phangButton1, R.drawable.phang1);
		// Clearing the backgrounds of ranking buttons 2 to 4 leaves button 1 as the only
		// highlighted one, which matches the selectRank(1) call below.
		activity.phangButton2.setBackground(null);
		activity.phangButton3.setBackground(null);
		activity.phangButton4.setBackground(null);

		activity.resetLayout();
		activity.showModeThreeViews();
		activity.selectRank(1);

		// Buttons 1 and 2 get their unselected images and button 3 its selected one, the same
		// pattern modes 1 and 2 use for their own buttons.
		activity.setBackgroundResource(activity.imbButton1, R.drawable.newyemei001);
		activity.setBackgroundResource(activity.imbButton2, R.drawable.newyemei003);
		activity.setBackgroundResource(activity.imbButton3, R.drawable.newyemei06);
		activity.updateLayout2.bringToFront(); // 把这个图层放在最顶层
	}
}
