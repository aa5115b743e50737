// Stand-in for MPAndroidChart's BarChart: each bar a solid rectangle in its data set's colours, on a
// scale from the left axis minimum to the largest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {
	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, whereas MPAndroidChart animates the bars along y over the duration.
	 */
	public void animateY(int durationMillis) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null) return;
		float top = 0, lastX = 0;
		for (int s = 0; s < data.getDataSetCount(); s++) {
			for (BarEntry entry : data.getDataSetByIndex(s).getValues()) {
				// The left axis maximum is ignored; MPAndroidChart scales to it when set.
				top = Math.max(top, entry.getY());
				lastX = Math.max(lastX, entry.getX());
			}
		}
		float unit = getWidth() / (lastX + 1), half = data.getBarWidth() * unit / 2;
		for (int s = 0; s < data.getDataSetCount(); s++) {
			BarDataSet set = data.getDataSetByIndex(s);
			List<BarEntry> values = set.getValues();
			for (int i = 0; i < values.size(); i++) {
				float centre = (values.get(i).getX() + 0.5f) * unit;
				paint.setColor(set.getColor(i));
				canvas.drawRect(centre - half, toPixelY(values.get(i).getY(), axisLeft.getAxisMinimum(), top),
						centre + half, getHeight(), paint);
			}
		}
	}
}
