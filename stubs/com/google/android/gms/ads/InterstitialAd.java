// Stand-in for Google Mobile Ads' InterstitialAd: there is no ad network here. loadAd answers later on
// the main thread, as the service does: the ad counts as loaded and the listener set by then hears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) listener.onAdLoaded();
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}
}
