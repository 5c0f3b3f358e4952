package com.belsarex.thaikeyboard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide values kept in the private "emoji_themes_globals" preferences. init runs once per
 * process from Emoji_Themes_IntroApp, before any screen uses them.
 */
public class Emoji_Themes_Globals {

    private static final String FILE = "emoji_themes_globals";
    private static final String IS_FIRST_TIME_LAUNCH = "isFirstTimeLaunch";
    private static SharedPreferences mPrefs;

    public static void init(Context context) {
        mPrefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveFirstTimeLaunch(boolean isFirstTime) {
        mPrefs.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }
}
