package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's MobileAds (no registry serves the SDK, and no ad server
 * is reached): there is nothing to set up.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
