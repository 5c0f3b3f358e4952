/*
 * Robolectric tests for the app's launch path: consent on the privacy screen, the stored globals,
 * the splash screen that reads ad IDs from a Firebase answer and routes by keyboard state, and the
 * setup wizard's enable, select and finish steps. The keyboard helper fakes the system's part,
 * meaning whether this app's input method is enabled and whether it is the default. The next
 * helper reports where a screen went. Each test builds its activities, sets the fake system state,
 * drives clicks, broadcasts or the main looper's clock, and then checks the intents started and
 * the toasts shown. Animations are turned off before each test, and the Firebase file property is
 * cleared after it.
 */
package com.belsarex.thaikeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/**
 * Privacy gate, app start, splash, setup wizard, keyboard-change relay.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The application Robolectric builds for each test; preferences written through it are the
     * same ones the activities built later in the test read.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Animations off, as on a test device: the screens' endless shakes would outlive each test. */
    @Before
    public void noAnimations() {
        ValueAnimator.setDurationScale(0);
    }

    /**
     * The property points the splash's database read at a JSON file, so clearing it keeps one
     * test's file from answering a splash in a later test.
     */
    @After
    public void clearFirebaseFile() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /** The system's part: which input methods are enabled and which one is the default. */
    static void keyboard(boolean enabled, boolean isDefault) {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the first service that answers the input-method intent, so these tests depend on
        // the app's own keyboard service being that first match; get(0) throws if none is
        // declared.
        ResolveInfo service = app.getPackageManager().queryIntentServices(new Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        // The id built here is in the package/class form, the same form that the
        // default-input-method setting below is compared with.
        InputMethodInfo info = new InputMethodInfo(service.serviceInfo.packageName, service.serviceInfo.name, "Thai Keyboard", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(enabled ? Collections.singletonList(info) : Collections.emptyList());
        // Writing another keyboard's id lets a test express the state of enabled but not default,
        // which the setup wizard treats as a separate step.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                isDefault ? info.getId() : "com.android.inputmethod.latin/.LatinIME");
    }

    static String next(Activity a) {
        // getNextStartedActivity pops the oldest started intent, so each call sees the next start
        // and null means nothing else was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        // An explicit intent gives its class name and an implicit one gives its action, so a
        // single string comparison covers both kinds of start.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    @Test
    public void firstLaunchShowsPolicyAndAgreeingOpensSplash() {
        Emoji_Themes_Privacy_Policy_Activity a = Robolectric.buildActivity(Emoji_Themes_Privacy_Policy_Activity.class).setup().get();
        assertEquals("file:///android_asset/privacy_policy/Privacy.html", shadowOf((WebView) a.findViewById(R.id.privacyWebView)).getLastLoadedUrl());
        // A back press before the box is ticked only shows the agree toast and keeps the policy on
        // screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.privacey_toast_agree), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Leaving without ticking the box gives no consent: the next launch shows the policy again.
        Emoji_Themes_Privacy_Policy_Activity unticked = Robolectric.buildActivity(Emoji_Themes_Privacy_Policy_Activity.class).setup().get();
        assertNull(next(unticked));
        assertFalse(unticked.isFinishing());
        ((CheckBox) a.findViewById(R.id.agreeCheckBox)).performClick();
        assertEquals(Emoji_Themes_SplashActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // Consent is kept, so a fresh policy screen goes straight on to the splash screen and
        // finishes without waiting for any input.
        Emoji_Themes_Privacy_Policy_Activity again = Robolectric.buildActivity(Emoji_Themes_Privacy_Policy_Activity.class).setup().get();
        assertEquals(Emoji_Themes_SplashActivity.class.getName(), next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void appStartInitialisesGlobals() {
        // saveFirstTimeLaunch dereferences the static preferences, so this passes only if app
        // start has already run init; the value is then read back straight from the preferences
        // file.
        Emoji_Themes_Globals.saveFirstTimeLaunch(false);
        assertFalse(app.getSharedPreferences("emoji_themes_globals", Context.MODE_PRIVATE).getBoolean("isFirstTimeLaunch", true));
    }

    /**
     * With JSON, this writes it to a temp file for the database to answer from; with null it sets
     * nothing and leaves whatever property is already in place.
     */
    private Emoji_Themes_SplashActivity splash(String json) throws Exception {
        if (json != null) {
            File file = File.createTempFile("firebase", ".json");
            Files.writeString(file.toPath(), json);
            System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
        }
        Emoji_Themes_SplashActivity a = Robolectric.buildActivity(Emoji_Themes_SplashActivity.class).setup().get();
        // idle runs only work that is due now, so the database answer is handled but the splash's
        // delayed route has not fired yet.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void splashStoresAdIdsAndRoutesToHomeWhenDefault() throws Exception {
        // Enabled and default is the state that should lead from the splash straight to the home
        // screen.
        keyboard(true, true);
        Emoji_Themes_SplashActivity a = splash("{\"fb_banner\":\"b1\",\"fb_inter\":\"i1\",\"admob_inter\":\"ai1\",\"admob_app_id\":\"app1\",\"sponser_ads_translator\":\"https://example.org/s\"}");
        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(a);
        assertEquals("b1", prefs.getFbBannerAdsID());
        assertEquals("i1", prefs.getFbInterstitialAdsID());
        assertEquals("ai1", prefs.getAdmobInterstitialAdsID());
        assertEquals("app1", prefs.getAdmobAppID());
        assertEquals("https://example.org/s", prefs.getSponserTranslator());
        // Nothing has started yet because the route waits on a delay; idleFor then moves the clock
        // four seconds on, past it.
        assertNull(next(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Emoji_Themes_HomeActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashWithAKeyMissingKeepsPrefsAndRoutesToSetupUnlessDefault() throws Exception {
        // Seeds an old banner ID; the JSON below lacks the sponsor key, so the test expects a
        // toast and the old value to survive untouched.
        new Emoji_Themes_MyPrefs(app).setFbBannerAdsID("old");
        keyboard(false, false);
        Emoji_Themes_SplashActivity a = splash("{\"fb_banner\":\"b1\",\"fb_inter\":\"i1\",\"admob_inter\":\"ai1\",\"admob_app_id\":\"app1\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Firebase ID's not created!"));
        assertEquals("old", new Emoji_Themes_MyPrefs(app).getFbBannerAdsID());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Emoji_Themes_Setup_Activity.class.getName(), next(a));

        keyboard(true, false);
        // The property still points at the file written above, so this second splash reads the
        // same incomplete JSON while keyboard state alone decides the route.
        a = splash(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Emoji_Themes_Setup_Activity.class.getName(), next(a));
    }

    @Test
    public void backDuringSplashLeavesWithNoRouteAndNoFirebaseAnswer() throws Exception {
        keyboard(true, true);
        File file = File.createTempFile("firebase", ".json");
        Files.writeString(file.toPath(), "{}");
        // An empty object would give the missing-key toast if the answer were handled.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
        // Back comes before the database has answered.
        ActivityController<Emoji_Themes_SplashActivity> splash = Robolectric.buildActivity(Emoji_Themes_SplashActivity.class).create().start().resume();
        // Back comes before any idle, so the database answer is still queued when the activity is
        // torn down.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(splash.get()));
        // Neither a route nor a toast appears after four seconds, so the destroyed splash ignores
        // both the delayed route and the late answer.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setupWalksEnableSelectFinish() {
        // A non-default key sound is seeded so that the check below can show setup resetting it to
        // the default sound.
        new Emoji_Themes_MyPrefs(app).setKeySound("sound_c.mp3");
        keyboard(false, false);
        Emoji_Themes_Setup_Activity a = Robolectric.buildActivity(Emoji_Themes_Setup_Activity.class).setup().get();
        assertEquals("default_sound.mp3", new Emoji_Themes_MyPrefs(a).getKeySound());
        // With the keyboard not enabled, only the enable step is shown.
        assertEquals(View.VISIBLE, a.mLayoutEnable.getVisibility());
        assertEquals(View.GONE, a.mLayoutSelect.getVisibility());

        a.mLayoutEnable.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.txt_title), dialog.getTitleView().getText().toString());
        // The dialog's positive button opens the input-method settings for a result with request
        // code 0.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
        assertEquals(0, settings.requestCode);
        // Clearing the queue means later next calls see only starts made after this point.
        shadowOf(a).clearNextStartedActivities();

        // The user enabled the keyboard; the system announces the change.
        keyboard(true, false);
        // The setup screen's receiver reacts to this broadcast by re-reading the keyboard state
        // and swapping the enable step for the select step.
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.mLayoutEnable.getVisibility());
        assertEquals(View.VISIBLE, a.mLayoutSelect.getVisibility());

        // Finishing while another keyboard is still the default only shows the select toast and
        // starts nothing.
        a.mLayoutFinish.performClick();
        assertEquals(a.getString(R.string.txt_select_toast), ShadowToast.getTextOfLatestToast());
        assertNull(next(a));

        // The reset lets the null check below prove that the select click itself showed no toast.
        ShadowToast.reset();
        a.mLayoutSelect.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        // Once this keyboard is the default, finish moves on to the home screen.
        keyboard(true, true);
        a.mLayoutFinish.performClick();
        assertEquals(Emoji_Themes_HomeActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    /**
     * Animations on here, with the looper left still: a frame of a 500000-repeat shake takes
     * minutes under Robolectric, so the redraw is called as the keyboard-change receiver calls it.
     */
    @Test
    public void setupRedrawReplacesItsShakeAndDestroyStopsIt() {
        ValueAnimator.setDurationScale(1);
        keyboard(true, true);
        // The number of running animators before the screen exists is the baseline that destroy
        // must return to.
        int before = AnimationHandler.getAnimationCount();
        ActivityController<Emoji_Themes_Setup_Activity> setup = Robolectric.buildActivity(Emoji_Themes_Setup_Activity.class).create().start().resume();
        int shaking = AnimationHandler.getAnimationCount();
        setup.get().startShakingButtons();
        // An unchanged count shows that the redraw cancels the shakes it replaces rather than
        // adding to them.
        assertEquals(shaking, AnimationHandler.getAnimationCount());
        setup.pause().stop().destroy();
        // Back at the baseline means destroy stops every shake the screen started.
        assertEquals(before, AnimationHandler.getAnimationCount());
    }

    @Test
    public void setupBackShowsHintThenLeaves() {
        // Not enabled is used only to open the setup screen on its enable step.
        keyboard(false, false);
        backShowsHintThenLeaves(Robolectric.buildActivity(Emoji_Themes_Setup_Activity.class).setup().get());
    }

    /** The first back press only shows the hint; the second leaves. */
    static void backShowsHintThenLeaves(Activity a) {
        // Shared with the home screen's test in ScreensTest.
        a.onBackPressed();
        assertEquals(a.getString(R.string.txt_backpress_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void selectStepRegistersTheKeyboardChangeRelay() {
        keyboard(true, false);
        Emoji_Themes_Setup_Activity a = Robolectric.buildActivity(Emoji_Themes_Setup_Activity.class).setup().get();
        // The select click is what registers the relay that is tested here.
        a.mLayoutSelect.performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The platform constant's value is not the bare string "ACTION_INPUT_METHOD_CHANGED", so
        // only a broadcast sent by the relay itself can match this check.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "ACTION_INPUT_METHOD_CHANGED".equals(i.getAction())));
    }
}
