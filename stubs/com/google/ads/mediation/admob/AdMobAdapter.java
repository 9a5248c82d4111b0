package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter (no registry serves it): only its class is used, as the
 * key under which an AdRequest holds AdMob's network extras.
 */
public class AdMobAdapter {
}
