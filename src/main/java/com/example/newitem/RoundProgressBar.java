/*
 * Draws a circular progress ring: a base circle, a centred percentage label, and an arc or filled
 * wedge sized by progress/max. The constructor reads colours, max and style from the
 * JazzyViewPager styleable, but derives stroke width and text size from the static screen height
 * taken from Learndictionary. progress and max are guarded by the object's lock; setProgress
 * queues a redraw, and onDraw reads both fields to repaint.
 */
package com.example.newitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.example.attrs.JazzyViewPagerAttrs;

public class RoundProgressBar extends View {

	// 圆环的颜色
	private int circleColor;
	private int circleProgressColor;
	// 圆环的宽度
	private float roundWidth;
	/**
	 * Style 0 draws a stroked arc with the percentage text, and style 1 draws a filled wedge with
	 * no text; any other value draws only the base circle.
	 */
	private int style;
	// 中间进度百分比的字符串的颜色
	private int textColor;
	// 中间进度百分比的字符串的字体
	private float textSize;

	/**
	 * Read from attributes, but onDraw sets it to true before every use.
	 */
	private boolean textEnabled;

	/**
	 * Must be above zero before drawing, because the arc sweep divides by max as an int.
	 */
	private int max;// 最大进度
	private int progress;
	
	private Paint paint;

	public static float screenWidth;
	Learndictionary page = new Learndictionary();
	
	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public static float screenHeight;
	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values at or above max are clamped; e.g. with max 100, progress 150 stores 100.
		if (progress >= max) {
			this.progress = max;
		}
		
		postInvalidate();
		
		if (progress < max) {
			this.progress = progress;
		}
		postInvalidate();
	}

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		screenWidth = Learndictionary.getScreenWidth();
		screenHeight = Learndictionary.getScreenHeight();
		paint = new Paint();

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				JazzyViewPagerAttrs.JazzyViewPager);

		// 获取自定义属性和默认值
		circleColor = mTypedArray.getColor(JazzyViewPagerAttrs.JazzyViewPager_roundColor,
				Color.RED);
		circleProgressColor = mTypedArray.getColor(
				JazzyViewPagerAttrs.JazzyViewPager_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(JazzyViewPagerAttrs.JazzyViewPager_textColor,
				Color.GREEN);
		textSize = mTypedArray.getDimension(JazzyViewPagerAttrs.JazzyViewPager_textSize,
				15);
		// These replace the attribute-supplied text size, so the layout's textSize has no effect;
		// e.g. a 1920-pixel-high screen gives a ring width of 12.8 and a text size of about 54.9.
		roundWidth = screenHeight/150;
		textSize = screenHeight/35;
		System.out.println("textsize="+textSize+"roundwidth="+roundWidth);
		max = mTypedArray.getInteger(JazzyViewPagerAttrs.JazzyViewPager_max, 100);
		textEnabled = mTypedArray.getBoolean(JazzyViewPagerAttrs.JazzyViewPager_textIsDisplayable, true);
		style = mTypedArray.getInt(JazzyViewPagerAttrs.JazzyViewPager_style1, 0);
		
		System.out.println("textSize=="+textSize);
		System.out.println("roundWidth"+roundWidth);
		System.out.println("max="+max);
		// Returns the TypedArray to the framework's pool; it must not be read after this.
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The circle centre is (width/2, width/2), so the ring sits centred in the top square of
		// the view, and the radius follows screen height rather than view size.
		int radius = (int)screenHeight/32; // 圆环的半径
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(4);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT); // 设置字体
		// Truncates toward zero: progress 1 of max 3 gives 33.
		int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		textEnabled = true;
		// No label is drawn at 0%; at 100% or more the single character is offset by a quarter of
		// the width measured for the percent string.
		if (textEnabled&&percent!=0&&style==0) {
			if(percent<100)
				canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize/2, paint); // 画出进度百分比
			else if(percent>=100)
			canvas.drawText("完", centre - textWidth / 4,centre + textSize/2, paint); // 画出进度百分比
		}

		/**
		 * 画圆弧 ，画圆环的进度
		 */

		// 设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleProgressColor); // 设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		switch (style) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// The sweep starts at 3 o'clock and runs clockwise; integer math gives 120 degrees for
			// progress 1 of max 3.
			canvas.drawArc(oval, 0,360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// A zero-progress wedge is skipped entirely in filled mode.
			if(progress!=0)
			canvas.drawArc(oval, 0, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		}

	}

}
