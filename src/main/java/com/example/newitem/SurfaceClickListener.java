/*
 * Set on each page's video surface by VideoPagerAdapter; its onClick is empty, so taps on the
 * surface have no effect.
 */
package com.example.newitem;

import android.view.View;

public class SurfaceClickListener implements View.OnClickListener {
	final VideoPagerAdapter videoPagerAdapter;

	public SurfaceClickListener(VideoPagerAdapter videoPagerAdapter) {
		this.videoPagerAdapter = videoPagerAdapter;
	}

	@Override
	public void onClick(View v) {
	}

}
