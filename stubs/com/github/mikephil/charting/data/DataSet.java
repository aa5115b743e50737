// Stand-in for MPAndroidChart's DataSet: it works on the very list that it is given, and draws in its colours in turn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class DataSet<T extends Entry> {
	private List<T> values;
	private int[] colors = {Color.CYAN};

	public DataSet(List<T> values, String label) {
		this.values = values;
	}

	public List<T> getValues() {
		return values;
	}

	public void setValues(List<T> values) {
		this.values = values;
	}

	public int getEntryCount() {
		return values.size();
	}

	public void addEntry(T entry) {
		values.add(entry);
	}

	public void removeFirst() {
		values.remove(0);
	}

	public int getColor(int index) {
		return colors[index % colors.length];
	}

	public void setColor(int color) {
		colors = new int[]{color};
	}

	public void setColors(int... colors) {
		this.colors = colors;
	}

	public void setValueFormatter(ValueFormatter formatter) {
	}

	public void setValueTextColor(int color) {
	}

	public void setValueTextSize(float size) {
	}
}
