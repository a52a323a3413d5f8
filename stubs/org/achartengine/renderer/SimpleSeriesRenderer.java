// Stand-in for AChartEngine (not served by any registry): only the members PaneBread and PaneColumn call.
package org.achartengine.renderer;

import android.graphics.Paint;

public class SimpleSeriesRenderer {

    /**
     * The colour defaults to 0, which is fully transparent, where AChartEngine starts at blue; a
     * series whose colour is never set draws invisibly.
     */
    private int color;
    private boolean displayChartValues;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    /** Values are drawn from the left edge of their bar; the alignment is not used. */
    public void setChartValuesTextAlign(Paint.Align align) {
    }
}
