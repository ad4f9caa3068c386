/*
 * Return button handler for the result screen: records attack state "r", the value Select.onResume
 * checks before reopening exam_main.
 */
package com.example.exam;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {

final jiangbei father;
	
	ReturnClickListener(jiangbei  activity) {
	    father = activity;
	}

	@Override
	public void onClick(View v) {
 			father.controlsDao.setAttackState("r");
			father.finish();

	}

}
