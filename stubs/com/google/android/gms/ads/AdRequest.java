// Stand-in for Google Mobile Ads' AdRequest: it keeps the network extras (such as npa) it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	private final Bundle networkExtras;

	private AdRequest(Bundle networkExtras) {
		this.networkExtras = networkExtras;
	}

	public static class Builder {
		private Bundle networkExtras = new Bundle();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			networkExtras = extras;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(networkExtras);
		}
	}
}
