/*
 * Shows a news page in a web view, logs each newly titled page to a history table, and offers
 * floating buttons to bookmark, favorite, translate through Google Translate, report by email or
 * share. onCreate reads the intent extras and counts launches in shared preferences to decide
 * whether to load an interstitial ad. It then wires the chrome client, the web view client and the
 * button handlers. The title callback saves history and sets the bookmark button's state, and
 * translatePage sets isTranslated so that translated pages are kept out of history. Back steps
 * through web history first, and back or up at the start of history shows a loaded interstitial or
 * finishes.
 */
package com.belbetec.uaenews.ui.activities;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.config.StoredSettings;
import app.ui.listeners.InterstitialAdListener;
import app.newsdb.NewsDatabase;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;
import com.belbetec.czechnews.R;

import im.delight.android.webview.AdvancedWebView;

public class UrlLoader extends AppCompatActivity {

    /**
     * Article address from the intent extras; translation wraps it, and favorites and reports use
     * it rather than the page currently shown.
     */
    public String url;
    public String paperTitle;
    public Toolbar toolbar;
    public AdvancedWebView webView;
    public WebSettings webSettings;
    public ProgressBar progressBar;
    public NewsDatabase dbHelper;
    public Integer paperId;
    public Context context;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton bookmarkFab, favoriteFab, translateFab, reportFab, shareFab;
    public NestedScrollView scrollView;

    /**
     * Launch count kept in the "ActivityCounter" preferences under "counter".
     */
    public int activityCount;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public String countryName, countryCode;
    /**
     * isTranslated starts false in onCreate and, once translatePage loads a translation, stays
     * true for the rest of the activity.
     */
    public boolean countrySet, autoTranslate, isTranslated;
    public FirebaseAnalytics analytics;
    /**
     * Null unless this launch is the first or a multiple of three; each use checks for null first.
     */
    public InterstitialAd interstitialAd;

