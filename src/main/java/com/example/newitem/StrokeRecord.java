/*
 * Pairs a stroke's Path with the Paint used to draw it, tied to its DrawingView.
 */
package com.example.newitem;

import android.graphics.Paint;
import android.graphics.Path;

class StrokeRecord
{
	final DrawingView owner;
	public Path path;
	public Paint paint;

	StrokeRecord(DrawingView drawingview)
	{
		this.owner = drawingview;
	}

}
