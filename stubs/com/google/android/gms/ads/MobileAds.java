package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's MobileAds (no registry serves the SDK): holds the app id
 * and the request configuration it is given.
 */
public class MobileAds {
    public static String applicationId;
    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        MobileAds.requestConfiguration = requestConfiguration;
    }
}
