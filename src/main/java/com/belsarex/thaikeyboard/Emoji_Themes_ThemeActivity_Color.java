/*
 * Lets the user pick one of 25 solid-color keyboard backgrounds and saves the choice in
 * Emoji_Themes_MyPrefs. onCreate loads the banner ad, starts the header shake and routes every
 * swatch tap to the single onClick. onClick writes, in order, the theme key, a hex color string,
 * white text, a non-custom flag and the "color" selection, then shows a toast. showKeyboardView
 * reads the same stored theme back and builds a disabled keyboard preview plus a confirmation
 * dialog. onDestroy stops the shake and destroys the ad view, both of which onCreate created.
 */
package com.belsarex.thaikeyboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.muddzdev.styleabletoast.StyleableToast;

/**
 * Implementing View.OnClickListener lets all 25 swatches share one onClick, which tells them apart
 * by view id.
 */
public class Emoji_Themes_ThemeActivity_Color extends Activity implements View.OnClickListener{

    CardView cardview_color_theme_header;

    Emoji_Themes_MyPrefs prefs;

    LinearLayout cTheme1, cTheme2, cTheme3, cTheme4, cTheme5, cTheme6, cTheme7, cTheme8, cTheme9, cTheme10, cTheme11, cTheme12, cTheme13, cTheme14, cTheme15,
            cTheme16, cTheme17, cTheme18, cTheme19, cTheme20, cTheme21, cTheme22, cTheme23, cTheme24, cTheme25;
    public static final String THEME_KEY = "my_theme_key";
    /**
     * Built and shown by showKeyboardView; it holds only the most recent builder.
     */
    MaterialStyledDialog.Builder ThemeDialog;

