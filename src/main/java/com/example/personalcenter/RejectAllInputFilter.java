/*
 * Blocks every edit to a locked field: an insertion becomes empty text, and a deletion returns the
 * removed range so that it stays.
 */
package com.example.personalcenter;

import android.text.InputFilter;
import android.text.Spanned;

class RejectAllInputFilter implements InputFilter {
	
   final PersonalCenter center;
	
   RejectAllInputFilter(PersonalCenter instance) {
       center = instance;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end,
				   Spanned dest, int dstart, int dend) {
	   // 如果是做删除动作
   if (source.length() < 1)
	   return dest.subSequence(dstart,dend);
	   // 无论做其他任何动作都返回空
	   return "";
	  }
}
