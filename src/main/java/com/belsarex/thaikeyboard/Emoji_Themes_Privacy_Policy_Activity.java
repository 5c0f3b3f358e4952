package com.belsarex.thaikeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.muddzdev.styleabletoast.StyleableToast;

public class Emoji_Themes_Privacy_Policy_Activity extends AppCompatActivity {

    CheckBox agreeCheckBox;

    SharedPreferences keyboardPreference;
    String MY_PREF = "my_pref";

    WebView privacyWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        keyboardPreference = getSharedPreferences(MY_PREF, MODE_PRIVATE);

        // The "tag" preference is missing until the user agrees, so the "notok" default matches
        // and the policy is shown. Agreeing sets it to "ok", so every later launch takes the else
        // branch and goes straight to the splash screen.
        if (keyboardPreference.getString("tag", "notok").equals("notok")) {
            // Not agreed yet: the policy below stays on screen.
        } else if (keyboardPreference.getString("tag", null).equals("ok")) {
            startActivity(new Intent(Emoji_Themes_Privacy_Policy_Activity.this, Emoji_Themes_SplashActivity.class));
            finish();
        }

        setContentView(R.layout.emoji_themes_activity_privacy_policy);
        privacyWebView = findViewById(R.id.privacyWebView);
        privacyWebView.loadUrl("file:///android_asset/privacy_policy/Privacy.html");
        privacyWebView.getSettings().setBuiltInZoomControls(true);
        privacyWebView.getSettings().setSupportZoom(true);


        agreeCheckBox = findViewById(R.id.agreeCheckBox);
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click closes this screen. Consent is stored and the splash screen opens
                // only if the box is checked after the click, so unchecking it just finishes the
                // activity.
                if (agreeCheckBox.isChecked()) {
                    SharedPreferences.Editor editor = keyboardPreference.edit();
                    editor.putString("tag", "ok");
                    editor.apply();
                    startActivity(new Intent(Emoji_Themes_Privacy_Policy_Activity.this, Emoji_Themes_SplashActivity.class));
                }

                finish();
            }
        });

    }

    /**
     * For the back key this only shows the agree hint. It returns false for every key and never
     * calls super, so the default key handling of the activity is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new StyleableToast.Builder(getApplicationContext())
                    .text(getString(R.string.privacey_toast_agree))
                    .textColor(Color.WHITE)
                    .backgroundColor(Color.BLUE)
                    .show();
        }
        return false;
    }
}
