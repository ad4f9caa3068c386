package com.example.personalcenter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Used when a field is unlocked so it replaces the reject-all filter and accepts all input.
 */
class AcceptAllInputFilter implements InputFilter{
   final PersonalCenter center;
	
   AcceptAllInputFilter(PersonalCenter instance) {
       center = instance;
   }
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
							   Spanned dest, int dstart, int dend) {
		// 返回null表示接受原输入
		return null;
	}
}
