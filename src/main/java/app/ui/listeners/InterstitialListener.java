package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.belbetec.uaenews.ui.activities.MainActivity;
import com.belbetec.uaenews.ui.activities.NewsUrlLoader;

/**
 * Receives ad events for a NewsUrlLoader screen; only the closed event changes navigation, the
 * other events only log.
 */
public class InterstitialListener extends AdListener{
    public final NewsUrlLoader activity;

    public InterstitialListener(NewsUrlLoader activity){
        this.activity = activity;
    }

    // Ad loaded
    @Override
    public void onAdLoaded(){
        Log.i("AFNInterstitial","Loaded");
    }
    // Ad failed to load with the given error code
    @Override
    public void onAdFailedToLoad(int errorCode){
        Log.i("AFNInterstitial","Failed"+errorCode);
    }
    @Override
    public void onAdLeftApplication(){
    }
    // Ad opened
    @Override
    public void onAdOpened(){
        Log.i("AFNInterstitial","Opened");
    }
    // Ad closed: go back to the main screen
    @Override
    public void onAdClosed(){
        Log.i("AFNInterstitial","Closed");
        // The loader screen is finished first so it is not left on the back stack behind the new
        // MainActivity.
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
