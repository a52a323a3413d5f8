/*
 * Turns a TimeCount's seven daily readings into a single-series bar chart view. execute scales
 * each reading and hands the list to buildBarDataset to form the dataset, then asks
 * buildBarRenderer for fixed axes, weekday text labels and colors before passing both to
 * ChartFactory. The chart matches dataset and renderer by series index, so the one title, one
 * value array and one color must stay in step.
 */
package com.seldarel.uu.paradise.tv.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.seldarel.uu.paradise.tv.vos.TimeCount;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class PaneColumn {

	private Context context;

	public View execute(Context context,TimeCount timeCount) {
		this.context = context;

		String[] titles = new String[] {  "七天观看时长图" };
		List<double[]> values = new ArrayList<double[]>();

		// Each reading is divided by 6000: a reading of 90000 becomes 15, and 8640000 becomes
		// 1440, the top of the fixed Y axis, so larger readings run past it. If the getters return
		// whole-number types, the division truncates before the result is widened to double.
		values.add(new double[] { timeCount.getD1()/(1000*6), timeCount.getD2()/(1000*6),
				timeCount.getD3()/(1000*6), timeCount.getD4()/(1000*6), timeCount.getD5()/(1000*6),timeCount.getD6()/(1000*6),timeCount.getD7()/(1000*6)});

		XYMultipleSeriesDataset dataset = buildBarDataset(titles, values);

		int[] colors = new int[] { Color.WHITE};

		XYMultipleSeriesRenderer renderer = buildBarRenderer(colors);

		return ChartFactory.getBarChartView(context, dataset, renderer, BarChart.Type.DEFAULT);
	}

	/**
	 * Builds a bar multiple series dataset using the provided values.
	 * 
	 * @param titles
	 *            the series titles
	 * @param values
	 *            the values
	 * @return the XY multiple bar dataset
	 */
	protected XYMultipleSeriesDataset buildBarDataset(String[] titles, List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;
		// Titles and value arrays are paired by index, so values must hold at least as many arrays
		// as titles or get throws IndexOutOfBoundsException.
		for (int i = 0; i < length; i++) {
			CategorySeries series = new CategorySeries(titles[i]);
			double[] v = values.get(i);
			int seriesLength = v.length;
			for (int k = 0; k < seriesLength; k++) {
				// CategorySeries.toXYSeries puts the k-th value at x = k + 1, so the seven values
				// sit at x 1 to 7, inside the 0 to 8 X range and under the weekday labels.
				series.add(v[k]);
			}
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}

	/**
	 * Builds a bar multiple series renderer to use the provided colors.
	 * 
	 * @param colors
	 *            the series renderers colors
	 * @return the bar multiple series renderer
	 */
	protected XYMultipleSeriesRenderer buildBarRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	
		renderer.setLabelsTextSize(16);// 设置轴标签文本大小
		renderer.setLegendTextSize(24);// 图例文字大小
	
	
		renderer.setXAxisMin(0);
		renderer.setXAxisMax(8);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(1440);
		
		
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(colors[i]);
			
			renderer.addSeriesRenderer(r);
		}
		
		
		renderer.setZoomEnabled(false, false);//设定图表是否能用手势缩放
		
		// Reads renderer 0, so colors must not be empty or this call throws.
		renderer.getSeriesRendererAt(0).setDisplayChartValues(true);//设定是否显示每个柱的值
	    renderer.getSeriesRendererAt(0).setChartValuesTextAlign(Paint.Align.RIGHT);//设定柱中值的位置
	    
	    // Zero numeric labels on both axes: the X axis then shows only the weekday text labels
	    // added below, and the Y axis shows no labels.
	    renderer.setXLabels(0);
	    renderer.setYLabels(0);
	    
	    renderer.setXLabelsAlign(Paint.Align.CENTER);// 设置X轴标签对齐方式
	    renderer.setYLabelsAlign(Paint.Align.CENTER);
	    
		renderer.setPanEnabled(false, false);// 图形是否可平移
		renderer.addXTextLabel(1, "周一");
		renderer.addXTextLabel(2, "周二");
		renderer.addXTextLabel(3, "周三");
		renderer.addXTextLabel(4, "周四");
		renderer.addXTextLabel(5, "周五");
		renderer.addXTextLabel(6, "周六");
		renderer.addXTextLabel(7, "周日");
		
		renderer.setLabelsColor(Color.WHITE);// 设置标签颜色
		renderer.setXLabelsColor(Color.WHITE);// 设置X轴文本颜色
		renderer.setAxesColor(Color.WHITE);// 设置坐标轴颜色
		renderer.setBarSpacing(1);// 两个柱子之间的距离
		renderer.setFitLegend(true);
		
		renderer.setApplyBackgroundColor(true);// 设置是否显示背景颜色
		renderer.setBackgroundColor(Color.LTGRAY);// 设置背景颜色
		renderer.setMarginsColor(Color.CYAN);// 设置四周边距背景颜色
		renderer.setLabelsColor(Color.WHITE);// 设置标签颜色
		return renderer;
	}

}
