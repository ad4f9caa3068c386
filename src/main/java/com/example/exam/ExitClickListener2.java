package com.example.exam;

import android.view.View;

/**
 * Exit button on the result screen: stores attack state "e" and closes, so no new exam is opened.
 */
class ExitClickListener2 implements View.OnClickListener {

final jiangbei father;
	
	ExitClickListener2(jiangbei  activity) {
	    father = activity;
	}

	@Override
	public void onClick(View v) {
		father.controlsDao.setAttackState("e");
		father.finish();

	}

}
