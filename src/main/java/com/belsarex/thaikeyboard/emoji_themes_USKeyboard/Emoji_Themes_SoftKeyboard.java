package com.belsarex.thaikeyboard.emoji_themes_USKeyboard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.belsarex.thaikeyboard.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The keyboard itself. Shows the keyboard named by the prefs on a background that follows the
 * stored theme, types the pressed keys into the focused field, and plays the key sound and
 * vibrates when those settings are on.
 */
public class Emoji_Themes_SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    KeyboardView mKeyboardView;
    Keyboard mKeyboard;
    Emoji_Themes_MyPrefs mPrefs;
    boolean mCaps;

    @Override
    public View onCreateInputView() {
        mPrefs = new Emoji_Themes_MyPrefs(this);
        View view = getLayoutInflater().inflate(R.layout.emoji_themes_input_layout1, null);
        mKeyboardView = view.findViewById(R.id.keyboard);
        mKeyboardView.setOnKeyboardActionListener(this);
        return view;
    }

    /**
     * Runs each time the keyboard shows, so a keyboard or theme chosen since the last time is
     * used.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        mKeyboard = new Keyboard(this, getResources().getIdentifier(mPrefs.getLastOpenedKeyboard(), "xml", getPackageName()));
        mKeyboardView.setKeyboard(mKeyboard);
        // The new keyboard shows lower case, so typing starts in lower case too.
        mCaps = false;
        setThemeBackground();
    }

    /**
     * Reads the stored theme in the three forms the Color screen's preview reads: an image Uri
     * when the custom flag is set, a colour when it contains '#', else a drawable name.
     */
    void setThemeBackground() {
        String theme = mPrefs.getTheme();
        if (mPrefs.isCustomTheme()) {
            // An image that can't be read is retried below as a drawable name.
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(theme))) {
                mKeyboardView.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in)));
                return;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        } else if (theme.contains("#")) {
            mKeyboardView.setBackgroundColor(Color.parseColor(theme));
            return;
        }
        mKeyboardView.setBackgroundResource(getResources().getIdentifier(theme, "drawable", getPackageName()));
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        playKeySound();
        if (mPrefs.isKeyVibrateEnable()) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                mCaps = !mCaps;
                mKeyboard.setShifted(mCaps);
                mKeyboardView.invalidateAllKeys();
                break;
            default:
                // sendKeyChar commits a letter or space as text and turns '\n' into Enter.
                char code = (char) primaryCode;
                sendKeyChar(mCaps ? Character.toUpperCase(code) : code);
        }
    }

    /**
     * getRaw gives -1 while no sound has been chosen, and then nothing plays.
     */
    void playKeySound() {
        int raw = Emoji_Themes_RawWrapper.getRaw(mPrefs.getKeySound());
        if (!mPrefs.isKeySoundEnable() || raw == -1) return;
        MediaPlayer player = MediaPlayer.create(this, raw);
        if (player == null) return;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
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
}
