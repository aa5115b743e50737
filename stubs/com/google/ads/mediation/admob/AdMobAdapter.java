// Stand-in for the AdMob mediation adapter: the class that names the extras of an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
