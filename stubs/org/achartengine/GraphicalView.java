// Stand-in for AChartEngine (not served by any registry): only the members PaneBread and PaneColumn call.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Map;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws a pie (one slice a category, in the renderer colours) or bars on the configured axes.
 */
public class GraphicalView extends View {

    /**
     * The margin is fixed at 30 pixels on each side, where AChartEngine reads its margins from the
     * renderer.
     */
    private static final int MARGIN = 30;

    private final CategorySeries pie;
    private final XYMultipleSeriesDataset bars;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * AChartEngine's GraphicalView takes a chart object and leaves all drawing to it; this one
     * draws the pie or bars itself, with no title and no legend.
     */
    GraphicalView(Context context, CategorySeries pie, XYMultipleSeriesDataset bars, DefaultRenderer renderer) {
        super(context);
        this.pie = pie;
        this.bars = bars;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        paint.setTextSize(renderer.getLabelsTextSize());
        if (pie != null) {
            drawPie(canvas);
        } else {
            drawBars(canvas, (XYMultipleSeriesRenderer) renderer);
        }
    }

    private void drawPie(Canvas canvas) {
        double total = 0;
        for (int i = 0; i < pie.getItemCount(); i++) {
            total += pie.getValue(i);
        }
        float size = Math.min(getWidth(), getHeight()) - 2 * MARGIN;
        RectF oval = new RectF(MARGIN, MARGIN, MARGIN + size, MARGIN + size);
        float start = 0;
        for (int i = 0; i < pie.getItemCount(); i++) {
            float sweep = (float) (360 * pie.getValue(i) / total);
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            if (renderer.isShowLabels()) {
                double middle = Math.toRadians(start + sweep / 2);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawText(pie.getCategory(i), (float) (oval.centerX() + size / 3 * Math.cos(middle)),
                        (float) (oval.centerY() + size / 3 * Math.sin(middle)), paint);
            }
            start += sweep;
        }
    }

    private void drawBars(Canvas canvas, XYMultipleSeriesRenderer r) {
        float left = MARGIN, bottom = getHeight() - MARGIN;
        float xScale = (getWidth() - 2 * MARGIN) / (float) (r.getXAxisMax() - r.getXAxisMin());
        float yScale = (getHeight() - 2 * MARGIN) / (float) (r.getYAxisMax() - r.getYAxisMin());
        float barWidth = xScale / (float) (1 + r.getBarSpacing()) / Math.max(1, bars.getSeriesCount());
        for (int s = 0; s < bars.getSeriesCount(); s++) {
            XYSeries series = bars.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = left + (float) (series.getX(i) - r.getXAxisMin()) * xScale - barWidth / 2 + s * barWidth;
                float top = bottom - (float) (series.getY(i) - r.getYAxisMin()) * yScale;
                paint.setColor(r.getSeriesRendererAt(s).getColor());
                canvas.drawRect(x, top, x + barWidth, bottom, paint);
                if (r.getSeriesRendererAt(s).isDisplayChartValues()) {
                    canvas.drawText(String.valueOf(series.getY(i)), x, top, paint);
                }
            }
        }
        paint.setColor(r.getAxesColor());
        canvas.drawLine(left, bottom, getWidth() - MARGIN, bottom, paint);
        canvas.drawLine(left, MARGIN, left, bottom, paint);
        paint.setColor(r.getXLabelsColor());
        for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), left + (float) (label.getKey() - r.getXAxisMin()) * xScale,
                    bottom + MARGIN / 2f + paint.getTextSize() / 2, paint);
        }
    }
}
