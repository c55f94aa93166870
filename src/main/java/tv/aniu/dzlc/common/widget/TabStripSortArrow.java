/*
 * Draws a sort-direction arrow whose look follows the public isDesc state: 1 for ascending, -1 for
 * descending, 0 for not yet sorted. In single mode it fills the whole view with one triangle.
 * Otherwise it draws a small pair of stacked triangles, lighting only the one that matches the
 * direction. Colors come from XML attributes or from default color resources. onSortChange and
 * setSort change the state and redraw.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.common.R;

//排序箭头指示器
public class TabStripSortArrow extends View {
    public TabStripSortArrow(Context context) {
        super(context);
        init(context, null);
    }

    public TabStripSortArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both are reused for every triangle, so each one resets the path and sets the color before
     * drawing.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    /**
     * Colors for the ascending arrow, the descending arrow and an arrow that is not lit.
     */
    private int up, down, base;
    private boolean single; // 单箭头模式

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabStripSortArrow);
            single = typedArray.getBoolean(R.styleable.TabStripSortArrow_single, false);
            up = typedArray.getColor(R.styleable.TabStripSortArrow_upColor, ContextCompat.getColor(context, R.color.color_931111_100));
            down = typedArray.getColor(R.styleable.TabStripSortArrow_downColor, ContextCompat.getColor(context, R.color.color_33AA11_100));
            base = typedArray.getColor(R.styleable.TabStripSortArrow_baseColor, ContextCompat.getColor(context, R.color.color_DCD3B3_100));
            typedArray.recycle();
        } else {
            up = ContextCompat.getColor(context, R.color.color_931111_100);
            down = ContextCompat.getColor(context, R.color.color_33AA11_100);
            base = ContextCompat.getColor(context, R.color.color_DCD3B3_100);
        }
        // Sizes are always read. Colors are read from attrs, or take their default values when
        // there are no attrs.
        triangleHeight = getResources().getDimensionPixelSize(R.dimen.four_dp);
        triangleWidth = getResources().getDimensionPixelSize(R.dimen.six_dp);
        triangleHalfWidth = triangleWidth / 2f;
        margin = getResources().getDimensionPixelSize(R.dimen.two_dp);
    }

    /**
     * Only updates the View's selected state, which onDraw does not read.
     */
    public synchronized void onSelected(boolean selected) {
        setSelected(selected);
    }

    /**
     * onDraw lights the up arrow only on 1 and the down arrow only on -1; in double mode any other
     * value draws both in the base color.
     */
    public int isDesc = 0; //1 升序 0 初始化 -1 降序
    private int triangleHeight;
    private int triangleWidth;
    private float triangleHalfWidth;
    private float margin;

    @Override
    public void onDraw(Canvas canvas) {
        // Single mode stretches one triangle over the full measured size. It points up in the up
        // color for 1, and points down in the down color for every other value, 0 included.
        if (single) {
            mPaint.setColor(base);
            mPath.reset();
            int w = getMeasuredWidth();
            int halfW = w >> 1;
            int h = getMeasuredHeight();
            if (isDesc == 1) {
                mPaint.setColor(up);
                mPath.moveTo(halfW, 0);
                mPath.lineTo(0, h);
                mPath.lineTo(w, h);
            } else {
                mPaint.setColor(down);
                mPath.moveTo(0, 0);
                mPath.lineTo(halfW, h);
                mPath.lineTo(w, 0);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        } else {
            // Centers the pair vertically: with a height of 20 px, triangles 4 px high and a 2 px
            // gap, top = (20 - 8 - 2) / 2 = 5, so the arrows span y 5 to 15. The pair is not
            // centered horizontally; it starts at x = 0.
            int top = (int) ((getMeasuredHeight() - triangleHeight * 2 - margin) / 2);
            if (isDesc == 1) {
                mPaint.setColor(up);
            } else {
                mPaint.setColor(base);
            }
            mPath.reset();
            // The upper triangle points up, with its apex centered across triangleWidth.
            mPath.moveTo(triangleHalfWidth, top);
            mPath.lineTo(0, top + triangleHeight);
            mPath.lineTo(triangleWidth, top + triangleHeight);
            mPath.close();
            canvas.drawPath(mPath, mPaint);

            if (isDesc == -1) {
                mPaint.setColor(down);
            } else {
                mPaint.setColor(base);
            }
            mPath.reset();
            // The lower triangle starts one margin below the upper one and points down.
            mPath.moveTo(0, top + triangleHeight + margin);
            mPath.lineTo(triangleHalfWidth, top + triangleHeight * 2 + margin);
            mPath.lineTo(triangleWidth, top + triangleHeight + margin);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * From 0 or -1 it goes to 1, and from 1 it goes to -1, so after the first tap it only ever
     * toggles between the two directions.
     */
    public synchronized void onSortChange() {
        //这里就三种状态 首次进 升序 降序
        if (isDesc == 0 || isDesc == -1) {
            isDesc = 1;
        } else {
            isDesc = -1;
        }
        invalidate();
    }

    /**
     * Stores d without checking it and redraws.
     */
    public synchronized void setSort(int d) {
        isDesc = d;
        invalidate();
    }
}