    /**
     * Assigned in loadShowBannerAds during onCreate, so it is non-null by the time onDestroy calls
     * destroy().
     */
    private AdView adView;
    /**
     * Kept in a field only so that onDestroy can stop the shake.
     */
    private YoYo.YoYoString headerShake;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_themes_theme_color);

        // Must follow setContentView, because loadShowBannerAds looks up bannerAdsLinearLayout in
        // the layout just set; before that the lookup would find nothing.
        loadShowBannerAds();

        cardview_color_theme_header = findViewById(R.id.cardview_color_theme_header);

        // 5,000,000 repeats of a 3000 ms shake (about 15,000,000 s), so the header shakes for as
        // long as the screen is open; onDestroy stops it.
        headerShake = YoYo.with(Techniques.Shake).repeat(5000000).duration(3000).playOn(cardview_color_theme_header);

        prefs = new Emoji_Themes_MyPrefs(this);
        // Each colorThemeN id must be in the layout; a missing one makes findViewById return
        // null and the setOnClickListener call below throw.
        cTheme1 = findViewById(R.id.colorTheme1);
        cTheme2 = findViewById(R.id.colorTheme2);
        cTheme3 = findViewById(R.id.colorTheme3);
        cTheme4 = findViewById(R.id.colorTheme4);
        cTheme5 = findViewById(R.id.colorTheme5);
        cTheme6 = findViewById(R.id.colorTheme6);
        cTheme7 = findViewById(R.id.colorTheme7);
        cTheme8 = findViewById(R.id.colorTheme8);
        cTheme9 = findViewById(R.id.colorTheme9);
        cTheme10 = findViewById(R.id.colorTheme10);
        cTheme11 = findViewById(R.id.colorTheme11);
        cTheme12 = findViewById(R.id.colorTheme12);
        cTheme13 = findViewById(R.id.colorTheme13);
        cTheme14 = findViewById(R.id.colorTheme14);
        cTheme15 = findViewById(R.id.colorTheme15);
        cTheme16 = findViewById(R.id.colorTheme16);
        cTheme17 = findViewById(R.id.colorTheme17);
        cTheme18 = findViewById(R.id.colorTheme18);
        cTheme19 = findViewById(R.id.colorTheme19);
        cTheme20 = findViewById(R.id.colorTheme20);
        cTheme21 = findViewById(R.id.colorTheme21);
        cTheme22 = findViewById(R.id.colorTheme22);
        cTheme23 = findViewById(R.id.colorTheme23);
        cTheme24 = findViewById(R.id.colorTheme24);
        cTheme25 = findViewById(R.id.colorTheme25);
        cTheme1.setOnClickListener(this);
        cTheme2.setOnClickListener(this);
        cTheme3.setOnClickListener(this);
        cTheme4.setOnClickListener(this);
        cTheme5.setOnClickListener(this);
        cTheme6.setOnClickListener(this);
        cTheme7.setOnClickListener(this);
        cTheme8.setOnClickListener(this);
        cTheme9.setOnClickListener(this);
        cTheme10.setOnClickListener(this);
        cTheme11.setOnClickListener(this);
        cTheme12.setOnClickListener(this);
        cTheme13.setOnClickListener(this);
        cTheme14.setOnClickListener(this);
        cTheme15.setOnClickListener(this);
        cTheme16.setOnClickListener(this);
        cTheme17.setOnClickListener(this);
        cTheme18.setOnClickListener(this);
        cTheme19.setOnClickListener(this);
        cTheme20.setOnClickListener(this);
        cTheme21.setOnClickListener(this);
        cTheme22.setOnClickListener(this);
        cTheme23.setOnClickListener(this);
        cTheme24.setOnClickListener(this);
        cTheme25.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Written for every tap, including the default branch, before the color is chosen.
        prefs.setThemeKey(18);
        // Each colorThemeN id maps to one fixed hex string, and every branch sets white text. The
        // default branch stores the drawable name "ic_theme_1" instead of a hex string.
        switch (v.getId()) {
            case R.id.colorTheme1:
                // Example: tapping colorTheme1 stores "#008483"; showKeyboardView sees the "#" and
                // passes it to Color.parseColor rather than looking it up as a drawable.
                prefs.setTheme("#008483");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme2:
                prefs.setTheme("#cc6c7f");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme3:
                prefs.setTheme("#d74c8e");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme4:
                prefs.setTheme("#ea0c0c");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme5:
                prefs.setTheme("#de6c59");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme6:
                prefs.setTheme("#8b2e64");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme7:
                prefs.setTheme("#157296");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme8:
                prefs.setTheme("#ea407d");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme9:
                prefs.setTheme("#d10810");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme10:
                prefs.setTheme("#3449bf");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme11:
                prefs.setTheme("#23841f");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme12:
                prefs.setTheme("#000000");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme13:
                prefs.setTheme("#e9a111");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme14:
                prefs.setTheme("#037bcc");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme15:
                prefs.setTheme("#f7722a");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme16:
                prefs.setTheme("#5f05ce");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme17:
                prefs.setTheme("#86493d");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme18:
                prefs.setTheme("#e90552");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme19:
                prefs.setTheme("#0167b7");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme20:
                prefs.setTheme("#028d93");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme21:
                prefs.setTheme("#212121");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme22:
                prefs.setTheme("#408923");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme23:
                prefs.setTheme("#9e2702");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme24:
                prefs.setTheme("#ff6f00");
                prefs.setTextColor("white");
                break;
            case R.id.colorTheme25:
                prefs.setTheme("#ce4a02");
                prefs.setTextColor("white");
                break;
            default:
                prefs.setTheme("ic_theme_1");
                prefs.setTextColor("white");
        }
        // Cleared after the switch so that showKeyboardView takes the hex or drawable branch. Left
        // set by an earlier custom image, the stored hex string would be parsed as a Uri instead.
        prefs.isCustomTheme(false);
        // Records which screen made the choice; the image screen writes "image" here.
        prefs.setSelectedTheme("color");
        // Built with the application context, so the toast does not depend on this activity's
        // window.
        new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_themes_dialog_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
    }


    /**
     * Renders a read-only preview of the stored theme on a KeyboardView and then shows a
     * two-button dialog. Any RuntimeException from the preview or the dialog is logged, and the
     * dialog is then skipped.
     */
    private void showKeyboardView() {
        try {

            LayoutInflater layoutInflater = getLayoutInflater();

            // Inflated with a null parent, so layout params from the root element of the XML are
            // not applied.
            View v = layoutInflater.inflate(R.layout.emoji_themes_input_layout1, null);
            KeyboardView keyboardView = v.findViewById(R.id.keyboard);

            String theme = prefs.getTheme();
            // If no theme is stored, the keyboard keeps the background from its layout.
            if (theme != null) {
                if (prefs.isCustomTheme()) {
                    try {
                        // On a custom theme the stored string is a content Uri. getBitmap decodes
                        // the whole image and can throw on an unreadable or inaccessible Uri,
                        // which is handled by the fallback below.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(theme));
                        Drawable drawable = null;
                        if (bitmap != null) {
                            drawable = new BitmapDrawable(getResources(), bitmap);
                        }
                        if (drawable != null) keyboardView.setBackground(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fallback: the string is treated as a drawable name. If getIdentifier
                        // finds no such drawable it returns 0, and setBackgroundResource(0) leaves
                        // no background.
                        keyboardView.setBackgroundResource(this.getResources().getIdentifier(theme, "drawable", this.getPackageName()));
                    }
                } else if (theme.contains("#")) {
                    // Clears any drawable background first so that the plain color below is what
                    // shows.
                    keyboardView.setBackgroundResource(0);
                    // A malformed string such as "#12" makes parseColor throw
                    // IllegalArgumentException, which reaches the outer catch and skips the
                    // dialog.
                    keyboardView.setBackgroundColor(Color.parseColor(theme));
                } else {
                    keyboardView.setBackgroundResource(this.getResources().getIdentifier(theme, "drawable", this.getPackageName()));
                }
            }

            keyboardView.setKeyboard(new Keyboard(Emoji_Themes_ThemeActivity_Color.this, R.xml.emoji_themes_custom_qwerty));
            // Disabled so the preview takes no touches.
            keyboardView.setEnabled(false);


            //with this empty onKeyboardActionListener press action of keyboard will not consume.

            keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onPress(int i) {

                }

                @Override
                public void onRelease(int i) {

                }

                @Override
                public void onKey(int i, int[] ints) {

                }

                @Override
                public void onText(CharSequence charSequence) {

                }

                @Override
                public void swipeLeft() {

                }

                @Override
                public void swipeRight() {

                }

                @Override
                public void swipeDown() {

                }

                @Override
                public void swipeUp() {

                }
            });

            // setCancelable(false) means only the two buttons close the dialog; neither callback
            // does anything beyond the dialog's own handling.
            ThemeDialog = new MaterialStyledDialog.Builder(Emoji_Themes_ThemeActivity_Color.this)
                    .setHeaderColor(R.color.blue_color)
                    .setIcon(R.drawable.ic_logo)
                    .setTitle(getString(R.string.txt_themes_dialog_title))
                    .withDialogAnimation(true)
                    .setCancelable(false)
                    .setDescription(getString(R.string.txt_themes_dialog_msg))
                    .setPositiveText(getString(R.string.txt_themes_dialog_yes))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .setNegativeText(getString(R.string.txt_themes_dialog_no))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    });

            ThemeDialog.show();

        } catch (RuntimeException e) {
            // Tagged with the activity's local class name; the exception is only logged, not
            // rethrown.
            Log.d(getLocalClassName(), e.toString());
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stopped before the views are torn down. The 5,000,000-repeat animation would otherwise
        // keep running on a destroyed header.
        headerShake.stop();
        // Frees the ad view that loadShowBannerAds created and added to the container.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Uses its own local prefs because it runs before onCreate assigns the prefs field. The ad
     * placement id comes from prefs, and bannerAdsLinearLayout must exist in the layout or addView
     * throws.
     */
    private void loadShowBannerAds() {

        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(this);
        this.adView = new AdView(this, prefs.getFbBannerAdsID(), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.bannerAdsLinearLayout);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

    }
}
