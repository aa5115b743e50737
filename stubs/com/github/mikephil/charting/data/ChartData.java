// Stand-in for MPAndroidChart's ChartData: the data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
	private final List<T> dataSets;

	@SafeVarargs
	ChartData(T... dataSets) {
		this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
	}

	public int getDataSetCount() {
		return dataSets.size();
	}

	public T getDataSetByIndex(int index) {
		return dataSets.get(index);
	}

	public void addDataSet(T dataSet) {
		dataSets.add(dataSet);
	}

	public boolean removeDataSet(int index) {
		return index < dataSets.size() && dataSets.remove(index) != null;
	}

	public void clearValues() {
		dataSets.clear();
	}

	/** The charts here read the data sets whenever they draw, so there is nothing to recompute. */
	public void notifyDataChanged() {
	}

	public void setValueTextSize(float size) {
	}

	public void setDrawValues(boolean enabled) {
	}
}
