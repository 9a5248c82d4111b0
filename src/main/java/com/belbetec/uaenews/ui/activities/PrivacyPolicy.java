/*
 * Shows a fixed privacy policy page in a web view under a toolbar with an up button. onCreate sets
 * up the toolbar, the web view settings, the progress handling and a client that keeps link taps
 * in the view, then loads url. Back and up both go through the back-press dispatcher.
 */
package com.belbetec.uaenews.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.belbetec.czechnews.R;

import im.delight.android.webview.AdvancedWebView;

public class PrivacyPolicy extends AppCompatActivity {

    public Context context;
    public Toolbar toolbar;
    public AdvancedWebView webView;
    public ProgressBar progressBar;
    public NestedScrollView scrollView;
    /**
     * Loaded once at the end of onCreate; changing it afterwards has no effect on the shown page.
     */
    public String url = "http://www.news-publisher.example/privacy-policy/";
    @Override
    public void onBackPressed() {
        // Hands the press to the dispatcher, which falls back to the activity's default back
        // handling when no callback is registered.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        context = this;
        toolbar = findViewById(R.id.privacy_policy_toolbar);
        toolbar.setTitle("Privacy Policy");
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        scrollView = findViewById(R.id.nestedScrollView);
        progressBar = findViewById(R.id.privacy_policy_progressbar);

        webView = findViewById(R.id.webview_privacy_policy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Progress values below 100 keep the bar visible; at 100 it becomes invisible.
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

        // The screen size bits pick 150 percent text zoom for large and xlarge screens and 120 for
        // all others.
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
        // Every link tap scrolls to the top, reloads in this web view and shows the bar; returning
        // true stops the view from also loading the URL itself.
        webView.setWebViewClient(new WebViewClient() {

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
                // Unlike the INVISIBLE set by the progress callback, GONE hides the bar and frees
                // its space.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //this is called webpage loading started so we made progress bar visible
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // The chrome client and web client are set before this call, so this first load already
        // reports progress and keeps followed links in the view.
        webView.loadUrl(url);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                // Up behaves exactly like the back button.
                getOnBackPressedDispatcher().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No item of this menu is handled in onOptionsItemSelected; returning true makes the menu
        // show.
        getMenuInflater().inflate(R.menu.menu_privacy_policy,menu);
        return true;
    }
}
