/*
 * At process start, before any activity is created, hands the application context to
 * Emoji_Themes_Globals.init.
 */
package com.belsarex.thaikeyboard;

import android.app.Application;

public class Emoji_Themes_IntroApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Emoji_Themes_Globals.init(this);
    }
}
