// Stand-in for the Google consent library's ConsentForm: a plain dialog with the privacy address and the
// two choices; the choice is stored through ConsentInformation and reported to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
	private final Context context;
	private final URL privacyUrl;
	private final ConsentFormListener listener;

	private ConsentForm(Context context, URL privacyUrl, ConsentFormListener listener) {
		this.context = context;
		this.privacyUrl = privacyUrl;
		this.listener = listener;
	}

	public void load() {
		// Reports loaded on the next main-loop turn without fetching the form, which the library
		// loads into a web view.
		new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
	}

	public void show() {
		new AlertDialog.Builder(context)
				.setMessage("Privacy policy: " + privacyUrl)
				.setPositiveButton("Personalized ads", (dialog, which) -> close(ConsentStatus.PERSONALIZED))
				.setNegativeButton("Non-personalized ads", (dialog, which) -> close(ConsentStatus.NON_PERSONALIZED))
				.show();
		listener.onConsentFormOpened();
	}

	private void close(ConsentStatus status) {
		ConsentInformation.getInstance(context).setConsentStatus(status);
		listener.onConsentFormClosed(status, false);
	}

	public static class Builder {
		private final Context context;
		private final URL privacyUrl;
		private ConsentFormListener listener;

		public Builder(Context context, URL privacyUrl) {
			this.context = context;
			this.privacyUrl = privacyUrl;
		}

		public Builder withListener(ConsentFormListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Ignored: both choices appear anyway, unlike the library.
		 */
		public Builder withPersonalizedAdsOption() {
			return this;
		}

		public Builder withNonPersonalizedAdsOption() {
			return this;
		}

		public ConsentForm build() {
			return new ConsentForm(context, privacyUrl, listener);
		}
	}
}
