// Stand-in for the Google consent library's ConsentFormListener.
package com.google.ads.consent;

public interface ConsentFormListener {
	void onConsentFormLoaded();

	void onConsentFormOpened();

	void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

	void onConsentFormError(String errorDescription);
}
