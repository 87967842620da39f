// Stand-in for the Google Mobile Ads SDK class of that name, which no registry here serves.
// The app names only its class, as the key of the network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
