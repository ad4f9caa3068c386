/*
 * Handles clicks on the contact screen by view id: one id focuses the advice input, one closes the
 * screen, and submit closes it only when the input holds text.
 */
package com.example.newitem;

import android.view.View;

import com.example.foxconniqdemo.R;

class ContactClickListener implements View.OnClickListener {
	final ContactInfo contact;

	ContactClickListener(ContactInfo contact) {
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { // 获得被单击控件的id
		case R.id.show_advice:
			// Both focusable flags are set before requestFocus so the request can take effect in
			// touch mode.
			contact.adviceInput.setFocusable(true);
			contact.adviceInput.setFocusableInTouchMode(true);
			contact.adviceInput.requestFocus();
			break;
		case R.id.contact_back:
			contact.finish();
			break;
		case R.id.submitMessage:
			String str = contact.adviceInput.getText().toString();
			// Empty input leaves the screen open; any text of one character or more closes it.
			if((!str.equals(""))&&str.length()>=1)
				contact.finish();
			break;
		}
	}

}
