// Stand-in for the AppBrain ad SDK's InterstitialBuilder: there is no ad network here, so no ad is shown.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
	public static InterstitialBuilder create() {
		return new InterstitialBuilder();
	}

	public boolean show(Context context) {
		return false;
	}
}
