// Stand-in for MPAndroidChart's LineChart: each data set a polyline across the width, on the left
// axis range, filled down to its fill formatter's line when filling is on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import java.util.List;

public class LineChart extends Chart<LineData> implements LineDataProvider {
	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineData getLineData() {
		return data;
	}

	/**
	 * Ignored, whereas MPAndroidChart uses these as the drawing area's padding.
	 */
	public void setViewPortOffsets(float left, float top, float right, float bottom) {
	}

	/**
	 * Does nothing; MPAndroidChart animates the line along both axes.
	 */
	public void animateXY(int durationMillisX, int durationMillisY) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null) return;
		// Unset, max is NaN and points sit on the bottom edge; MPAndroidChart scales to the data.
		float min = axisLeft.getAxisMinimum(), max = axisLeft.getAxisMaximum();
		for (int s = 0; s < data.getDataSetCount(); s++) {
			LineDataSet set = data.getDataSetByIndex(s);
			List<Entry> values = set.getValues();
			if (values.size() < 2) continue;
			float first = values.get(0).getX();
			float span = Math.max(values.get(values.size() - 1).getX() - first, 1);
			Path path = new Path();
			for (int i = 0; i < values.size(); i++) {
				float x = (values.get(i).getX() - first) / span * getWidth();
				float y = toPixelY(values.get(i).getY(), min, max);
				if (i == 0) path.moveTo(x, y);
				else path.lineTo(x, y);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(set.getColor(0));
			canvas.drawPath(path, paint);
			if (set.isDrawFilledEnabled()) {
				float fill = toPixelY(set.getFillFormatter().getFillLinePosition(set, this), min, max);
				path.lineTo(getWidth(), fill);
				path.lineTo(0, fill);
				path.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(set.getFillColor());
				paint.setAlpha(set.getFillAlpha());
				canvas.drawPath(path, paint);
			}
		}
	}
}
