/*
 * Settings screen for the keyboard. It binds three switches to stored sound, vibration and
 * suggestion flags in Emoji_Themes_MyPrefs, and turns the other rows into navigation to themes,
 * help, privacy, dictionary, sound settings or the system input method screens. The dictionary and
 * sound rows go through Emoji_Themes_FbAdsGlobalClass with the interstitial loaded at the start of
 * onCreate, before any listener is attached. onStart applies the user's chosen font to the
 * switches, and onActivityResult passes a picked image through the cropper into a custom theme.
 * The two static helpers check whether this package owns the current default input method.
 */
package com.belsarex.thaikeyboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.facebook.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class Emoji_Themes_SettingsActivity extends Activity implements View.OnClickListener {

    Switch mSwitchSound, mSwitchVibration, mSwitchSuggestions;
    LinearLayout mLayoutKeySound,
            layout_themesActivity,
            layout_helpActivity,
            layout_Deselect_keyboard,
            lay_btn_privacy,
            lay_btn_dictionary,
            layout_Disbale_keyboard;
    /**
     * Looked up again on each picker request in showInputMethodPicker; null until the first one.
     */
    InputMethodManager mInputMethodManager;
    Emoji_Themes_MyPrefs mPrefs;

    ImageView btn_back;

    /**
     * Reused by onClick for the sound-settings intent; the other rows build their own local
     * intents.
     */
    Intent intent = null;

    /**
     * Loaded once in onCreate and shared by both ad-gated rows, dictionary and sound.
     */
    private InterstitialAd fbInterstitialAd = null;



    /**
     * Request code matched in onActivityResult to start cropping. It differs from the 0 used when
     * opening the input method settings, so the two results are told apart.
     */
    private static final int IMAGE_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_themes_activity_settings);


        //Load the facebook interstitial ad
        fbInterstitialAd = Emoji_Themes_FbAdsGlobalClass.loadFbInterstitialAd(this);


        lay_btn_privacy           = findViewById(R.id.layout_privacy);
        lay_btn_dictionary     = findViewById(R.id.layout_dictionary);
        layout_themesActivity   = findViewById(R.id.layout_key_Theme);
        layout_helpActivity   = findViewById(R.id.layout_key_help);

        mLayoutKeySound = findViewById(R.id.layout_key_sound);
        mSwitchSound = findViewById(R.id.switch_key_sound);
        mSwitchVibration = findViewById(R.id.switch_key_vibration);
        mSwitchSuggestions = findViewById(R.id.switch_show_suggestions);
        layout_Deselect_keyboard = findViewById(R.id.layout_Deselect_keyboard);
        layout_Disbale_keyboard = findViewById(R.id.layout_Disbale_keyboard);




        layout_themesActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Emoji_Themes_SettingsActivity.this, Emoji_Themes_ThemeActivity.class);
                startActivity(intent);

            }
        });

        layout_helpActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Emoji_Themes_SettingsActivity.this, Emoji_Themes_HelpActivity.class);
                startActivity(intent);

            }
        });


        // Finishes this screen after opening the policy; the policy screen's back handler starts a
        // new settings screen to come back here.
        lay_btn_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Emoji_Themes_SettingsActivity.this, Emoji_Themes_Privacy_Policy_Activity_Setting.class);
                startActivity(intent);
                finish();
            }
        });

        lay_btn_dictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Emoji_Themes_SettingsActivity.this, Emoji_Themes_DictionaryActivity.class);
                // The intent is handed to the helper together with the shared ad instead of being
                // started directly.
                Emoji_Themes_FbAdsGlobalClass.showInterstitialAdBeforeNewActivity(Emoji_Themes_SettingsActivity.this,fbInterstitialAd,intent);

            }
        });

        // The sound row uses the activity's own onClick, which dispatches on the view id.
        mLayoutKeySound.setOnClickListener(this);


        // The switches are set from stored values before their listeners are attached, so these
        // setChecked calls do not write the same values back.
        mPrefs = new Emoji_Themes_MyPrefs(this);
        mSwitchSound.setChecked(mPrefs.isKeySoundEnable());
        mSwitchVibration.setChecked(mPrefs.isKeyVibrateEnable());
        mSwitchSuggestions.setChecked(mPrefs.isSuggestionsEnable());
        // Each toggle writes the new state at once through the one-argument overloads of the prefs
        // methods.
        mSwitchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPrefs.isKeySoundEnable(b);
            }
        });
        mSwitchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPrefs.isKeyVibrateEnable(b);
            }
        });
        mSwitchSuggestions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPrefs.isSuggestionsEnable(b);
            }
        });

        // Opens the system picker so the user can switch between input methods.
        layout_Deselect_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showInputMethodPicker();

            }
        });

        layout_Disbale_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the system input method settings; its request code 0 does not match
                // IMAGE_PICK in onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);

            }
        });


    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Returns early, leaving the switches with the layout's typeface, when prefs are
            // absent or no font has been chosen.
            if (mPrefs == null) {
                return;
            }
            if (mPrefs.getFontName() == null) {
                return;
            }

            // The part of the font name before the first hyphen names the asset folder. For
            // example, 'Abc-Bold' loads fonts/Abc/Abc-Bold.ttf, and a name without a hyphen uses
            // the whole name as the folder.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + mPrefs.getFontName().split("-")[0] + "/" + mPrefs.getFontName() + ".ttf");
            mSwitchSound.setTypeface(typeface);
            mSwitchVibration.setTypeface(typeface);
            mSwitchSuggestions.setTypeface(typeface);

        } catch (RuntimeException e) {
            // Typeface.createFromAsset throws a RuntimeException when the file is missing; it is
            // logged and the switches keep their current typeface.
            Log.d(getLocalClassName(), e.toString());
        }
    }

    //Opens the sound settings after an interstitial ad
    @Override
    public void onClick(View v) {
        //v.getId = view identifier
        if (v.getId() == R.id.layout_key_sound) {
            intent = new Intent(this, Emoji_Themes_SoundSettingsActivity.class);
            Emoji_Themes_FbAdsGlobalClass.showInterstitialAdBeforeNewActivity(Emoji_Themes_SettingsActivity.this,fbInterstitialAd,intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image is not stored directly. It is sent to the cropper, locked to 16:9 with
        // guidelines, and the crop comes back through the branch below.
        if (requestCode == IMAGE_PICK && resultCode == RESULT_OK) {
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(16, 9)
                    .setAutoZoomEnabled(true)
                    .setFixAspectRatio(true)
                    .start(this);
        }

        // Only a successful crop changes prefs: the custom-theme flag is set, then the cropped
        // file's URI string is saved as the theme. A cancelled crop leaves the theme as it was.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                mPrefs.isCustomTheme(true);
                mPrefs.setTheme(resultUri.toString());


            }

        }


    }

    private void showInputMethodPicker() {
        // The service is fetched on every call, and nothing is shown if it comes back null.
        mInputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.showInputMethodPicker();
        }
    }

    /**
     * Reads the flattened component name of the current default input method from secure settings
     * and compares only its package with this app's.
     */
    public static boolean isThisKeyboardSetAsDefaultIME(Context context) {
        return isThisKeyboardSetAsDefaultIME(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD), context.getPackageName());
    }

    public static boolean isThisKeyboardSetAsDefaultIME(String defaultInputMethod, String packageName) {
        // A null or empty setting means no default is recorded and gives false.
        if (TextUtils.isEmpty(defaultInputMethod)) {
            return false;
        }
        // A value like 'pkg.name/.Service' unflattens to a component whose package is 'pkg.name',
        // so any service in this package counts as a match.
        final ComponentName defaultInputMethodComponentName = ComponentName.unflattenFromString(defaultInputMethod);
        final String defaultInputMethodPackageName = defaultInputMethodComponentName.getPackageName();
        return defaultInputMethodPackageName.equals(packageName);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
