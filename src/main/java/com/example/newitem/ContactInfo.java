/*
 * Contact and feedback screen: sizes its panel from the display metrics, then routes the back
 * button, the advice field and the submit button to ContactClickListener.
 */
package com.example.newitem;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.example.foxconniqdemo.R;

public class ContactInfo extends Activity {
	private LinearLayout ll;
	private Button btn_con_back;
	EditText adviceInput;
	private ImageButton adviceButton;
	private int width;
	private int height;
	private int contact_width;
	private int contact_height;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.contact_info);
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
        width = dm.widthPixels;  
        height = dm.heightPixels; 
        // Multiplies before dividing so integer division keeps the ratio; a 1080 by 1920 screen
        // gives a 904 by 1248 panel.
        contact_width = width*720/860;
        contact_height = height*832/1280;
		ll = (LinearLayout) this.findViewById(R.id.contactLayout);
		btn_con_back = (Button)this.findViewById(R.id.contact_back);
		
		adviceInput = (EditText) this.findViewById(R.id.show_advice);
		adviceButton = (ImageButton)this.findViewById(R.id.submitMessage);
		
		// The fixed pixel size overrides whatever the layout XML declared for the panel.
		ll.setLayoutParams(new LinearLayout.LayoutParams(contact_width, contact_height));
		
		btn_con_back.setOnClickListener(new ContactClickListener(this));
		
		// Each view gets its own listener instance, and each instance holds this activity.
		adviceInput.setOnClickListener(new ContactClickListener(ContactInfo.this));
		adviceButton.setOnClickListener(new ContactClickListener(ContactInfo.this));
	}
}
