/*
 * Wraps a plain-text send intent carrying R.string.share_text in the system chooser, so the user
 * picks the receiving app.
 */
package com.obsarex.soundmeter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Offers the app's store address to other apps, then closes. */
public class ShareApp extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
		startActivity(Intent.createChooser(send, getString(R.string.share)));
		// Finishing at once leaves no empty screen behind the chooser.
		finish();
	}
}
