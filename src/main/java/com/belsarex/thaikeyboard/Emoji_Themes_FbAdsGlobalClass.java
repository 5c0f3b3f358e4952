/*
 * Wraps an interstitial ad from the Facebook Audience Network SDK around activity launches.
 * loadFbInterstitialAd builds an ad with the placement id held in Emoji_Themes_MyPrefs and starts
 * loading it. The caller keeps the returned object and later passes it to
 * showInterstitialAdBeforeNewActivity, together with the intent to open.
 */
package com.belsarex.thaikeyboard;

import android.content.Context;
import android.content.Intent;

import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Emoji_Themes_FbAdsGlobalClass {

    // loads a Facebook interstitial ad
    public static InterstitialAd loadFbInterstitialAd(Context context) {
        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(context);
        final InterstitialAd fbInterstitialAd = new InterstitialAd(context, prefs.getFbInterstitialAdsID());
        // Loading is asynchronous, so the returned ad may not be ready yet; the listener attached
        // after this call has only empty callbacks.
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        return fbInterstitialAd;
    }

    public static void showInterstitialAdBeforeNewActivity(Context context, InterstitialAd fbInterstitialAd, Intent intent) {
        // Without a loaded, still-valid ad the intent starts at once, so a null or unready ad
        // never holds up navigation.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
            fbInterstitialAd.show();
            // Replaces the earlier listener. The target activity starts only when the ad is
            // dismissed, and every other callback here does nothing.
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    try {
                        // Reloads the same ad object so the caller's reference can be shown again
                        // later; a failed reload is only printed.
                        fbInterstitialAd.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        } else {
            context.startActivity(intent);
        }
    }


}