    // Runs the default back handling of the given activity.
    public static void superOnBackPressed(UrlLoader loader) {
        loader.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On a translated page this steps back once, and the check below may step back again, so
        // one press can pass over two history entries.
        if(isTranslated && webView.canGoBack()) {
            webView.goBack();
        }

        if(webView.canGoBack()) {
            webView.goBack();
        }else {

            // Reached only when the web view has no history left.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finish();
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_loader);

        context = this;
        scrollView = findViewById(R.id.nestedScrollView);
        toolbar = findViewById(R.id.news_loader_toolbar);
        fabMenu = findViewById(R.id.material_design_android_floating_action_menu);
        bookmarkFab = findViewById(R.id.fab_bookmark_newspaper);
        favoriteFab = findViewById(R.id.fab_favorite_newspaper);
        translateFab = findViewById(R.id.fab_translate_newspaper);
        reportFab = findViewById(R.id.fab_report_newspaper);
        shareFab = findViewById(R.id.fab_share_newspaper);
        progressBar = findViewById(R.id.news_loader_progressBar);
        webView = findViewById(R.id.webview_post);

        countrySet = StoredSettings.isCountryKnown(context);
        autoTranslate = StoredSettings.isTranslateOn(context);
        isTranslated = false;

        analytics = FirebaseAnalytics.getInstance(this);

        // The counter goes up on every onCreate, including a recreation after a configuration
        // change, and apply() writes it asynchronously.
        prefs = getSharedPreferences("ActivityCounter", 0);
        prefsEditor = prefs.edit();
        activityCount = prefs.getInt("counter", 0);
        activityCount++;
        prefsEditor.putInt("counter", activityCount);
        prefsEditor.apply();

        // Counts 1, 3, 6 and 9 load an ad; counts 2, 4, 5 and 7 do not.
        if (activityCount == 1 || activityCount % 3 == 0) {

            Log.i("AFNNewsLoaderCount", " :" + activityCount);

            interstitialAd = new InterstitialAd(UrlLoader.this);
            interstitialAd.setAdUnitId(UrlLoader.this.getString(R.string.admob_interstitial));

            interstitialAd.setAdListener(new InterstitialAdListener(UrlLoader.this));

            // Only "NON_PERSONALIZED_ADS" adds the npa=1 extras through AdMobAdapter; any other
            // value builds a plain request. A null string would throw here, because a switch on a
            // String dereferences it.
            String adConsent = StoredSettings.getConsentStatus(context);
            AdRequest interstitialAdRequest;
            switch (adConsent) {
                case "NON_PERSONALIZED_ADS":
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    interstitialAdRequest = builder.build();
                    Log.i("AdRequestConsent", "setInterstitialAds: Non-Personalized");
                    break;
                case "PERSONALIZED_ADS":
                    interstitialAdRequest = new AdRequest.Builder().build();
                    Log.i("AdRequestConsent", "setInterstitialAds: Personalized");
                    break;
                default:
                    interstitialAdRequest = new AdRequest.Builder().build();
                    Log.i("AdRequestConsent", "setInterstitialAds: Personalized-Else");
                    break;
            }
            interstitialAd.loadAd(interstitialAdRequest);

        }

        dbHelper = new NewsDatabase(this);
        // Assumes the intent carries extras; a missing "paperID" reads as 0, and a missing "URL"
        // or "PaperTitle" reads as null.
        paperId = getIntent().getExtras().getInt("paperID");
        url = getIntent().getExtras().getString("URL");
        paperTitle = getIntent().getExtras().getString("PaperTitle");

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

                // This local shadows the url field and holds the page currently shown, which can
                // differ from the original article after links or translation.
                String url = view.getUrl();
                String webViewTitle = view.getTitle();

                toolbar.setTitle(webViewTitle);
                Log.i("webViewTitle&URL", webViewTitle + " " + view.getUrl());

                // A URL is inserted only if no history row has it yet and the page is not a
                // translation; insert returns -1 on failure, which is logged as an error.
                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                String query = "SELECT * FROM myhistory WHERE URL = ?";
                Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(url)});

                String historyLog;
                if (cursor.moveToNext()) {
                    historyLog = "Already in History.";
                }else if(isTranslated){
                    historyLog = "Translated Link.";
                }else {
                    ContentValues values = new ContentValues();
                    values.put("NEWSPAPERID", paperId);
                    values.put("NEWSTITLE", webViewTitle);
                    values.put("URL", url);
                    historyLog = sqLiteDatabase.insert("myhistory", null, values) != -1L
                            ? "History Saved." : "History Saving Error.";
                }
                cursor.close();
                Log.i("AFNHistory", historyLog);

                // The button is shown again on every new title, then hidden if this URL is already
                // bookmarked. Otherwise a new listener captures this title and URL, so a click
                // bookmarks the page whose title arrived last.
                if(bookmarkFab.getVisibility() == View.GONE) {
                    bookmarkFab.setVisibility(View.VISIBLE);
                }

                Cursor checkRow = dbHelper.queryBookmarkByUrl(view.getUrl());
                if(checkRow.moveToNext()){
                    bookmarkFab.setVisibility(View.GONE);
                }else {
                    bookmarkFab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {

                            Bundle bookmarkBundle = new Bundle();
                            analytics.logEvent("fab_bookmark_clicked", bookmarkBundle);

                            // The captured title can be null before the page reports one; in that
                            // case a toast asks the user to wait.
                            if(webViewTitle != null){
                                bookmark(webViewTitle, url);
                                bookmarkFab.setVisibility(View.GONE);
                            }else {
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        "Please wait for the post to Load", Toast.LENGTH_SHORT);
                                // Any failure while tinting, such as a null toast view, is ignored
                                // so the toast still shows.
                                try {
                                    View toastView = toast.getView();
                                    toastView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                } catch (Throwable ignored) {
                                }
                                toast.show();
                            }
                            fabMenu.close(true);

                        }
                    });
                }
                checkRow.close();

                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                progressBar.setProgress(newProgress);
                // The bar becomes INVISIBLE at 100 but is kept in the layout; onPageFinished later
                // sets it to GONE.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new UrlWebViewClient());

        // With auto-translate on, the original URL is never loaded directly, only through the
        // translator.
        if (autoTranslate) {
            translatePage();
        } else {
            webView.loadUrl(url);
        }
        Log.i("Url", url);

        // Hides the favorite button up front when this paper id is already a favorite.
        Cursor favoriteCursor = dbHelper.queryFavoritesByPaperId(paperId);
        if(favoriteCursor.moveToNext()){
            favoriteFab.setVisibility(View.GONE);
        }
        favoriteCursor.close();

        favoriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle favoriteBundle = new Bundle();
                analytics.logEvent("fab_favorite_clicked", favoriteBundle);

                // Checks again at click time, so a duplicate favorite only shows a message.
                Cursor cursor  = dbHelper.queryFavoritesByPaperId(paperId);
                if (cursor.moveToNext()) {
                    Toast.makeText(UrlLoader.this, "Already in favorite list.", Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the paper id, title and original url, not the page currently shown.
                    if (dbHelper.insertFavorite(paperId, paperTitle, url)) {
                        Toast.makeText(UrlLoader.this, paperTitle + " Added in favorites.", Toast.LENGTH_SHORT).show();
                        favoriteFab.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(UrlLoader.this, "Adding favorite failed", Toast.LENGTH_SHORT).show();
                    }
                }
                cursor.close();

                fabMenu.close(true);
            }

        });

        translateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle translateBundle = new Bundle();
                analytics.logEvent("fab_translate_clicked", translateBundle);

                translatePage();
                fabMenu.close(true);
            }
        });

        reportFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle reportBundle = new Bundle();
                analytics.logEvent("fab_report_clicked", reportBundle);

                // Opens a chooser for a mailto message addressed to the app's email string, with
                // the paper title and original url as the body.
                Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getString(R.string.email), null));
                Email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                Email.putExtra(Intent.EXTRA_TEXT, paperTitle + " " + url);
                startActivity(Intent.createChooser(Email, "Choose an Email client :"));
                fabMenu.close(true);

            }
        });

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle shareBundle = new Bundle();
                analytics.logEvent("fab_share_clicked", shareBundle);

                try {
                    // Shares the web view's current URL, which may be a translator URL; any
                    // exception while starting the chooser is ignored.
                    String sharelink = webView.getUrl();
                    String shareIntent = "\nLet me recommend you this NEWS\n\n";
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareIntent + sharelink + " \n\n");
                    startActivity(Intent.createChooser(sendIntent, "Share On:"));
                } catch (Exception ignored) {

                }
                fabMenu.close(true);
            }
        });

    }

    //For the toolbar home (up) button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Unlike back, the up button skips web history and goes straight to the ad or finish.
        if (item.getItemId() == android.R.id.home) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finish();
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
        // Calls the superclass for every item, including home, and returns its result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.urlloader_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports the result of the bookmark insert with a toast; the caller decides whether to hide
     * the button.
     */
    public void bookmark(String newsTitle, String Link) {
        boolean bookMarkValue = dbHelper.insertBookmark(newsTitle, Link);
        if (bookMarkValue) {
            Toast.makeText(getApplicationContext(), "Bookmarked", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Bookmarking Error", Toast.LENGTH_SHORT).show();
        }

    }

    public final void translatePage(){

        // countrySet is read once in onCreate, so a country saved from the picker below does not
        // change which branch runs during this activity.
        if (countrySet){

            String auto_url = "https://translate.google.com/translate?hl=&sl=auto&tl=" +
                    StoredSettings.getCountryCode(context) + "&u=" + Uri.encode(url);
            webView.loadUrl(auto_url);
            isTranslated = true;

        }else {

            // The picker is built in code and only opens its dialog; phone code, flag and name
            // code are hidden, so the list shows country names only.
            final CountryCodePicker picker = new CountryCodePicker(context);
            picker.setCcpDialogShowPhoneCode(false);
            picker.setCcpDialogShowFlag(false);
            picker.setCcpDialogShowNameCode(false);

            picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    countryName= picker.getSelectedCountryEnglishName();
                    countryCode = picker.getSelectedCountryNameCode();

                    // The code is lowercased before saving, and the URL below reads it back from
                    // StoredSettings rather than from the local variable.
                    countryCode = countryCode.toLowerCase();
                    StoredSettings.saveCountry(context, countryName, countryCode, true);

                    String manual_translate_url = "https://translate.google.com/translate?hl=&sl=auto&tl=" +
                            StoredSettings.getCountryCode(context) + "&u=" + Uri.encode(url);
                    webView.loadUrl(manual_translate_url);
                    isTranslated = true;
                }
            });

            picker.launchCountrySelectionDialog();
        }
    }

    /**
     * Keeps every link inside the same web view instead of handing it to another app.
     */
    public class UrlWebViewClient extends WebViewClient {

        /**
         * Used on API 24 and above; older versions call the String overload below. Both scroll the
         * page to the top, show the progress bar, load the link here and return true, so the
         * system does not load it a second time.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            Log.i("UrlChangedRes", request.getUrl().toString());
            scrollView.scrollTo(0, 0);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            scrollView.scrollTo(0, 0);
            progressBar.setVisibility(View.VISIBLE);

            webView.loadUrl(url);
            Log.i("UrlChanged", url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar fully once a page finishes, removing it from the layout.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

}
