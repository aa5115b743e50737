// Stand-in for MPAndroidChart's ComponentBase: the charts here draw no text, so these settings are not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
	public void setEnabled(boolean enabled) {
	}

	public void setTextColor(int color) {
	}

	public void setTextSize(float size) {
	}
}
