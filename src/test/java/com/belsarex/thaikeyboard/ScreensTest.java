/*
 * Robolectric tests for the screens reached after setup: home rows and their targets, the rating
 * prompt and its counter, settings switches and rows, the privacy page opened from settings, the
 * help pager, and the user's dictionary. The click helper idles the main looper after each click
 * so posted work has run before any assertion. The next and target helpers pop the next started
 * intent. Preferences written during a test stay in place for the activities built later in that
 * same test, which the rating-prompt test relies on to count home openings. Animations are off,
 * except in the rating-prompt fade test.
 */
package com.belsarex.thaikeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.belsarex.thaikeyboard.database.Emoji_Themes_DatabaseManager;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home, settings, help, dictionary, privacy from settings, rating prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Used to seed preferences before a screen is built and to read the results after it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Animations off, as on a test device: the screens' endless shakes would outlive each test. */
    @Before
    public void noAnimations() {
        ValueAnimator.setDurationScale(0);
    }

    static Intent next(Activity a) {
        // This pops the queue, so each call returns the next start in order, or null when nothing
        // more was started.
        return shadowOf(a).getNextStartedActivity();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets any handler or posted task run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String target(Activity a) {
        // This throws if nothing was started or if the intent is implicit, so it is used only
        // where an explicit screen start is expected.
        return next(a).getComponent().getClassName();
    }

    @Test
    public void homeRowsOpenTheirTargets() {
        // Home reads the sponsor link from the preferences, and the sponsor image opens exactly
        // this URL.
        new Emoji_Themes_MyPrefs(app).setSponserTranslator("https://example.org/sponsor");
        Emoji_Themes_HomeActivity a = Robolectric.buildActivity(Emoji_Themes_HomeActivity.class).setup().get();
        click(a, R.id.layout_theme_setting);
        assertEquals(Emoji_Themes_ThemeActivity.class.getName(), target(a));
        click(a, R.id.layout_general_setting);
        assertEquals(Emoji_Themes_SettingsActivity.class.getName(), target(a));
        click(a, R.id.layout_rate);
        assertEquals("market://details?id=com.belsarex.thaikeyboard", next(a).getDataString());
        click(a, R.id.layout_more);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio", next(a).getDataString());
        click(a, R.id.img_sponser_translator);
        assertEquals("https://example.org/sponsor", next(a).getDataString());
        click(a, R.id.layout_share);
        // Share goes through a chooser; the real share intent sits inside it as EXTRA_INTENT.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.link_txt) + "\nhttps://play.google.com/store/apps/details?id=com.belsarex.thaikeyboard",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checks on, Robolectric refuses intents that no activity resolves, so the
        // market intent fails and home falls back to a toast, whose leading space belongs to the
        // expected text.
        shadowOf(app).checkActivities(true);
        click(a, R.id.layout_rate);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        LaunchTest.backShowsHintThenLeaves(a);
    }

    @Test
    public void ratingPromptShowsEveryThirdHomeOpeningUntilRated() {
        // Openings one and two show no prompt; the third shows it, by the stored opening count.
        for (int opening = 1; opening <= 2; opening++) {
            Robolectric.buildActivity(Emoji_Themes_HomeActivity.class).setup();
            assertNull(ShadowDialog.getLatestDialog());
        }
        Emoji_Themes_HomeActivity third = Robolectric.buildActivity(Emoji_Themes_HomeActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof Emoji_Themes_CustomReviewDialog && prompt.isShowing());
        // Negative only closes the prompt, so it returns at the sixth opening, three later.
        prompt.findViewById(R.id.btn_negative).performClick();
        assertFalse(prompt.isShowing());

        ShadowDialog.reset();
        for (int opening = 4; opening <= 6; opening++) Robolectric.buildActivity(Emoji_Themes_HomeActivity.class).setup();
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_positive).performClick();
        // The market intent is started through the application, not the host activity, so it is
        // read from the application's queue.
        assertEquals("market://details?id=com.belsarex.thaikeyboard", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());
        assertTrue(app.getSharedPreferences("prefsFile", Context.MODE_PRIVATE).getBoolean("isAppRated", false));

        ShadowDialog.reset();
        // After rating, openings seven to nine show nothing, though the stored count still grows.
        for (int opening = 7; opening <= 9; opening++) Robolectric.buildActivity(Emoji_Themes_HomeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(10, app.getSharedPreferences("prefsFile", Context.MODE_PRIVATE).getInt("count", 0));
    }

    /** Animations on here: the prompt's own fade is cheap, unlike the screens' long shakes. */
    @Test
    public void ratingPromptStopsItsFadeWhenClosed() {
        ValueAnimator.setDurationScale(1);
        // The dictionary screen serves only as a host, chosen for having no shakes of its own.
        Activity host = Robolectric.buildActivity(Emoji_Themes_DictionaryActivity.class).setup().get();
        // The dialog shows itself in its constructor, so no show call is needed before asserting.
        Dialog prompt = new Emoji_Themes_CustomReviewDialog(host, 1);
        assertTrue(prompt.isShowing());
        int running = AnimationHandler.getAnimationCount();
        prompt.findViewById(R.id.btn_negative).performClick();
        // Exactly one animator fewer means closing the dialog cancels its fade and nothing else.
        assertEquals(running - 1, AnimationHandler.getAnimationCount());
    }

    @Test
    public void settingsSwitchesStorePrefsAndRowsOpenScreens() {
        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(app);
        // Only vibration is seeded; sound and suggestions start checked without seeding, which the
        // asserts below depend on.
        prefs.isKeyVibrateEnable(true);
        Emoji_Themes_SettingsActivity a = Robolectric.buildActivity(Emoji_Themes_SettingsActivity.class).setup().get();
        Switch sound = a.findViewById(R.id.switch_key_sound);
        Switch vibration = a.findViewById(R.id.switch_key_vibration);
        Switch suggestions = a.findViewById(R.id.switch_show_suggestions);
        assertTrue(sound.isChecked());
        assertTrue(vibration.isChecked());
        assertTrue(suggestions.isChecked());
        sound.performClick();
        vibration.performClick();
        suggestions.performClick();
        // A single click on each switch turns it off and stores the new value straight away.
        assertFalse(prefs.isKeySoundEnable());
        assertFalse(prefs.isKeyVibrateEnable());
        assertFalse(prefs.isSuggestionsEnable());

        click(a, R.id.layout_key_Theme);
        assertEquals(Emoji_Themes_ThemeActivity.class.getName(), target(a));
        click(a, R.id.layout_key_help);
        assertEquals(Emoji_Themes_HelpActivity.class.getName(), target(a));
        click(a, R.id.layout_dictionary);
        assertEquals(Emoji_Themes_DictionaryActivity.class.getName(), target(a));
        click(a, R.id.layout_key_sound);
        assertEquals(Emoji_Themes_SoundSettingsActivity.class.getName(), target(a));
        click(a, R.id.layout_Deselect_keyboard);
        // The deselect row starts no activity.
        assertNull(next(a));
        click(a, R.id.layout_Disbale_keyboard);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        shadowOf(a).clearNextStartedActivities();
        assertFalse(a.isFinishing());
        // Privacy is the one row that also closes settings, as its back press reopens settings
        // instead.
        click(a, R.id.layout_privacy);
        assertEquals(Emoji_Themes_Privacy_Policy_Activity_Setting.class.getName(), target(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyFromSettingsShowsThePageAndBackReopensSettings() {
        Emoji_Themes_Privacy_Policy_Activity_Setting a = Robolectric.buildActivity(Emoji_Themes_Privacy_Policy_Activity_Setting.class).setup().get();
        WebView page = a.findViewById(R.id.privacyWebView);
        assertEquals("file:///android_asset/privacy_policy/Privacy.html", shadowOf(page).getLastLoadedUrl());
        // The settings copy of the policy page allows zooming and loads the same asset as the
        // first-launch one.
        assertTrue(page.getSettings().supportZoom());
        a.onBackPressed();
        assertEquals(Emoji_Themes_SettingsActivity.class.getName(), target(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpPagesThroughFiveSlidesThenGotItOpensSettings() {
        Emoji_Themes_HelpActivity a = Robolectric.buildActivity(Emoji_Themes_HelpActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((android.view.ViewGroup) a.findViewById(R.id.layoutDots)).getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.btn_got_it).getVisibility());
        // Six clicks on five slides checks that the pager stops at the last index, 4, instead of
        // going past it.
        for (int i = 0; i < 6; i++) click(a, R.id.btn_next);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, a.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_skip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_got_it).getVisibility());

        // Back on the last slide only shows a hint and stays on help.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.txt_nextbuttonpress_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        click(a, R.id.btn_got_it);
        assertEquals(Emoji_Themes_SettingsActivity.class.getName(), target(a));
        assertTrue(a.isFinishing());
        // Got it also clears the first-launch flag in the globals preferences.
        assertFalse(app.getSharedPreferences("emoji_themes_globals", Context.MODE_PRIVATE).getBoolean("isFirstTimeLaunch", true));
    }

    @Test
    public void dictionaryStoresNewWordsOnce() {
        Emoji_Themes_DictionaryActivity a = Robolectric.buildActivity(Emoji_Themes_DictionaryActivity.class).setup().get();
        EditText word = a.findViewById(R.id.editEnterWord);
        // An empty field shows the empty-text toast and stores nothing.
        click(a, R.id.btnInsert);
        assertEquals(a.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());

        word.setText("sawasdee");
        click(a, R.id.btnInsert);
        assertEquals(a.getString(R.string.toast_save), ShadowToast.getTextOfLatestToast());
        // A saved word clears the field, while a duplicate below keeps its text.
        assertEquals("", word.getText().toString());

        word.setText("sawasdee");
        click(a, R.id.btnInsert);
        assertEquals(a.getString(R.string.toast_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals("sawasdee", word.getText().toString());
        assertEquals(1, new Emoji_Themes_DatabaseManager(app).checkWord("sawasdee").getCount());
        // checkWord matches the whole word with equality, so a prefix finds no rows.
        assertEquals(0, new Emoji_Themes_DatabaseManager(app).checkWord("sawas").getCount());
    }
}
