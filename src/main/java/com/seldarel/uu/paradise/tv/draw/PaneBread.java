package com.seldarel.uu.paradise.tv.draw;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.seldarel.uu.paradise.tv.vos.StudyCount;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * Builds a pie chart with one slice per subject whose count in the StudyCount is positive.
 */
public class PaneBread {
	
	/**
	 * Creates a pie chart view.
	 * 
	 * @param context
	 *            context
	 * @return a pie chart view
	 */
	public View execute(Context context,StudyCount studyCount) {
		//========饼图============
		// 饼图显示的数据 对应的颜色，-1（白色）表示该项不显示
		int c1=Color.WHITE;
		int c2=Color.WHITE;
		int c3=Color.WHITE;
		int c4=Color.WHITE;
		int c5=Color.WHITE;
		
	    // A color stays WHITE when its subject gets no slice. buildCategoryRenderer drops WHITE,
	    // so renderers still pair one-to-one with the slices.
	    CategorySeries series = new CategorySeries("Vehicles Chart");
	    
	    // Only counts above zero become slices. A zero or negative count leaves the subject out of
	    // the chart.
	    if(studyCount.getChinese() > 0){
	    	series.add("汉字 ", studyCount.getChinese());
	    	c1=Color.MAGENTA;
	    }
	    
	    if(studyCount.getMaths() > 0){
	    	series.add("数学", studyCount.getMaths());
	    	c2=Color.BLUE;
	    }
	    
	    if(studyCount.getSkill() > 0){
	    	series.add("才艺", studyCount.getSkill());
	    	c3=Color.GREEN;
	    }
	    
	    if(studyCount.getEnglish() > 0){
	    	series.add("英语", studyCount.getEnglish());
	    	c4=Color.LTGRAY;
	    }
	    
	    if(studyCount.getScience() > 0){
	    	series.add("科学", studyCount.getScience());
	    	c5=Color.CYAN;
	    }
	    
	  
	    // This order must match the add order above, because the nth renderer colors the nth
	    // slice.
	    int[] colors = new int[] { c1, c2, c3, c4, c5 };
	 
	    DefaultRenderer renderer = buildCategoryRenderer(colors);
	    return ChartFactory.getPieChartView(context, series, renderer);
	}

	/**
	 * Builds a category renderer to use the provided colors.
	 * 
	 * @param colors the colors
	 * @return the category renderer
	 */
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
	    DefaultRenderer renderer = new DefaultRenderer();
	    for (int color : colors) {
	    	// WHITE marks a subject with no slice.
	    	if(color != Color.WHITE){
	    		SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		        r.setColor(color);
		        renderer.addSeriesRenderer(r);
	    	}
	    
	    }
	    renderer.setShowLabels(true);
	    renderer.setShowLegend(false) ;
	    renderer.setLabelsTextSize(24);
	    renderer.setLabelsColor(Color.LTGRAY);
	    renderer.setZoomEnabled(false);//设定图表是否能用手势缩放
	    renderer.setPanEnabled(false);
	    return renderer;
	}

}
