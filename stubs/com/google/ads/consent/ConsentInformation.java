package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for the Google ad consent SDK's ConsentInformation (no registry serves the SDK, and no
 * consent server is reached): the user's location is unknown, so consent is asked for, and the
 * status reported is UNKNOWN until the user picks one in the ConsentForm, then the one picked.
 */
public class ConsentInformation {
    /** The status the user last picked in a ConsentForm, kept for this process. */
    static ConsentStatus status = ConsentStatus.UNKNOWN;

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(status);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
