/*
 * Submits the current choice: it clears highlights and result images, grades selectedAnswers, then
 * clears the four toggle flags and selections.
 */
package com.example.exam;

import android.view.View;

// 下一题按钮的监听器
class NextQuestionClickListener implements View.OnClickListener {

	final exam_main activity;

	NextQuestionClickListener(exam_main activity) {
		this.activity=activity;
	}

	/**
	 * Grading must run before the reset below, because checkAnswer reads selectedAnswers.
	 */
	@Override
	public void onClick(View view) {

		// 清空选项按钮的背景
		activity.clearOptionBackgrounds();
		// 清空结果图片
		activity.clearResultImages();

		// 判断所选答案是否正确
		activity.checkAnswer(activity.selectedAnswers, 1);
		// 将选项的选中状态重置为0
		activity.optionAChecked = 0;
		activity.optionBChecked = 0;
		activity.optionCChecked = 0;
		activity.optionDChecked = 0;
		// 选中的答案也清空,留在本题再答时不带上次的选项
		java.util.Arrays.fill(activity.selectedAnswers, "");
	}

}
