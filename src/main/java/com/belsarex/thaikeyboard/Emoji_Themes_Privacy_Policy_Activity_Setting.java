/*
 * Shows the bundled privacy policy page from the app's assets in a zoomable WebView, opened from
 * the settings screen. The settings screen finishes itself when it opens this one, so a back press
 * starts a fresh settings screen and closes this one.
 */
package com.belsarex.thaikeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Emoji_Themes_Privacy_Policy_Activity_Setting extends AppCompatActivity {

    WebView privacyWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emoji_themes_activity_privacy_policy_setting);
        privacyWebView = findViewById(R.id.privacyWebView);
        privacyWebView.loadUrl("file:///android_asset/privacy_policy/Privacy.html");
        privacyWebView.getSettings().setBuiltInZoomControls(true);
        privacyWebView.getSettings().setSupportZoom(true);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Emoji_Themes_SettingsActivity.class));
        finish();
    }
}
