/*
 * A RelativeLayout that measures with its width spec in both directions, so an exact width of 300
 * gives a height of 300.
 */
package com.seldarel.uu.paradise.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度与宽度相等的布局
 */
public class SquareLayout extends RelativeLayout {

	/**
	 * Only the XML-inflation constructor exists, so the layout is made from layouts rather than in
	 * code.
	 */
	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
