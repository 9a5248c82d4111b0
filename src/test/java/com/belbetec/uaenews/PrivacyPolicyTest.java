/*
 * Opens PrivacyPolicy and checks three things. Its WebView loads the policy page. Its
 * WebViewClient takes over a followed link by returning true and loading it in the same view. The
 * toolbar home item finishes the activity.
 */
package com.belbetec.uaenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belbetec.uaenews.ui.activities.PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void loadsThePolicyKeepsLinksInTheViewAndHomeLeaves() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        ShadowWebView page = shadowOf(policy.webView);
        assertEquals("http://www.news-publisher.example/privacy-policy/", page.getLastLoadedUrl());

        String link = "http://www.news-publisher.example/contact/";
        // True means the client handled the link itself, and the last loaded URL shows that it was
        // loaded in this WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(policy.webView, link));
        assertEquals(link, page.getLastLoadedUrl());

        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
