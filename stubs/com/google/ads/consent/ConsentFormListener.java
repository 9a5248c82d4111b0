package com.google.ads.consent;

/**
 * Stand-in for the Google ad consent SDK's ConsentFormListener (no registry serves the SDK): the
 * events a ConsentForm reports; each does nothing until a subclass overrides it.
 */
public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
