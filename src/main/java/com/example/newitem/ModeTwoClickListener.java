/*
 * Switches the activity to tab 2, which shows the subject list. After swapping study records it
 * builds the subject pages, refreshes the view, gives button 2 its selected image and jumps to
 * record 0. It then leaves the gallery on its first item. When the download queue is not empty and
 * the network check fails, it sends message code 3 to the startup handler.
 */
package com.example.newitem;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;

import com.example.foxconniqdemo.R;

class ModeTwoClickListener implements View.OnClickListener {

	final Learndictionary activity;

	ModeTwoClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Learndictionary.selectedTab = 2;
		// Coming from mode 4, only the flag is cleared, and no earlier study record is finished.
		if (Learndictionary.modeFourFlag == 1) {// 说明上次的是mode4模式，现在要求在更改为mode2模式
			Learndictionary.modeFourFlag = 0;
		} else {
			activity.courseTimer.finishStudyRecord();// 结束上一个标签的学习记录
		}
		activity.courseTimer.beginStudyRecord(Learndictionary.userId, Learndictionary.selectedTab);
		activity.resetTabs();
		activity.listLayout.setVisibility(View.VISIBLE);
		activity.buildSubjectPages();
		activity.refreshView();
		activity.setBackgroundResource(activity.imbButton1, R.drawable.newyemei001);
		activity.setBackgroundResource(activity.imbButton2, R.drawable.newyemei04);
		activity.setBackgroundResource(activity.imbButton3, R.drawable.newyemei005);
		activity.refreshAll(0);// 跳转到第零个记录

		// Selection passes through items 1 and 2 and ends on item 0, so the gallery finishes on
		// its first item.
		activity.galleryList.setSelection(1);
		activity.galleryList.setSelection(2);
		activity.galleryList.setSelection(0);

		// A non-zero progressIds[0] is the same state that makes the download confirm listener
		// skip starting a new download.
		if (Learndictionary.progressIds[0] != 0 && !activity.networkChecker.checkConnection()) {// false为网络不好
			Message msg = activity.startupHandler.obtainMessage();
			msg.what = 3;
			activity.startupHandler.sendMessage(msg);
		}
	}

}
