/*
 * Horizontally scrolling tab strip that paints a faint full-width underline along its bottom and a
 * filled bar under the selected tab. Each tab is given an equal share of the measured width, so
 * setTabCount must be called before drawing; while the count is 0, neither the underline nor the
 * bar is drawn. selectItem moves the bar.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TabStripView extends HorizontalScrollView {

	private RectF mStripBounds;
	private Paint rectPaint;
	private int underlineColor;
	public int selectColor;
	private int currentPosition = -1;
	private int tabCount;

	private int indicatorHeight = 8;
	private int underlineHeight = 2;

	public TabStripView(Context context) {
		this(context, null);
	}

	public TabStripView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mStripBounds = new RectF();
		setFillViewport(true);
		setWillNotDraw(false);
		underlineColor = 0x1A000000;
		selectColor = 0xff931111;

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		// Top padding equal to the 8 px indicator height.
		setPadding(0, indicatorHeight, 0, 0);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		if (isInEditMode() || tabCount == 0)
			return;
		// Integer division: a 1000 px strip with 3 tabs gives 333 px tabs, so tab 2 covers x 666
		// to 999.
		int width = getMeasuredWidth() / tabCount;
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, getMeasuredWidth(), height, rectPaint);
		rectPaint.setColor(selectColor);
		if (currentPosition >= 0 && currentPosition < tabCount) {
			mStripBounds.set(currentPosition * width, height - indicatorHeight, (currentPosition + 1) * width, height);
			canvas.drawRect(mStripBounds, rectPaint);
		}
	}

	public void selectItem(int pos) {
		if (pos == currentPosition)
			return;
		currentPosition = pos;
		// A pos at or beyond tabCount is stored without a redraw. A pos of -1 does redraw, and it
		// hides the bar.
		if (tabCount > pos)
			invalidate();
	}

	/**
	 * Does not redraw; the new count takes effect on the next draw.
	 */
	public void setTabCount(int tabCount) {
		this.tabCount = tabCount;
	}
}
