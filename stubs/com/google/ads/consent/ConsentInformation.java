// Stand-in for the Google consent library's ConsentInformation: there is no consent server here. The
// status is the user's choice in ConsentForm, kept in SharedPreferences, and the location is unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
	private static final String STATUS = "status";
	private final SharedPreferences prefs;

	private ConsentInformation(Context context) {
		prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
	}

	public static ConsentInformation getInstance(Context context) {
		return new ConsentInformation(context);
	}

	public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(
				ConsentStatus.valueOf(prefs.getString(STATUS, ConsentStatus.UNKNOWN.name()))));
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return true;
	}

	void setConsentStatus(ConsentStatus status) {
		prefs.edit().putString(STATUS, status.name()).apply();
	}
}
