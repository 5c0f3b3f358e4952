/*
 * Main menu screen. It constructs the review dialog, which decides for itself whether to show,
 * wires six tappable views to their destinations, and pulses the sponsor image until the activity
 * is destroyed. Themes and settings open app activities. Rate, more and the sponsor image open
 * external links, with a toast when no app can handle them, and share sends text through a
 * chooser. Back must be pressed twice to leave.
 */
package com.belsarex.thaikeyboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.muddzdev.styleabletoast.StyleableToast;

public class Emoji_Themes_HomeActivity extends AppCompatActivity {

    LinearLayout lay_btn_Setting, lay_btn_Themes, btnRate, btnShare, btnMore;
    ImageView img_sponser_translator;
    YoYo.YoYoString sponserPulse;
    LinearLayout sponserLinearLayout;
    /**
     * Counts back presses so far. It is never reset, so the second press exits however much time
     * has passed since the first.
     */
    int backCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_themes_activity_home);
        // Rating prompt on every third opening until the app is rated.
        new Emoji_Themes_CustomReviewDialog(this, 3);
        lay_btn_Setting = findViewById(R.id.layout_general_setting);
        lay_btn_Themes = findViewById(R.id.layout_theme_setting);
        btnRate = findViewById(R.id.layout_rate);
        btnShare = findViewById(R.id.layout_share);
        btnMore = findViewById(R.id.layout_more);
        sponserLinearLayout = findViewById(R.id.sponserLinearLayout);
        img_sponser_translator = findViewById(R.id.img_sponser_translator);
        img_sponser_translator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Emoji_Themes_MyPrefs myPrefs = new Emoji_Themes_MyPrefs(Emoji_Themes_HomeActivity.this);
                // The sponsor link is whatever string Emoji_Themes_MyPrefs holds, read afresh on
                // every tap.
                Uri uri = Uri.parse(myPrefs.getSponserTranslator());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app can open the stored link.
                    Toast.makeText(Emoji_Themes_HomeActivity.this, "URL not found firebase!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // 500000 repeats of 500 ms come to about 250,000 s, roughly 69 hours, so the pulse is
        // effectively endless; onDestroy stops it.
        sponserPulse = YoYo.with(Techniques.Pulse)
                .repeat(500000)
                .duration(500)
                .playOn(img_sponser_translator);


        lay_btn_Themes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ithome = new Intent(Emoji_Themes_HomeActivity.this, Emoji_Themes_ThemeActivity.class);
                startActivity(ithome);
            }
        });
        lay_btn_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ithome = new Intent(Emoji_Themes_HomeActivity.this, Emoji_Themes_SettingsActivity.class);
                startActivity(ithome);
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme is handled by a store app; without one, the toast below is
                // shown and nothing else opens.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Emoji_Themes_HomeActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareText = getString(R.string.link_txt);
                // Web store link for this package, built from the runtime package name so it
                // follows the application id.
                String linkTxt = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                // The message body is the localized share text, a newline, and then the link.
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + linkTxt);
                // A chooser titled with the app name lets the user pick the target app every time.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fixed store developer page, opened the same way as the rating link, with the
                // same toast on failure.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Emoji_Themes_HomeActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first press only counts and warns. The second calls super, which finishes the
        // activity, and then calls finish explicitly.
        if (backCount >= 1) {
            super.onBackPressed();
            finish();
        } else {
            backCount++;
            new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_backpress_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the long pulse so it no longer animates the image after the screen is destroyed.
        sponserPulse.stop();
        super.onDestroy();
    }

}
