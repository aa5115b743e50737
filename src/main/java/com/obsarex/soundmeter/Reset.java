package com.obsarex.soundmeter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** Starts the minimum and maximum again, then closes. */
public class Reset extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		World.reset();
		Toast.makeText(this, R.string.reset_done, Toast.LENGTH_SHORT).show();
		finish();
	}
}
