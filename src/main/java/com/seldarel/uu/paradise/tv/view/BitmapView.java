/*
 * Paints the bitmap passed to the constructor at the top-left corner of a black view. Below it, at
 * y 200, paints its top-left 80 by 80 pixels turned a quarter turn counterclockwise.
 */
package com.seldarel.uu.paradise.tv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

public class BitmapView extends View {

	private Bitmap bmp = null;

	public BitmapView(Context context, Bitmap b) {
		super(context);

		bmp = b;
	}

	/** 重载onDraw绘制bitmap图片 */
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(bmp, 0, 0, null);

		Matrix matrix = new Matrix();
		matrix.postScale(1, 1);

		// 逆时针旋转90度
		matrix.postRotate(-90);
		// The bitmap must be at least 80 pixels wide and high, or createBitmap throws.
		Bitmap dstbmp = Bitmap.createBitmap(bmp, 0, 0, 80, 80, matrix, true);

		canvas.drawBitmap(dstbmp, 0, 200, null);
	}
}
