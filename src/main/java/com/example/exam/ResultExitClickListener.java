/*
 * Exit button handler for the result screen: records attack state "e" through ControlsDao, then
 * closes the screen.
 */
package com.example.exam;

import android.view.View;

class ResultExitClickListener implements View.OnClickListener {

final jiangbei father;
	
	ResultExitClickListener(jiangbei  activity) {
	    father = activity;
	}

	@Override
	public void onClick(View v) {
		father.controlsDao.setAttackState("e");
		father.finish();

	}

}
