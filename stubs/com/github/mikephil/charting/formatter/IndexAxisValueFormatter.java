// Stand-in for MPAndroidChart's IndexAxisValueFormatter: the charts here draw no axis labels.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
	public IndexAxisValueFormatter(String[] values) {
	}
}
