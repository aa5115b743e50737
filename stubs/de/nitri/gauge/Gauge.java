// Stand-in for the de.nitri gauge view: a plain dial from 0 to 120 with a needle and a text below it.
package de.nitri.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Gauge extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float value;
	private String lowerText = "";

	public Gauge(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void moveToValue(float value) {
		this.value = value;
		invalidate();
	}

	public void setLowerText(String text) {
		lowerText = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(cx, cy, r, paint);
		// The scale turns clockwise through 270 degrees, from bottom left (0) to bottom right (120).
		double angle = Math.toRadians(135 + 270 * Math.max(0, Math.min(value, 120)) / 120);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(r / 20);
		canvas.drawLine(cx, cy, cx + 0.8f * r * (float) Math.cos(angle), cy + 0.8f * r * (float) Math.sin(angle), paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(r / 4);
		canvas.drawText(lowerText, cx, cy + 0.6f * r, paint);
	}
}
