// Stand-in for MPAndroidChart's BarData.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
	private float barWidth = 0.85f;

	public BarData(BarDataSet... dataSets) {
		super(dataSets);
	}

	/** The width of a bar in x units, 1 being the distance between two bars. */
	public float getBarWidth() {
		return barWidth;
	}

	public void setBarWidth(float width) {
		barWidth = width;
	}
}
