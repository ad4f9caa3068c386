/*
 * Same effect as SurfaceCloseListener: finishes the video screen and stops its player if one
 * exists.
 */
package com.example.newitem;

import android.view.View;

class SurfaceExitListener  implements View.OnClickListener {
	final surfaceview surface;
	SurfaceExitListener(surfaceview s) {
		surface=s;
	}
	@Override
	public void onClick(View v) {		
		if(surface.mediaPlayer!=null) {
			surface.finish();
			surface.mediaPlayer.stop();
			}
		}
	}
