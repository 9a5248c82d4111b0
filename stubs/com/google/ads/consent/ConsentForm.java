/*
 * The builder's statuses become the dialog's items in the order they were added, and the picked
 * item is stored in ConsentInformation's shared status.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google ad consent SDK's ConsentForm (no registry serves the SDK): load() reports
 * the form loaded at once; show() offers the options its builder was given in a plain dialog and
 * keeps the user's pick for ConsentInformation and reports it through onConsentFormClosed.
 */
public class ConsentForm {
    public final Context context;
    public final ConsentFormListener listener;
    public final List<ConsentStatus> options;

    public ConsentForm(Context context, ConsentFormListener listener, List<ConsentStatus> options) {
        this.context = context;
        this.listener = listener;
        this.options = options;
    }

    public void load() {
        listener.onConsentFormLoaded();
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED
                    ? "Personalized ads" : "Non-personalized ads";
        }
        new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentInformation.status = options.get(which);
                        // The ad-free flag is always false here, since this stub offers no ad-free
                        // choice.
                        listener.onConsentFormClosed(options.get(which), false);
                    }
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        public final Context context;
        public ConsentFormListener listener;
        public final List<ConsentStatus> options = new ArrayList<>();

        /**
         * The privacy address is ignored in this stub, whereas the SDK's form links to it.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener, options);
        }
    }
}
