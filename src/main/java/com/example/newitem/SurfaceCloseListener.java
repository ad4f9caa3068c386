/*
 * Closes the video screen and stops its player on click, but only when a player exists.
 */
package com.example.newitem;

import android.view.View;

class SurfaceCloseListener  implements View.OnClickListener {	

	final surfaceview surface;
	SurfaceCloseListener(surfaceview surfaceView) {
		surface=surfaceView;
	}

	@Override
	public void onClick(View v) {							
		// With a null player nothing happens, and the screen does not finish either.
		if(surface.mediaPlayer!=null) {
			surface.finish();
			surface.mediaPlayer.stop();
			}			
		}
	}
