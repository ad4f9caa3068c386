/*
 * Holds the width, density and messages that MessageAdapter reads, then creates that adapter with
 * itself as owner.
 */
package app.gallery;

import android.content.Context;

public class MessagePanel  {
	public float width;
	public float scale;
	public MessageAdapter adapter;
	/**
	 * This field is static, so each new panel replaces the messages of every panel.
	 */
	public static String[] messages;

	public MessagePanel(Context context,String[] msgs,float screenWidth,
			float density) {
	   this.width =   screenWidth;
	   this.scale = density;
	   this.messages = msgs;
	   this.adapter = new MessageAdapter(this,context);
	}
}
