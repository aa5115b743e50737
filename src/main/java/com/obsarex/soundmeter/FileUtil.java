package com.obsarex.soundmeter;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {
	private static final String DIR = "SoundMeter";

	/** A new, empty file in the app's folder on external storage, or null when none can be made. */
	public static File createFile(String name) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return null;
		File dir = new File(Environment.getExternalStorageDirectory(), DIR);
		File file = new File(dir, name);
		try {
			if ((dir.isDirectory() || dir.mkdirs()) && (!file.exists() || file.delete()) && file.createNewFile()) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
