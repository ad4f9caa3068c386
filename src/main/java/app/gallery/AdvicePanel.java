/*
 * Holds the screen width, height, density and advice text that AdviceAdapter reads, and creates
 * that adapter with itself as owner once the fields are set.
 */
package app.gallery;

import android.content.Context;

public class AdvicePanel {
	public float width;
	public float height;
	public float scale;
	/**
	 * This field is static, so each new panel replaces the text that every panel's adapter shows.
	 */
	public static String adviceText;
	public AdviceAdapter adapter;

	public AdvicePanel(Context context,String adviceText,float screenWidth,
			float density, float screenHeight) {
		  this.width =  screenWidth; 
		  this.height = screenHeight;
		  this.scale = density; 
		  this.adviceText = adviceText;
		  this.adapter = new AdviceAdapter(this,context);
	}
}
