// Stand-in for AChartEngine (not served by any registry): only the members PaneBread and PaneColumn call.
package org.achartengine.chart;

public class BarChart {

    /**
     * Only DEFAULT exists here, while AChartEngine's Type also has STACKED.
     */
    public enum Type {
        DEFAULT
    }
}
