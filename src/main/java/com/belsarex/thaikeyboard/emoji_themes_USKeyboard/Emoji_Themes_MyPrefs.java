/*
 * Keeps keyboard appearance, key feedback, typing behaviour and ad settings in one private
 * SharedPreferences file, with a getter and setter per setting, each keyed by a string constant.
 * The constructor opens the file and creates a single Editor that every setter reuses. Each setter
 * puts one value and calls apply, so the change is visible to later getters at once and is written
 * to disk in the background. Getters read from the preferences object and return a fixed default
 * for any key never written, so a fresh install behaves as if those defaults had been saved.
 */
package com.belsarex.thaikeyboard.emoji_themes_USKeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Emoji_Themes_MyPrefs {

    private static final String TAG = Emoji_Themes_MyPrefs.class.getName();
    private final String THEME = "theme";
    private static final String THEME_COUNT = "count";

    private static final String LAST_OPENED_KEYBOARD = "lastOpenedKeyboard";
    private static final String SELECTED_THEME = "selectedTheme";
    private static final String TEXT_COLOR = "textColor";
    private static final String FONT_IMAGE_NAME = "fontImageName";
    private static final String FONT_NAME = "fontName";
    private static final String FONT_SIZE = "fontSize";
    private static final String SOUND_NAME = "soundName";
    private static final String SOUND_IMAGE_NAME = "soundImageName";

    private static final String IS_KEY_VIBRATE_ENABLE = "isKeyVibrateEnable";
    private static final String IS_KEY_SOUND_ENABLE = "isKeySoundEnable";
    private static final String IS_SUGGESTIONS_ENABLE = "isSuggestionsEnable";
    private static final String IS_LEARN_NEW_WORD_ENABLE = "isLearnNewWordEnable";
    private final String IS_CUSTOM_THEME = "isCustomTheme";
    /**
     * Every stored value lives in this file, so renaming it makes every getter return its default.
     */
    private static final String FILE_NAME = "soft.prefs";
    private static final String FB_INTERSTITIAL_ADS_ID = "fbInterstitialAdsID";
    private static final String FB_BANNER_ADS_ID = "fbBannerAdsID";
    private static final String SPONSER_TRANSLATOR_URL = "sponserTranslatorURL";
    private static final String ADMOB_INTERSTITIAL_ADS_ID = "admobInterstitialAdsID";
    private static final String ADMOB_APP_ID = "admobAppID";

    SharedPreferences mPreferences;
    /**
     * Created once in the constructor and shared by all setters; a setter's apply also saves any
     * value put on this editor earlier and not yet applied.
     */
    SharedPreferences.Editor mEditor;
    Context mContext;

    /**
     * Lint flags an edit() whose result is never committed; here the editor is kept in a field and
     * each setter commits it with apply.
     */
    @SuppressLint("CommitPrefEdits")
    public Emoji_Themes_MyPrefs(Context context) {
        this.mContext = context;
        mPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public void setLastOpenedKeyboard(String kbName) {
        mEditor.putString(LAST_OPENED_KEYBOARD, kbName);
        mEditor.apply();
    }

    public String getLastOpenedKeyboard() {
        // Returned when no keyboard has been saved yet, so the first launch opens this layout.
        return mPreferences.getString(LAST_OPENED_KEYBOARD, "emoji_themes_custom_qwerty");
    }

    public void setSelectedTheme(String theme) {
        mEditor.putString(SELECTED_THEME, theme);
        mEditor.apply();
    }

    public String getSelectedTheme() {
        return mPreferences.getString(SELECTED_THEME, "special");
    }

    public void setTheme(String theme) {
        mEditor.putString(THEME, theme);
        mEditor.apply();
    }

    public String getTheme() {
        // The theme is stored as text, and the fallback is a hex colour string rather than a theme
        // name.
        return mPreferences.getString(THEME, "#000000");
    }

    public void setThemeKey(int themeKey) {
        // The key is a literal rather than a constant, so it must stay identical to the one read
        // in getThemeKey.
        mEditor.putInt("my_theme_key", themeKey);
        mEditor.apply();
    }

    public int getThemeKey() {
        return mPreferences.getInt("my_theme_key", 0);
    }

    public void setThemeCount(int count) {
        mEditor.putInt(THEME_COUNT, count);
        mEditor.apply();
    }

    public int getThemeCount() {
        return mPreferences.getInt(THEME_COUNT, 0);
    }

    public void setTextColor(String textColor) {
        mEditor.putString(TEXT_COLOR, textColor);
        mEditor.apply();
    }

    public boolean isCustomTheme() {
        return mPreferences.getBoolean(IS_CUSTOM_THEME, false);
    }

    /**
     * Same name as the getter above; the boolean argument makes this overload write rather than
     * read.
     */
    public void isCustomTheme(boolean isCustomTheme) {
        mEditor.putBoolean(IS_CUSTOM_THEME, isCustomTheme);
        mEditor.apply();
    }

    public void setFontImageName(String imageName) {
        mEditor.putString(FONT_IMAGE_NAME, imageName);
        mEditor.apply();
    }

    public String getFontImageName() {
        // Null when no font image has been chosen, so callers must handle null.
        return mPreferences.getString(FONT_IMAGE_NAME, null);
    }

    public void setFontName(String fontName) {
        mEditor.putString(FONT_NAME, fontName);
        mEditor.apply();
    }

    public String getFontName() {
        return mPreferences.getString(FONT_NAME, null);
    }

    public void setFontSize(int fontSize) {
        mEditor.putInt(FONT_SIZE, fontSize);
        mEditor.apply();
    }

    public int getFontSize() {
        // With no saved size, 16 is returned.
        return mPreferences.getInt(FONT_SIZE, 16);
    }

    public boolean isKeyVibrateEnable() {
        // Vibration is off until enabled, while sound, suggestions and word learning below default
        // to on.
        return mPreferences.getBoolean(IS_KEY_VIBRATE_ENABLE, false);
    }

    public void isKeyVibrateEnable(boolean isKeyVibrateEnable) {
        mEditor.putBoolean(IS_KEY_VIBRATE_ENABLE, isKeyVibrateEnable);
        mEditor.apply();
    }

    public boolean isLearnNewWordEnable() {
        return mPreferences.getBoolean(IS_LEARN_NEW_WORD_ENABLE, true);
    }

    public void isLearnNewWordEnable(boolean isLearnNewWordEnable) {
        mEditor.putBoolean(IS_LEARN_NEW_WORD_ENABLE, isLearnNewWordEnable);
        mEditor.apply();
    }

    public boolean isSuggestionsEnable() {
        return mPreferences.getBoolean(IS_SUGGESTIONS_ENABLE, true);
    }

    public void isSuggestionsEnable(boolean isSuggestionsEnable) {
        mEditor.putBoolean(IS_SUGGESTIONS_ENABLE, isSuggestionsEnable);
        mEditor.apply();
    }

    public boolean isKeySoundEnable() {
        return mPreferences.getBoolean(IS_KEY_SOUND_ENABLE, true);
    }

    public void isKeySoundEnable(boolean isKeySoundEnable) {
        mEditor.putBoolean(IS_KEY_SOUND_ENABLE, isKeySoundEnable);
        mEditor.apply();
    }

    public void setKeySound(String soundName) {
        mEditor.putString(SOUND_NAME, soundName);
        mEditor.apply();
    }

    public String getKeySound() {
        // Null when no sound has been picked; passing that to Emoji_Themes_RawWrapper.getRaw
        // yields -1.
        return mPreferences.getString(SOUND_NAME, null);
    }

    public void setSoundImageName(String imageName) {
        mEditor.putString(SOUND_IMAGE_NAME, imageName);
        mEditor.apply();
    }

    public String getSoundImageName() {
        return mPreferences.getString(SOUND_IMAGE_NAME, null);
    }

    public void setFbInterstitialAdsID(String fbInterstitialAdsID) {
        mEditor.putString(FB_INTERSTITIAL_ADS_ID, fbInterstitialAdsID);
        mEditor.apply();
    }

    public String getFbInterstitialAdsID() {
        // Both Facebook ad IDs return null when unset, unlike the AdMob IDs below, which fall back
        // to fixed text.
        return mPreferences.getString(FB_INTERSTITIAL_ADS_ID, null);
    }

    public void setFbBannerAdsID(String fbBannerAdsID) {
        mEditor.putString(FB_BANNER_ADS_ID, fbBannerAdsID);
        mEditor.apply();
    }

    public String getFbBannerAdsID() {
        return mPreferences.getString(FB_BANNER_ADS_ID, null);
    }

    public void setAdmobInterstitialAdsID(String admobInterstitialAdsID) {
        mEditor.putString(ADMOB_INTERSTITIAL_ADS_ID, admobInterstitialAdsID);
        mEditor.apply();
    }

    public String getAdmobInterstitialAdsID() {
        // Returns a fixed non-null string when unset, so callers cannot detect a missing ID by a
        // null check.
        return mPreferences.getString(ADMOB_INTERSTITIAL_ADS_ID, "testing interstitial");
    }

    public void setAdmobAppID(String admobAppID) {
        mEditor.putString(ADMOB_APP_ID, admobAppID);
        mEditor.apply();
    }

    public String getAdmobAppID() {
        return mPreferences.getString(ADMOB_APP_ID, "testing app id");
    }

    public void setSponserTranslator(String translator) {
        mEditor.putString(SPONSER_TRANSLATOR_URL, translator);
        mEditor.apply();
    }

    public String getSponserTranslator() {
        // When no value has been stored, a fixed store link is returned.
        return mPreferences.getString(SPONSER_TRANSLATOR_URL, "https://play.google.com/store/apps/details?id=com.example.sponsorapp");
    }

}
