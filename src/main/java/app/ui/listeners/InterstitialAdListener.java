/*
 * Reacts to interstitial ad events for UrlLoader. Closing the ad finishes the activity and runs
 * its back-press handling; the other events are only logged or ignored.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.belbetec.uaenews.ui.activities.UrlLoader;

public class InterstitialAdListener extends AdListener {

    public final UrlLoader activity;

    public InterstitialAdListener(UrlLoader urlLoader) {
        this.activity = urlLoader;
    }

    @Override
    public void onAdClosed() {
        Log.i("AFNInterstitial", "Closed");
        // finish() is called before superOnBackPressed, so the activity is already finishing when
        // the back action runs.
        activity.finish();
        UrlLoader.superOnBackPressed(activity);

    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.i("AFNInterstitial", "Failed " + i);

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        Log.i("AFNInterstitial", "Loaded");
    }

    @Override
    public void onAdOpened() {
        Log.i("AFNInterstitial", "Opened");
    }
}
