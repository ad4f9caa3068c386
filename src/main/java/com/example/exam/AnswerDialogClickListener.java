/*
 * Closes the wrong-answer dialog. On the last question it also closes the answer record and opens
 * the jiangbei summary. It then releases the thread waiting in WaitForAnswerRunnable.
 */
package com.example.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// 错题对话框上确定按钮的监听器
class AnswerDialogClickListener implements View.OnClickListener {
	final exam_main activity;

	AnswerDialogClickListener(exam_main mainPage) {
		activity = mainPage;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("code", "1");
		// Reports RESULT_OK with extra code "1" to whatever started exam_main, whether or not this
		// is the last question.
		activity.setResult(Activity.RESULT_OK, intent);
		// 如果此题为本次答题的最后一题,直接跳转本关统计界面
		if ((Integer.valueOf(String.valueOf(activity.lastIndex + 1))) == (Integer
				.valueOf(activity.currentIndex))) {
			// Reached when currentIndex equals lastIndex + 1, that is, the shown question is the
			// last one.
			Intent intentTemp = new Intent(activity, jiangbei.class);
			exam_main.recordKey = exam_main.getAnswerLog();
			String scoreText = activity.scorePercent.toString();
			// Keeps the text before the last dot, so "70.0" becomes "70" before parseInt.
			String sub = scoreText.substring(0, scoreText.lastIndexOf("."));
			System.out.println("sub============================" + sub);
			exam_main.recordValue = Integer.parseInt(sub);
			activity.recordManager.finishAnswerRecord(exam_main.recordKey,
					exam_main.recordValue);
			// The key and the static answer log are cleared after the record is submitted, so the
			// next run starts empty.
			exam_main.recordKey = null;
			exam_main.setAnswerLog(null);
			intentTemp.putExtra("right",
					activity.rightAnswers[activity.currentIndex - 1]);
			intentTemp.putExtra("total", String.valueOf(activity.scorePercent));
			System.out.println("当前total是否正确"+ activity.scorePercent);
			intentTemp.putExtra("time", activity.timer.getText());
			
			activity.startActivityForResult(intentTemp, 1);
		}
		// 设置可以答下一题
		exam_main.answerDone = 1;
		// answerDone was set to 1 just above, which lets WaitForAnswerRunnable post message 1 to
		// finishHandler.
		activity.resultDialog.dismiss();
	}
}
