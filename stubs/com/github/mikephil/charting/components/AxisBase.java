// Stand-in for MPAndroidChart's AxisBase: only the range is kept, for drawing; the charts draw no labels or grid.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
	private float axisMinimum;
	private float axisMaximum = Float.NaN;

	public float getAxisMinimum() {
		return axisMinimum;
	}

	public void setAxisMinimum(float min) {
		axisMinimum = min;
	}

	/** NaN until set: the chart then scales to its largest value. */
	public float getAxisMaximum() {
		return axisMaximum;
	}

	public void setAxisMaximum(float max) {
		axisMaximum = max;
	}

	public void setGranularity(float granularity) {
	}

	public void setLabelCount(int count, boolean force) {
	}

	public void setDrawLabels(boolean enabled) {
	}

	public void setDrawGridLines(boolean enabled) {
	}

	public void setAxisLineColor(int color) {
	}

	public void setValueFormatter(ValueFormatter formatter) {
	}
}
