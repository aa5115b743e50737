// Stand-in for MPAndroidChart's Legend: the charts here draw no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
