// Stand-in for MPAndroidChart's ColorTemplate: four colour sets of this project's own choosing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * MPAndroidChart's ColorTemplate also has further sets, such as JOYFUL_COLORS, absent here.
 */
public class ColorTemplate {
	public static final int[] PASTEL_COLORS = {
			Color.rgb(250, 200, 210), Color.rgb(200, 230, 250), Color.rgb(210, 250, 200), Color.rgb(250, 240, 200)};
	public static final int[] VORDIPLOM_COLORS = {
			Color.rgb(170, 220, 120), Color.rgb(240, 230, 110), Color.rgb(240, 170, 100), Color.rgb(120, 200, 230)};
	public static final int[] LIBERTY_COLORS = {
			Color.rgb(180, 230, 225), Color.rgb(130, 190, 200), Color.rgb(100, 160, 170), Color.rgb(70, 130, 140)};
	public static final int[] MATERIAL_COLORS = {
			Color.rgb(0, 150, 136), Color.rgb(255, 152, 0), Color.rgb(244, 67, 54), Color.rgb(63, 81, 181)};
}
