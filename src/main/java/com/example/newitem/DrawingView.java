/*
 * A finger-drawing view that keeps finished strokes in an off-screen ARGB_4444 bitmap and draws
 * the stroke in progress on top of it at each redraw. A touch-down starts a new Path and
 * StrokeRecord. Moves extend the path with quadratic curves. A touch-up paints the path into the
 * bitmap through the shared canvas and adds the record to the static list. onDraw fills the
 * screen, draws the bitmap and then the live path, so each invalidate shows both. loadBitmap,
 * clear and saveTo replace, reset or write out that same bitmap.
 */
package com.example.newitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawingView extends View
{

	/**
	 * Static, so every DrawingView instance shares it; touchUp adds the StrokeRecord of each
	 * finished stroke here.
	 */
	private static List savedPaths = new ArrayList();

	private Bitmap bitmap; // store all drawn content without saved yet

	private Canvas canvas; // use the canvas to draw the temp path
	private Paint bitmapPaint;
	private Path currentPath; // right now path
	private Paint penpaint;

	private float lastX; // brush path last X coordinate
	private float lastY;

	private boolean editButtonFlag; // edit button flag
	private boolean editing; // flag of editing State

	private int width; // view width
	private int height; // view height

	private long downTime = 0;
	private long lastTime = 0;
	private int penScale = 1;

	private StrokeRecord currentRecord;

	/**
	 * Builds the backing bitmap at the given size and a red pen 5 pixels wide; width and height
	 * are kept so loadBitmap and clear can recreate a bitmap of the same size.
	 */
	public DrawingView(Context c, int width, int height)
	{
		super(c);

		this.width = width;
		this.height = height;
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
		bitmapPaint = new Paint(Paint.DITHER_FLAG);
		canvas.drawColor(0xaa2222);

		penpaint = new Paint();
		penpaint.setAntiAlias(true);
		// STROKE style draws only the outline of each path, with round joins where the curve
		// segments meet.
		penpaint.setStyle(Paint.Style.STROKE);
		penpaint.setColor(0xffff0000);
		penpaint.setStrokeJoin(Paint.Join.ROUND);
		penpaint.setStrokeCap(Paint.Cap.SQUARE);
		penpaint.setStrokeWidth(5);

		editing = false;

	}

	// 画笔采样点画线函数
	private void touchStart(float x, float y)
	{
		currentPath.moveTo(x, y);
		lastX = x;
		lastY = y;

	}

	/**
	 * Moves under 4 pixels on both axes are ignored, and lastX/lastY stay put, so the path grows
	 * only once the finger has travelled far enough.
	 */
	private void touchMove(float x, float y)
	{

		float dx = Math.abs(x - lastX); // compute the distance between the last
										// X coordinate and this
		float dy = Math.abs(lastY - y);
		if (dx >= 4 || dy >= 4) // if the distance is at least 4, extend the path
		{
			// The previous point is the control point and the midpoint to the new point is the end
			// point; e.g. last (10,10) and new (20,14) give a curve ending at (15,12).
			currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2); // draw
																				// bezier
																				// curve
																				// as
																				// the
																				// brush
																				// track
			lastX = x;
			lastY = y;

		}

	}

	/**
	 * Relies on ACTION_DOWN having created currentPath and currentRecord. The line to the last
	 * sampled point covers the gap left by the midpoint curve. The path is then painted for good
	 * into the bitmap, and nulling currentPath stops onDraw from drawing it again as a live track.
	 */
	private void touchUp()
	{
		currentPath.lineTo(lastX, lastY);
		canvas.drawPath(currentPath, penpaint); // draw the path to the final
												// bitmap
		savedPaths.add(currentRecord);
		currentPath = null;
	}

	// 下面为背景图片绘制
	public void loadBitmap(Bitmap b)
	{
		// Any earlier bitmap is recycled before a fresh one of the view's size is made, and the
		// canvas is pointed at it so later strokes land over the loaded image.
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		canvas.setBitmap(bitmap);
		// The image is drawn unscaled at the top-left corner, so anything beyond width or height
		// is clipped.
		canvas.drawBitmap(b, 0, 0, null);

		invalidate();
	}

	// 根据文件名存储文件
	public void saveTo(File file)
	{

		// Writes the bitmap, which holds the loaded image and the finished strokes but not the
		// live path, as PNG bytes to the file; any exception is caught and only printed.
		try
		{
			System.out.println("udo,udo================");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] buff = baos.toByteArray();
			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bos.write(buff);

			if (bos != null)
			{
				bos.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	// 判断编辑的状态
	public boolean hasContent()
	{
		// True once a move event has been seen or setEditing(true) was called; a tap with no
		// movement leaves it false.
		return editing;
	}

	public void clear()
	{
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		canvas.setBitmap(bitmap);

		// Removes elements from the end until the list is empty; because the list is static, this
		// also drops strokes recorded by other DrawingView instances.
		while (savedPaths != null && savedPaths.size() > 0)
		{

			savedPaths.remove(savedPaths.size() - 1);
		}
		System.out.println("savePaths\ufffd\ufffd\u0421\ufffd\ufffd" + savedPaths.size());

		for (Iterator iterator = savedPaths.iterator(); iterator.hasNext();)
		{
			StrokeRecord tr = (StrokeRecord) iterator.next();

			canvas.drawPath(tr.path, tr.paint);

		}
		this.invalidate();
	}

	public Canvas getCanvas()
	{
		return canvas;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawColor(0x229922);

		// the final drawn bitmap
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// The in-progress path goes only onto the screen canvas until touchUp commits it to the
		// bitmap.
		if (currentPath != null)
			canvas.drawPath(currentPath, penpaint); // draw the track

	}

	// 画板触摸事件监听，点击事件 press，拖动事件 mouse move and lifting up
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			System.out.println("\ufffd\ufffd\u02bc\u0434\ufffd\ufffd");

			// Any unfinished path is dropped. Each new StrokeRecord refers to the same penpaint
			// object, so any later change to that Paint applies to every record.
			if (currentPath != null)
			{
				currentPath = null;
			}
			currentPath = new Path();
			currentRecord = new StrokeRecord(this);
			currentRecord.path = currentPath;
			currentRecord.paint = penpaint;
			touchStart(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:

			touchUp();

			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:

			touchMove(x, y);
			invalidate();

			editing = true;

			break;
		}
		// Returning true keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}

	// 设置Button标志
	public void setEditButtonFlag(boolean flag)
	{
		this.editButtonFlag = flag;
	}

	// 设置编辑状态的标志
	public void setEditing(boolean flag)
	{
		this.editing = flag;
	}

	// set the canvas
	public void setCanvas(Canvas canvas)
	{
		// Strokes drawn afterwards go to this canvas's target rather than the bitmap field that
		// onDraw and saveTo use.
		this.canvas = canvas;
	}

}
