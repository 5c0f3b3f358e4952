/*
 * Shows a shaking splash image for four seconds while it refreshes ad unit IDs from a Firebase
 * database and loads an AdMob interstitial with the IDs already stored in preferences. When the
 * delay ends, a loaded interstitial is shown first and the user is routed once it closes;
 * otherwise routing happens at once. The user goes to the home screen only if an input method from
 * this package is enabled and is also the default, and to the setup screen otherwise. onDestroy
 * cancels the pending delay, the animation and the database listener that onCreate started.
 */
package com.belsarex.thaikeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class Emoji_Themes_SplashActivity extends Activity {

    String mPackageLocal;
    InputMethodManager mInputMethodManager;
    ImageView img_splash;
    /**
     * Delay in milliseconds before the ad-or-route decision runs: 4000 means four seconds after
     * onCreate.
     */
    private static int SPLASH_TIME_OUT = 4000;

    private InterstitialAd admobInterstitialAd;

    /** Released in onDestroy with the shake, so nothing runs for a splash the user has left. */
    private Handler splashHandler = new Handler();
    /**
     * Kept so onDestroy can unregister it; stays null when there was no connection and no listener
     * was added.
     */
    private ValueEventListener adsListener;
    /**
     * Handle to the repeating shake so onDestroy can stop it.
     */
    private YoYo.YoYoString splashShake;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emoji_themes_activity_splash);

        // Starts the database read first, but its callback arrives later on the main thread, so
        // the IDs read from prefs just below are the ones an earlier launch stored and fresh IDs
        // only take effect on a later launch.
        updateAdsFromFirebase();

        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(this);

        // The ads SDK is initialised with the stored app ID before the interstitial that the
        // delayed task checks is created and loaded.
        MobileAds.initialize(this, prefs.getAdmobAppID());
        admobInterstitialAd = new InterstitialAd(this);

        admobInterstitialAd.setAdUnitId(prefs.getAdmobInterstitialAdsID());

        admobInterstitialAd.loadAd(new AdRequest.Builder().build());

        img_splash = findViewById(R.id.splash_img);

        splashHandler.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                Intent i;

                // An ad that has not finished loading within the four seconds is skipped and the
                // user goes straight on.
                if(admobInterstitialAd.isLoaded())
                {
                    admobInterstitialAd.show();
                }
                else
                {
                    // Keyboard not enabled goes to setup; enabled but not the default also goes to
                    // setup; only enabled and default goes home.
                    if(isKeyboardEnable() == false)
                    {
                        i = new Intent(Emoji_Themes_SplashActivity.this, Emoji_Themes_Setup_Activity.class);
                    }

                    else
                    {
                        if(Emoji_Themes_Setup_Activity.isThisKeyboardSetAsDefaultIME(Emoji_Themes_SplashActivity.this))
                        {
                            i = new Intent(Emoji_Themes_SplashActivity.this, Emoji_Themes_HomeActivity.class);
                            Log.d("TAG","true");
                        }

                        else
                        {
                            i = new Intent(Emoji_Themes_SplashActivity.this, Emoji_Themes_Setup_Activity.class);
                        }
                    }

                    // Finishing before starting the next screen takes the splash off the back
                    // stack, so Back from that screen does not return here.
                    finish();

                    startActivity(i);
                }
                // After the ad is closed, a fresh interstitial load is started and then the same
                // three-way routing as above runs.
                admobInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {

                        requestNewInterstitial();

                        Intent i;

                        if(isKeyboardEnable() == false)
                        {
                            i = new Intent(Emoji_Themes_SplashActivity.this, Emoji_Themes_Setup_Activity.class);
                        }
                        else
                        {
                            if(Emoji_Themes_Setup_Activity.isThisKeyboardSetAsDefaultIME(Emoji_Themes_SplashActivity.this))
                            {
                                i = new Intent(Emoji_Themes_SplashActivity.this, Emoji_Themes_HomeActivity.class);

                                Log.d("TAG","true");
                            }

                            else
                            {
                                i = new Intent(Emoji_Themes_SplashActivity.this, Emoji_Themes_Setup_Activity.class);
                            }
                        }
                        finish();

                        startActivity(i);
                    }
                });
            }

        }, SPLASH_TIME_OUT);

        // Shakes the splash image in 3000 ms cycles with a very large repeat count, so it keeps
        // going for as long as the splash is shown, until onDestroy stops it.
        splashShake = YoYo.with(Techniques.Shake)
                .repeat(500000)
                .duration(3000)
                .playOn(img_splash);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this handler, so the delayed routing
        // never fires after the activity is gone.
        splashHandler.removeCallbacksAndMessages(null);
        splashShake.stop();
        if (adsListener != null) {
            FirebaseDatabase.getInstance().getReference().removeEventListener(adsListener);
        }
        super.onDestroy();
    }

    /**
     * Returns true when any enabled input method belongs to this app's package, and false for an
     * empty enabled list; being enabled is not the same as being the default, which the routing
     * checks separately.
     */
    public boolean isKeyboardEnable()
    {
        mPackageLocal = this.getPackageName();

        mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        List<InputMethodInfo> mInputMethodProperties = mInputMethodManager.getEnabledInputMethodList();

        for (
                final InputMethodInfo mInputMethodProperty : mInputMethodProperties) {

            if (mInputMethodProperty.getPackageName().equals(mPackageLocal)) {
                return true;
            }
        }
        return false;
    }

    protected void requestNewInterstitial() {

        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing without a network connection, leaving the stored IDs unchanged.
     */
    private void updateAdsFromFirebase() {

        if(checkInternetConnection()) {

            // Listens on the database root, so it fires once with the current data and again on
            // each later change until onDestroy removes it.
            adsListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    String fb_banner = "", fb_inter = "", admob_inter = "", admob_app_id = "", sponser_ads_translator = "";

                    // A missing child has a null value, so toString throws and the empty catch
                    // leaves that ID as the empty string.
                    try{ fb_banner = dataSnapshot.child("fb_banner").getValue().toString(); }catch(Exception e){}
                    try{ fb_inter = dataSnapshot.child("fb_inter").getValue().toString(); }catch(Exception e){}
                    try{ admob_inter = dataSnapshot.child("admob_inter").getValue().toString(); }catch(Exception e){}
                    try{ admob_app_id = dataSnapshot.child("admob_app_id").getValue().toString(); }catch(Exception e){}
                    try{ sponser_ads_translator = dataSnapshot.child("sponser_ads_translator").getValue().toString(); }catch(Exception e){}

                    Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_SplashActivity.this);

                    // All five IDs must be present: if any one is empty none are saved, so the
                    // stored IDs are never partly overwritten.
                    if(fb_banner.equals("")||fb_inter.equals("")||admob_inter.equals("")||admob_app_id.equals("")||sponser_ads_translator.equals("")) {

                        Toast.makeText(Emoji_Themes_SplashActivity.this, "Firebase ID's not created!\nor\nNo response from Firebase because slow Internet!", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        prefs.setFbInterstitialAdsID(fb_inter);
                        prefs.setFbBannerAdsID(fb_banner);

                        prefs.setAdmobInterstitialAdsID(admob_inter);
                        prefs.setAdmobAppID(admob_app_id);

                        prefs.setSponserTranslator(sponser_ads_translator);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                    // Called when the read is refused, for example by database rules; the stored
                    // IDs stay as they were.
                    Toast.makeText(Emoji_Themes_SplashActivity.this, "Firebase Read/Write Permissions!", Toast.LENGTH_SHORT).show();
                }

            });
        }

    }

    /**
     * Reports true only when an active network exists and is both available and connected; any
     * exception while asking the system counts as offline.
     */
    private boolean checkInternetConnection() {

        boolean isConnected = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {

                isConnected = true;
            }

        } catch(Exception e) {
        }

        return isConnected;
    }

}
