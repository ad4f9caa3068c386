/*
 * Tapping the exit image button shows the dialog owned by the activity's
 * DictionaryDialogController.
 */
package com.example.exam;

import android.view.View;

// 退出按钮的监听器,显示对话框
class ExitClickListener implements View.OnClickListener {

	final exam_main activity;

    ExitClickListener(exam_main activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View view) {
		activity.dictionaryController.showDialog();
	}
}
