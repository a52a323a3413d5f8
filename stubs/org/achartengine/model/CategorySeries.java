// Stand-in for AChartEngine (not served by any registry): only the members PaneBread and PaneColumn call.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Values with a category each.
 */
public class CategorySeries {

    private final List<String> categories = new ArrayList<String>();
    private final List<Double> values = new ArrayList<Double>();

    /** The title is not drawn by this stand-in. */
    public CategorySeries(String title) {
    }

    public void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }

    /** A value whose category is its position, counted from 1. */
    public void add(double value) {
        add(String.valueOf(values.size() + 1), value);
    }

    public int getItemCount() {
        return values.size();
    }

    public String getCategory(int index) {
        return categories.get(index);
    }

    public double getValue(int index) {
        return values.get(index);
    }

    /** The values at x = 1, 2, 3 ... */
    public XYSeries toXYSeries() {
        XYSeries series = new XYSeries();
        for (int i = 0; i < values.size(); i++) {
            series.add(i + 1, values.get(i));
        }
        return series;
    }
}
