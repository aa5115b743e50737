// Stand-in for MPAndroidChart's LineDataProvider: the chart that a fill formatter serves.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
