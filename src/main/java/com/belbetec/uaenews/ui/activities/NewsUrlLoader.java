/*
 * Shows one news article in a web view, either directly or through a translation page, and offers
 * bookmarking, sharing and an interstitial ad on the way out. onCreate reads the stored settings,
 * sets up ads with the saved consent choice, takes the article URL and title from the intent
 * extras and loads the page. loadTranslatedPage builds the translated URL from the stored country
 * code. When no country is known, it first asks for one through a picker dialog. It also sets
 * translatedPageLoaded, which onBackPressed reads. The options menu looks up newsUrl in the
 * bookmark database to choose between the add and remove items.
 */
package com.belbetec.uaenews.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.config.StoredSettings;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.hbb20.CountryCodePicker;
import com.belbetec.czechnews.R;

import im.delight.android.webview.AdvancedWebView;

import app.newsdb.NewsDatabase;
import app.ui.listeners.InterstitialListener;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

public class NewsUrlLoader extends AppCompatActivity {

    /**
     * Shared with the inner web client, which loads every followed link back into this same view.
     */
    public AdvancedWebView webView;

    /**
     * newsUrl and newsTitle stay null when the intent carries no extras; the selected country
     * fields are set only in the picker callback.
     */
    public String newsUrl, newsTitle, selectedCountryCode, selectedCountryName;
    public ProgressBar progressBar;
    public NestedScrollView scrollView;
    public Toolbar toolbar;

    public Bundle extras;
    public Context context;
    /**
     * Opened in onCreate before the menu is built, because onCreateOptionsMenu queries it; the
     * add-bookmark listener replaces it with a new instance.
     */
    public NewsDatabase bookmarkDatabase;
    public InterstitialAd interstitialAd;

