// Stand-in for Google Mobile Ads (an ad service, not served by Maven Central): the callback this
// app overrides. The stand-in never shows an ad, so it is never called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
