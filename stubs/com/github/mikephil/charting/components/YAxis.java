// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
	public enum YAxisLabelPosition { OUTSIDE_CHART }

	/**
	 * Ignored here; MPAndroidChart places the axis labels by it.
	 */
	public void setPosition(YAxisLabelPosition position) {
	}
}