    /**
     * countryKnown and useTranslation are read once in onCreate. countryKnown is not updated when
     * the picker saves a country, so a later translate press in the same activity shows the picker
     * again.
     */
    public boolean countryKnown, useTranslation, translatedPageLoaded;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_url_loader);
        //we are going to get url we just need to display it
        context = this;
        bookmarkDatabase = new NewsDatabase(context);
        countryKnown = StoredSettings.isCountryKnown(context);
        useTranslation = StoredSettings.isTranslateOn(context);
        translatedPageLoaded = false;

        scrollView = findViewById(R.id.nestedScrollView);
        progressBar = findViewById(R.id.news_url_progressbar);
        webView = findViewById(R.id.webview_url_loader);

        toolbar = findViewById(R.id.url_news__loader_toolbar);
        setSupportActionBar(toolbar);


        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The Play services provider install runs first, so the TLS context that follows comes
        // from the updated security provider. Passing nulls to init uses the default key managers,
        // trust managers and random source. Any of the four failures is only printed, and the page
        // still loads.
        try {
            ProviderInstaller.installIfNeeded(this.getApplicationContext());
            SSLContext sslContext= SSLContext.getInstance("TLSv1.2");
            sslContext.init(null,null,null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }


        //setting test devices

        List<String> testDeviceIds = Arrays.asList("EBD17DF75161D403123BAB2C2928D530");
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        if(testDeviceIds !=null){
            list.addAll(testDeviceIds);
        }
        // The test device list is applied through the request configuration before the
        // interstitial request is built and loaded below.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list)
                .build();
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        MobileAds.setRequestConfiguration(requestConfiguration);
        // The unit id and listener are set on the ad object before loadAd sends the request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new InterstitialListener(this));

        //Consent Status setup
        String consentStatus = StoredSettings.getConsentStatus(context);
        AdRequest adRequest;
        // Only the exact value NON_PERSONALIZED_ADS adds the npa extra; PERSONALIZED_ADS and every
        // other value build the same plain request, differing only in the log line.
        switch (consentStatus) {
            case "NON_PERSONALIZED_ADS":
                //Non-personalized ad request
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                Log.i("AdRequestConsent", "setInterstitialAds: Non-Personalized");
                break;
            case "PERSONALIZED_ADS":
                //Personalized ad request
                adRequest = new AdRequest.Builder().build();
                Log.i("AdRequestConsent", "setInterstitialAds: Personalized");
                break;
            default:
                adRequest = new AdRequest.Builder().build();
                Log.i("AdRequestConsent", "setInterstitialAds: Personalized-Else");
                break;
        }

        // onBackPressed and the home button check isLoaded to choose between showing the ad and
        // leaving directly.
        interstitialAd.loadAd(adRequest);

        extras = getIntent().getExtras();
        if (extras != null) {
            newsUrl = extras.getString("news_url");
            newsTitle = extras.getString("news_title");
        }


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Progress values below 100 keep the bar visible; at 100 it is made invisible, and
        // onPageFinished in the web client sets it to gone.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new NewsUrlLoaderWebClient());


        // With the stored translate setting on, the original article is never loaded first; the
        // translated page is the first load, or nothing loads until a country is picked.
        if(useTranslation) {
            loadTranslatedPage();
        }else{
            webView.loadUrl(newsUrl);
        }

        // Only the size bits of screenLayout are compared: xlarge or large screens get 150 percent
        // text zoom, normal and small ones 120.
        boolean isTabletOrLargeDevice =
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_XLARGE;
        boolean isLargeDevice =
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_LARGE;
        if(isTabletOrLargeDevice || isLargeDevice) {
            webView.getSettings().setTextZoom(150);
        }else {
            webView.getSettings().setTextZoom(120);
        }

    }

    /**
     * On the known-country path the page loads at once. Otherwise this returns right after opening
     * the dialog, and the page loads only when a country is selected. Both paths build the same
     * URL, with the stored code as target language and automatic source detection.
     */
    public final void loadTranslatedPage(){
        if (countryKnown){
            // newsUrl is encoded, so an article URL's own query string stays inside the u
            // parameter of the translate URL.
            String translated_url = "https://translate.google.com/translate?hl=&sl=auto&tl="+StoredSettings.getCountryCode(context)+"&u="+Uri.encode(newsUrl);
            webView.loadUrl(translated_url);
            // Tells onBackPressed that the view is now on a translated page.
            translatedPageLoaded = true;
        }else {
            // The picker is created only to open its selection dialog and is never added to the
            // layout; the three setters strip phone code, flag and name code from the dialog rows.
            CountryCodePicker picker = new CountryCodePicker(context);
            picker.setCcpDialogShowPhoneCode(false);
            picker.setCcpDialogShowFlag(false);
            picker.setCcpDialogShowNameCode(false);
            picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    selectedCountryName = picker.getSelectedCountryEnglishName();
                    selectedCountryCode = picker.getSelectedCountryNameCode();
                    // The picker's code is lower-cased before it is stored, so that getCountryCode returns a
                    // lower-case target language.
                    selectedCountryCode = selectedCountryCode.toLowerCase();

                    // The choice is saved before the URL is built, because getCountryCode reads it back from
                    // the stored settings.
                    StoredSettings.saveCountry(context, selectedCountryName,selectedCountryCode,true);
                    String translated_url = "https://translate.google.com/translate?hl=&sl=auto&tl="+StoredSettings.getCountryCode(context)+"&u="+Uri.encode(newsUrl);
                    webView.loadUrl(translated_url);
                    translatedPageLoaded = true;
                }
            });
            // Nothing loads on this path until onCountrySelected runs.
            picker.launchCountrySelectionDialog();
        }
    }
    /**
     * Back steps through the web view history first. Only when none is left does it show a loaded
     * interstitial, or else finish and open MainActivity.
     */
    @Override
    public void onBackPressed() {
        // This first goBack may be followed by the second one below in the same press, so two
        // history entries are popped. The flag is then cleared, so only this first press does so.
        if (translatedPageLoaded && webView.canGoBack()){
            webView.goBack();
            translatedPageLoaded = false;
        }

        if(webView.canGoBack()){
            webView.goBack();
        }else {
            // When the ad is shown, this activity is not finished here.
            if (interstitialAd!=null && interstitialAd.isLoaded()){
                interstitialAd.show();
            }else {
                finish();
                // finish is called before startActivity, so this article screen leaves the back
                // stack while MainActivity opens.
                Intent intent = new Intent(NewsUrlLoader.this,MainActivity.class);
                startActivity(intent);
            }
        }

    }




    /**
     * With a null newsUrl no lookup runs, neither item's visibility is changed here, and only the
     * remove item gets a listener. The remove listener deletes by the current newsUrl.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_url_loader,menu);
        final MenuItem addBookmarkItem = menu.findItem(R.id.action_bookmark);
        final MenuItem removeBookmarkItem = menu.findItem(R.id.action_remove_bookmark);
        {
            String url = newsUrl;
            if(url !=null )
            {
                Cursor cursor = bookmarkDatabase.queryBookmarkByUrl(url);
                // An empty cursor means the URL is not bookmarked yet, so only the add item is
                // offered; otherwise only the remove item. Either way the add item gets its
                // listener, so that it works again after a remove.
                if(!cursor.moveToNext())
                {
                    addBookmarkItem.setVisible(true);
                }
                else
                {
                    removeBookmarkItem.setVisible(true);
                }
                cursor.close();
                    addBookmarkItem.setOnMenuItemClickListener(
                            new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {

                                    // newsTitle is only set from the intent extras, so when it
                                    // starts null every press of the add item shows the wait
                                    // toast.
                                    if(newsTitle != null)
                                    {
                                        bookmarkDatabase = new NewsDatabase(NewsUrlLoader.this);

                                        String title = newsTitle;
                                        String url = newsUrl;
                                        // insertBookmark reports success as a boolean, which only
                                        // picks the toast text.
                                        boolean status = bookmarkDatabase.insertBookmark(title, url);
                                        if(status)
                                        {
                                            Toast.makeText(context, "Added to bookmarks", Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                        }
                                        // The items are swapped whether or not the insert
                                        // succeeded.
                                        addBookmarkItem.setVisible(false);
                                        removeBookmarkItem.setVisible(true);

                                    }
                                    else
                                    {
                                        Context context = getApplicationContext();
                                        Toast toast = Toast.makeText(context, "Please wait for the post to Load", Toast.LENGTH_SHORT);
                                        // Toast.getView returns null for plain text toasts on
                                        // newer Android versions. The catch swallows that or any
                                        // other error, so the toast is still shown, unstyled.
                                        try {
                                            View toastView = toast.getView();
                                            toastView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                        } catch (Throwable e) {
                                            // Ignore exceptions
                                        }
                                        toast.show();
                                    }
                                    // Returning false lets the click continue to
                                    // onOptionsItemSelected, which has no case for the bookmark
                                    // ids, so it ends in the default branch.
                                    return false;
                                }
                            }
                    );

            }

        }


        removeBookmarkItem.setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A separate database object on the application context is used, and it
                        // deletes directly from the mybookmarks table.
                        NewsDatabase dbObj = new NewsDatabase(getApplicationContext());
                        // This deletes by URL, the way the lookup above finds the bookmark. The
                        // menu items only change when exactly one row is removed.
                        Integer returnValue = dbObj.getWritableDatabase().delete("mybookmarks",
                                "URL = ? ", new String[] { newsUrl });
                        // delete returns the number of rows removed; with 0, nothing changes and
                        // no message is shown.
                        if (returnValue == 1) //on deleting a record
                        {
                            addBookmarkItem.setVisible(true);
                            removeBookmarkItem.setVisible(false);
                            Toast.makeText(getApplicationContext(), "Removed from bookmarks", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                }


        );

        return true;
    }

    /**
     * These lifecycle overrides only call super; the web view is not paused, resumed or destroyed
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Home repeats the no-history branch of onBackPressed without looking at the web view history.
     * Translate calls loadTranslatedPage whatever the stored translate setting is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                if(interstitialAd!=null && interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    finish();
                    Intent intent = new Intent(NewsUrlLoader.this,MainActivity.class);
                    startActivity(intent);
                }

                return true;

            case R.id.action_translate:
                loadTranslatedPage();
                return true;

            case R.id.action_share_news:
                // Only the article URL is sent, as plain text. The subject string serves as the
                // chooser title, and any exception leaves the press with no effect.
                try {
                    String url = newsUrl;
                    String type = "text/plain";
                    String subject = "Share On:";
                    String message = url;

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(type);
                    intent.putExtra(Intent.EXTRA_TEXT, message);

                    startActivity(Intent.createChooser(intent, subject));
                } catch (Exception e) {

                }
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Both shouldOverrideUrlLoading overloads keep navigation inside the app: the request form is
     * for Android N and later, the string form for older versions. Each scrolls the outer scroll
     * view to the top and loads the URL into the activity's web view. Each returns true so the
     * view does not also load the URL itself.
     */
    public class NewsUrlLoaderWebClient extends WebViewClient {



        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            scrollView.scrollTo(0, 0);
            String url = request.getUrl().toString();
            webView.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            return true;

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            scrollView.scrollTo(0, 0);
            webView.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // GONE also removes the bar from the layout, unlike the INVISIBLE set by the progress
            // callback at 100.
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //this is called webpage loading started so we made progress bar visible
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
