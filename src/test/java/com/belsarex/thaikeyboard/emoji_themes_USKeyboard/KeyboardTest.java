/*
 * Robolectric tests that run the soft keyboard service against a real EditText and check the text
 * that onKey types, the keyboard background chosen from the stored theme, key sound and vibration,
 * and the mapping of sound names to raw resources. setUp gives each media source a fixed length
 * and collects every MediaPlayer created during a test, so tests can count the sounds played.
 * typeInto performs the host's steps in order: it places the field in an activity, focuses it,
 * creates the service and its input view, connects the field's input connection and starts the
 * input view. Preferences are seeded before typeInto, or before another call to onStartInputView,
 * so that the service reads them.
 */
package com.belsarex.thaikeyboard.emoji_themes_USKeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Vibrator;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.belsarex.thaikeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The keyboard, key-sound mapping.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {

    final Application app = RuntimeEnvironment.getApplication();
    final Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(app);
    /**
     * Every MediaPlayer created during a test adds its shadow here, in creation order.
     */
    final List<ShadowMediaPlayer> played = new ArrayList<>();

    @Before
    public void setUp() {
        ValueAnimator.setDurationScale(0);
        // Every source reports an 80 ms length and no preparation delay, so a player for any sound
        // file can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(80, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
    }

    /** The host's part: the system binds the service to the focused field and shows the keyboard. */
    Emoji_Themes_SoftKeyboard typeInto(EditText field) {
        // The field goes into a running activity so it can take focus and build an input
        // connection.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(field);
        field.requestFocus();
        Emoji_Themes_SoftKeyboard service = Robolectric.setupService(Emoji_Themes_SoftKeyboard.class);
        // Created by hand, as the system would do, before input starts and the input view is
        // shown.
        service.onCreateInputView();
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        service.onStartInputView(info, false);
        return service;
    }

    @Test
    public void typesKeysOnTheStoredColourThemeWithSoundAndVibration() {
        prefs.setTheme("#157296");
        prefs.setKeySound("sound_a.mp3");
        prefs.isKeyVibrateEnable(true);
        EditText field = new EditText(app);
        Emoji_Themes_SoftKeyboard service = typeInto(field);

        service.onKey('h', null);
        service.onKey('i', null);
        service.onKey(Keyboard.KEYCODE_DELETE, null);

        // Typing h and i and then delete leaves "h".
        assertEquals("h", field.getText().toString());
        assertEquals(Color.parseColor("#157296"), ((ColorDrawable) service.mKeyboardView.getBackground()).getColor());
        // One player per key press, delete included, so three presses give three players.
        assertEquals(3, played.size());
        // The stored name "sound_a.mp3" resolves to R.raw.sound_a.
        assertEquals(R.raw.sound_a, played.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, played.get(0).getState());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void shiftCapitalisesAndEnterSendsTheFieldsAction() {
        EditText field = new EditText(app);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        List<Integer> actions = new ArrayList<>();
        field.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
        Emoji_Themes_SoftKeyboard service = typeInto(field);
        // The keyboard the service loads has 30 keys.
        assertEquals(30, service.mKeyboard.getKeys().size());

        service.onKey(Keyboard.KEYCODE_SHIFT, null);
        service.onKey('h', null);
        // The second shift press turns capitals off, so shift stays on across keys until it is
        // pressed again: h is typed as H and i stays lower case.
        service.onKey(Keyboard.KEYCODE_SHIFT, null);
        service.onKey('i', null);
        service.onKey(' ', null);
        // Key code 10 sends the field's IME action instead of typing a character, so the listener
        // records exactly one DONE.
        service.onKey(10, null);

        assertEquals("Hi ", field.getText().toString());
        assertEquals(Collections.singletonList(EditorInfo.IME_ACTION_DONE), actions);
    }

    @Test
    public void soundAndVibrationOffOrNoSoundChosenPlayNothing() {
        EditText field = new EditText(app);
        Emoji_Themes_SoftKeyboard service = typeInto(field);
        // With no key sound stored, a key press creates no player.
        service.onKey('a', null);
        assertTrue(played.isEmpty());

        prefs.setKeySound("sound_b.mp3");
        // A stored sound with sound turned off still plays nothing; vibration is off by default,
        // and typing still works.
        prefs.isKeySoundEnable(false);
        service.onKey('b', null);
        assertTrue(played.isEmpty());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());
        assertEquals("ab", field.getText().toString());
    }

    @Test
    public void backgroundFollowsDrawableNameAndCustomImageThemes() throws Exception {
        // A stored drawable name becomes a bitmap background; the test checks its top-left pixel.
        prefs.setTheme("ic_theme_3");
        Emoji_Themes_SoftKeyboard service = typeInto(new EditText(app));
        Bitmap drawn = ((BitmapDrawable) service.mKeyboardView.getBackground()).getBitmap();
        assertEquals(0xFF6A1B9A, drawn.getPixel(0, 0));

        File image = new File(app.getCacheDir(), "theme.png");
        // A 12×9 red PNG is saved and stored as a file Uri string, with the custom flag set.
        Bitmap bitmap = Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.setTheme(Uri.fromFile(image).toString());
        prefs.isCustomTheme(true);
        // Calling onStartInputView again re-reads the preferences, so the new background applies
        // without creating the service again.
        service.onStartInputView(new EditorInfo(), false);
        Bitmap shown = ((BitmapDrawable) service.mKeyboardView.getBackground()).getBitmap();
        // A width of 12 shows that the file is loaded at its own size.
        assertEquals(12, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }

    @Test
    public void rawWrapperMapsSoundNames() {
        assertEquals(R.raw.sound_u, Emoji_Themes_RawWrapper.getRaw("sound_u.mp3"));
        assertEquals(-1, Emoji_Themes_RawWrapper.getRaw(null));
        assertEquals(R.raw.default_sound, Emoji_Themes_RawWrapper.getRaw("default_sound.mp3"));
        // A name that differs only in case falls back to default_sound rather than sound_a; a null
        // name gives -1.
        assertEquals(R.raw.default_sound, Emoji_Themes_RawWrapper.getRaw("SOUND_A.mp3"));
    }
}
