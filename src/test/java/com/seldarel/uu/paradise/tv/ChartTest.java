/*
 * Draws the two study-report charts onto a recording canvas and checks what they drew. PaneBread
 * builds a pie from a StudyCount, and PaneColumn builds a bar chart from a TimeCount. Both counts
 * are parsed with Gson from short JSON, so the tests use the same field names as server replies.
 */
package com.seldarel.uu.paradise.tv;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.google.gson.Gson;
import com.seldarel.uu.paradise.tv.draw.PaneBread;
import com.seldarel.uu.paradise.tv.draw.PaneColumn;
import com.seldarel.uu.paradise.tv.vos.StudyCount;
import com.seldarel.uu.paradise.tv.vos.TimeCount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

	/** Keeps what a chart draws. */
	static class Recorder extends Canvas {
		/**
		 * Arc colours, in drawing order.
		 */
		final List<Integer> colors = new ArrayList<>();
		/**
		 * Arc sweep angles and rectangle heights, in drawing order.
		 */
		final List<Float> sizes = new ArrayList<>();
		final List<String> texts = new ArrayList<>();

		@Override
		public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
			colors.add(paint.getColor());
			sizes.add(sweepAngle);
		}

		@Override
		public void drawRect(float left, float top, float right, float bottom, Paint paint) {
			sizes.add(bottom - top);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}
	}

	/**
	 * Lays the view out at 500 by 500 first so it has a size to draw at, then draws it into a new
	 * recorder.
	 */
	private static Recorder draw(View chart) {
		chart.layout(0, 0, 500, 500);
		Recorder recorder = new Recorder();
		chart.draw(recorder);
		return recorder;
	}

	@Test
	public void pieHasASliceInItsColourForEachPositiveCount() {
		// Only positive counts get a slice. The positive total is 4, so chinese 2 sweeps 180° and
		// skill 1 and science 1 sweep 90° each, while maths 0 and english -1 are skipped.
		StudyCount counts = new Gson().fromJson("{chinese:2, maths:0, skill:1, english:-1, science:1}", StudyCount.class);
		Recorder pie = draw(new PaneBread().execute(RuntimeEnvironment.getApplication(), counts));
		assertEquals(Arrays.asList(Color.MAGENTA, Color.GREEN, Color.CYAN), pie.colors);
		assertEquals(Arrays.asList(180f, 90f, 90f), pie.sizes);
		// Labels are compared exactly, including the trailing space in the first one.
		assertEquals(Arrays.asList("汉字 ", "才艺", "科学"), pie.texts);
	}

	@Test
	public void barsShowSevenDaysOnTheirLabels() {
		TimeCount week = new Gson().fromJson("{d1:600000, d2:0, d3:1200000, d4:6000, d5:0, d6:0, d7:60000}", TimeCount.class);
		Recorder bars = draw(new PaneColumn().execute(RuntimeEnvironment.getApplication(), week));
		// One rectangle per day, with heights that scale with the values: 1200000 gives twice the
		// height of 600000, 600000 gives ten times 60000, and 0 gives a flat bar.
		assertEquals(7, bars.sizes.size());
		assertEquals(2 * bars.sizes.get(0), bars.sizes.get(2), 0.01);
		assertEquals(10 * bars.sizes.get(6), bars.sizes.get(0), 0.01);
		assertEquals(0f, bars.sizes.get(1), 0.01);
		assertTrue(bars.texts.containsAll(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日")));
	}
}
