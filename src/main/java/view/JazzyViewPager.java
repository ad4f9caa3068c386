/*
 * A ViewPager that animates page changes. The adapter registers each position's view with addPage,
 * and on every scroll step onPageScrolled passes the leaving and entering pages to transform.
 * transform resets the page's ViewHelper properties and then applies the chosen TransitionEffect,
 * scaled by scroll progress. Effect, fade and outline come from XML attributes and can be changed
 * later. Every scroll-state change is also sent to the hosting Book activity's handler, so the
 * pager's context must be a Book.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import com.nineoldandroids.view.ViewHelper;
import com.example.attrs.JazzyViewPagerAttrs;
import com.example.newitem.Book;

/**
 * 带翻页效果的ViewPager：适配器用addPage登记每个位置的页面，滑动时按当前效果变换左右两页，
 * 开启淡入淡出时两页的透明度随滑动变化。
 */
public class JazzyViewPager extends ViewPager {

	private TransitionEffect effect = TransitionEffect.Standard;
	private boolean fadeEnabled = false;
	private boolean outlineEnabled = false;
	private Paint outlinePaint = new Paint();
	private HashMap<Integer, View> pages = new HashMap<Integer, View>();

	public JazzyViewPager(Context context) {
		this(context, null);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, JazzyViewPagerAttrs.JazzyViewPager);
		// The style1 integer indexes TransitionEffect.values(), so the attribute's enum values
		// must follow the constant order. An index out of range throws.
		effect = TransitionEffect.values()[ta.getInt(JazzyViewPagerAttrs.JazzyViewPager_style1, 0)];
		fadeEnabled = ta.getBoolean(JazzyViewPagerAttrs.JazzyViewPager_fadeEnabled, false);
		outlineEnabled = ta.getBoolean(JazzyViewPagerAttrs.JazzyViewPager_outlineEnabled, false);
		outlinePaint.setColor(ta.getColor(JazzyViewPagerAttrs.JazzyViewPager_outlineColor, Color.WHITE));
		outlinePaint.setStyle(Paint.Style.STROKE);
		ta.recycle();
		// 滑动状态和当前页交给阅读界面的handler（消息800），滑动时隐藏书末的按钮行
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				Handler handler = ((Book) getContext()).getHandler();
				// Message 800 carries the scroll state in arg1 and the one-based current page in
				// arg2; for example, page index 0 is sent as 1.
				handler.sendMessage(handler.obtainMessage(800, state, getCurrentItem() + 1));
			}
		});
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public boolean getFadeEnabled() {
		return fadeEnabled;
	}

	/** 记下position位置的页面，滑动时按位置找到左右两页 */
	public void addPage(View page, int position) {
		pages.put(position, page);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		// 左页正在离开（进度offset），右页正在进入（进度1-offset）
		transform(pages.get(position), offset, -1);
		// At the last page, position + 1 may have no registered view; get then returns null and
		// transform returns at once.
		transform(pages.get(position + 1), 1 - offset, 1);
		super.onPageScrolled(position, offset, offsetPixels);
	}

	/** side为-1是左页，1是右页；p为0时页面完全显示，为1时完全移出 */
	private void transform(View v, float p, int side) {
		// 已被适配器移除的页面不再变换
		if (v == null || v.getParent() != this) {
			return;
		}
		float w = v.getWidth();
		float h = v.getHeight();
		ViewHelper.setPivotX(v, w / 2);
		ViewHelper.setPivotY(v, h / 2);
		// Each property is reset first because each effect below sets only some of them. Values
		// from an earlier frame or another effect would otherwise stay on the view.
		ViewHelper.setRotation(v, 0);
		ViewHelper.setRotationY(v, 0);
		ViewHelper.setScaleX(v, 1);
		ViewHelper.setScaleY(v, 1);
		ViewHelper.setTranslationX(v, 0);
		v.setVisibility(View.VISIBLE);
		switch (effect) {
		case Tablet:
			// For the right page (side 1) at p = 0.5 this gives rotationY -15 degrees; the left
			// page turns the opposite way.
			ViewHelper.setRotationY(v, -side * 30 * p);
			break;
		case CubeIn:
			ViewHelper.setPivotX(v, side < 0 ? 0 : w);
			ViewHelper.setRotationY(v, side * 90 * p);
			break;
		case CubeOut:
			ViewHelper.setPivotX(v, side < 0 ? w : 0);
			ViewHelper.setRotationY(v, -side * 90 * p);
			break;
		case Flip:
			// 两页都留在原处翻转，过半后只显示背面的那一页
			ViewHelper.setTranslationX(v, -side * p * w);
			ViewHelper.setRotationY(v, side * 180 * p);
			// At p = 0.5 the page has turned 90 degrees and is edge-on, so hiding it from that
			// point keeps its mirrored back from showing.
			v.setVisibility(p < 0.5f ? View.VISIBLE : View.INVISIBLE);
			break;
		case Stack:
			// 左页留在原处，右页从上面盖过来
			if (side < 0) {
				ViewHelper.setTranslationX(v, p * w);
			}
			break;
		case ZoomIn:
			ViewHelper.setScaleX(v, 1 - p / 2);
			ViewHelper.setScaleY(v, 1 - p / 2);
			break;
		case ZoomOut:
			ViewHelper.setScaleX(v, 1 + p / 2);
			ViewHelper.setScaleY(v, 1 + p / 2);
			break;
		case RotateUp:
			ViewHelper.setPivotY(v, 0);
			ViewHelper.setRotation(v, side * 30 * p);
			break;
		case RotateDown:
			ViewHelper.setPivotY(v, h);
			ViewHelper.setRotation(v, -side * 30 * p);
			break;
		case Accordion:
			ViewHelper.setPivotX(v, side < 0 ? w : 0);
			ViewHelper.setScaleX(v, 1 - p);
			break;
		default:
			break;
		}
		// With fading off, alpha is set back to 1, which clears any fade left from when it was on.
		ViewHelper.setAlpha(v, fadeEnabled ? 1 - p : 1);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result = super.drawChild(canvas, child, drawingTime);
		if (outlineEnabled) {
			canvas.drawRect(child.getLeft(), child.getTop(), child.getRight() - 1, child.getBottom() - 1, outlinePaint);
		}
		return result;
	}
}
