/*
 * Wraps a private SharedPreferences file holding a counter and an app-rated flag; one editor is
 * created in the constructor and reused by every write.
 */
package com.belsarex.thaikeyboard;

import android.content.Context;
import android.content.SharedPreferences;

class MyPrefs {

    private static String FILE = "prefsFile";
    private static String IS_APP_RATED = "isAppRated";
    private static String COUNT = "count";
    SharedPreferences.Editor mEditor;
    SharedPreferences mPrefs;
    private static String TAG = "MyPrefs";
    Context mContext;



    public MyPrefs(Context context) {
        mContext = context;
        mPrefs = mContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();

    }

    /**
     * Reads the current value and stores it plus one; a missing count reads as 1, so the first
     * call stores 2.
     */
    public void incrementCount() {
        mEditor.putInt(COUNT, getCount() + 1);
        mEditor.apply();
    }

    public int getCount() {
        return mPrefs.getInt(COUNT, 1);
    }

    public boolean isAppRated() {
        return mPrefs.getBoolean(IS_APP_RATED, false);
    }

    /**
     * Setter overload of isAppRated; apply updates the in-memory values at once and writes to disk
     * in the background.
     */
    public void isAppRated(boolean flag) {
        mEditor.putBoolean(IS_APP_RATED, flag);
        mEditor.apply();
    }
}
