// Stand-in for MPAndroidChart's chart base: it holds the data and the axes; each chart draws itself
// plainly from them. Touch, zoom and grid settings have nothing to act on here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Description description = new Description();
	private final Legend legend = new Legend();
	private final XAxis xAxis = new XAxis();
	protected final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	protected T data;

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
		invalidate();
	}

	public Description getDescription() {
		return description;
	}

	public Legend getLegend() {
		return legend;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public void notifyDataSetChanged() {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	/** The pixel row of a value on a scale from min at the bottom to max at the top. */
	protected float toPixelY(float value, float min, float max) {
		return max > min ? getHeight() * (max - value) / (max - min) : getHeight();
	}
}
