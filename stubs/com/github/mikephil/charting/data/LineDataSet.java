// Stand-in for MPAndroidChart's LineDataSet: the line is drawn straight from point to point, filled below when asked.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
	public enum Mode { CUBIC_BEZIER }

	private boolean drawFilled;
	private int fillColor;
	/**
	 * Starts at 0, an invisible fill, whereas MPAndroidChart's default is 85.
	 */
	private int fillAlpha;
	private IFillFormatter fillFormatter;

	public LineDataSet(List<Entry> values, String label) {
		super(values, label);
	}

	public boolean isDrawFilledEnabled() {
		return drawFilled;
	}

	public void setDrawFilled(boolean filled) {
		drawFilled = filled;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public int getFillAlpha() {
		return fillAlpha;
	}

	public void setFillAlpha(int alpha) {
		fillAlpha = alpha;
	}

	public IFillFormatter getFillFormatter() {
		return fillFormatter;
	}

	public void setFillFormatter(IFillFormatter formatter) {
		fillFormatter = formatter;
	}

	/**
	 * Ignored: lines stay straight, not curved as MPAndroidChart draws them.
	 */
	public void setMode(Mode mode) {
	}

	public void setCubicIntensity(float intensity) {
	}

	public void setDrawCircles(boolean enabled) {
	}

	public void setCircleColor(int color) {
	}

	public void setHighLightColor(int color) {
	}

	public void setDrawHorizontalHighlightIndicator(boolean enabled) {
	}
}
