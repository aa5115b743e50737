package com.obsarex.soundmeter;

/**
 * The levels in dB that Meter shows: the raw reading, the calibrated one, and the lowest and
 * highest calibrated reading since the start or the last Reset.
 */
public class World {
	public static float minDB, maxDB, dbCount, caldbCount;
	private static int calValue;
	private static boolean fresh = true;

	public static void setCalValue(int value) {
		calValue = value;
	}

	public static void setDbCount(float db) {
		dbCount = db;
		caldbCount = db + calValue;
		if (fresh || caldbCount < minDB) minDB = caldbCount;
		if (fresh || caldbCount > maxDB) maxDB = caldbCount;
		fresh = false;
	}

	/** The next reading becomes both the minimum and the maximum. */
	static void reset() {
		fresh = true;
	}
}
