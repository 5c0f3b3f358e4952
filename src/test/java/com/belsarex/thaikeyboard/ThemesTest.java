/*
 * Robolectric tests that drive the app's key-sound picker, theme chooser and colour, image, neon
 * and special theme screens through their views. Each test builds a screen, clicks views found by
 * id, then checks what Emoji_Themes_MyPrefs holds afterwards. The screens and the prefs object
 * share one set of preferences, which the tests also seed before a screen is built whenever they
 * need a starting state. Two helpers serve the tests: id() turns an id name into its value so
 * loops can build names, and tapRow() binds and taps one row of a screen's list without running a
 * layout.
 */
package com.belsarex.thaikeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.facebook.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Key-sound picker, theme chooser, colour, image, neon, special themes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesTest {

    /**
     * The application Robolectric creates for each test; every screen built here and both
     * preference handles work on its storage.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used both to seed a starting state, such as the selected group or the custom flag, and to
     * read back what a click stored.
     */
    final Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(app);
    /**
     * Raw handle on the "soft.prefs" file, used only to read the textColor key directly.
     */
    final SharedPreferences stored = app.getSharedPreferences("soft.prefs", 0);

    /** Animations off, as on a test device: the screens' endless shakes would outlive each test. */
    @Before
    public void noAnimations() {
        ValueAnimator.setDurationScale(0);
    }

    /**
     * Looks up an R.id field by name through reflection, so loops can build names such as
     * "cardviewSound_c"; an unknown name throws NoSuchFieldException and fails the test.
     */
    static int id(String name) throws Exception {
        return R.id.class.getField(name).getInt(null);
    }

    @Test
    public void soundPickerStoresEachCardAndShowsOnlyItsMark() throws Exception {
        Emoji_Themes_SoundSettingsActivity a = Robolectric.buildActivity(Emoji_Themes_SoundSettingsActivity.class).setup().get();
        // Holds 22 marks: "default" in slot 0, then one letter per sound card in slots 1 to 21.
        String[] marks = new String[22];
        marks[0] = "default";
        // Slot i gets 'a' + i - 1, so slot 1 gives "a" and slot 21 gives "u".
        for (int i = 1; i < 22; i++) marks[i] = String.valueOf((char) ('a' + i - 1));
        for (String mark : marks) {
            // The default card has its own id; every other card's id is "cardviewSound_" plus its
            // letter.
            a.findViewById(id(mark.equals("default") ? "cardviewDefaultSound" : "cardviewSound_" + mark)).performClick();
            // The stored file name follows the mark: "default" gives default_sound.mp3 and "c"
            // gives sound_c.mp3.
            assertEquals(mark.equals("default") ? "default_sound.mp3" : "sound_" + mark + ".mp3", prefs.getKeySound());
            assertEquals("img_" + mark, prefs.getSoundImageName());
            assertEquals(a.getString(R.string.txt_sound_dialog_toast), ShadowToast.getTextOfLatestToast());
            // After each click, only the clicked card's mark image is VISIBLE; the other 21 are
            // INVISIBLE, not GONE.
            for (String other : marks) {
                assertEquals(other.equals(mark) ? View.VISIBLE : View.INVISIBLE, a.findViewById(id("img_" + other)).getVisibility());
            }
        }
        // Stores k, then builds a second screen to show that a new instance reads the stored
        // choice and marks k instead of default.
        a.findViewById(R.id.cardviewSound_k).performClick();
        Activity again = Robolectric.buildActivity(Emoji_Themes_SoundSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_k).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.img_default).getVisibility());
    }

    @Test
    public void chooserMarksTheStoredGroupAndOpensThemeScreensAfterTheSpinner() {
        // Set before the screen is built so that its setup reads "neon" and shows only the neon
        // mark.
        prefs.setSelectedTheme("neon");
        Emoji_Themes_ThemeActivity a = Robolectric.buildActivity(Emoji_Themes_ThemeActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.imgNeonSelected.getVisibility());
        assertEquals(View.GONE, a.imgSpecialSelected.getVisibility());
        assertEquals(View.GONE, a.imgColorSelected.getVisibility());

        int[] buttons = {R.id.button_ColorTheme, R.id.button_custom_themes, R.id.button_NeonTheme, R.id.button_special_themes};
        Class<?>[] screens = {Emoji_Themes_ThemeActivity_Color.class, Emoji_Themes_ThemeActivity_Image.class,
                Emoji_Themes_ThemeActivity_Neon.class, Emoji_Themes_ThemeActivity_Special_Themes.class};
        // Each button must first show a spinner and start nothing; only after main-looper time
        // passes does the spinner close and the screen at the same index start.
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            // getNextStartedActivity removes the intent it returns, so null here means no screen
            // has started yet.
            assertNull(shadowOf(a).getNextStartedActivity());
            // Moves Robolectric's main-looper clock on 3 seconds and runs every task due in that
            // time, including the delayed start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(spinner.isShowing());
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        // An unknown group name hides the neon mark; selectedThemeSetting is called directly so
        // the screen re-reads the stored value.
        prefs.setSelectedTheme("unknown");
        a.selectedThemeSetting();
        assertEquals(View.GONE, a.imgNeonSelected.getVisibility());
    }

    @Test
    public void galleryAsksPermissionThenCropsThePickedImageToTwelveByNine() throws Exception {
        Emoji_Themes_ThemeActivity a = Robolectric.buildActivity(Emoji_Themes_ThemeActivity.class).setup().get();
        // Without the permission granted, the click only asks for WRITE_EXTERNAL_STORAGE under
        // request code 101.
        a.mGalleryButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        // Clears any started intents so that the next read sees only what the second click starts.
        shadowOf(a).clearNextStartedActivities();

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.mGalleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());

        File picked = new File(app.getCacheDir(), "picked.png");
        // Writes a 300×120 PNG to the cache and returns its file Uri as the pick result.
        ImageIO.write(new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // A picked image makes the screen start the crop screen under CropImage's request code.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The crop screen's content holds one vertical layout; its child 0 is the image and child
        // 1 is the Crop button.
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Hands the crop screen's result back to the theme screen, which stores the cropped file.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        assertTrue(prefs.isCustomTheme());
        assertEquals(18, prefs.getThemeKey());
        assertEquals("gallery", prefs.getSelectedTheme());
        assertEquals(View.VISIBLE, a.imgGallerySelected.getVisibility());
        BufferedImage cropped = ImageIO.read(new File(Uri.parse(prefs.getTheme()).getPath()));
        // Worked through the crop: 300×9 = 2700 exceeds 120×12 = 1440, so width becomes 120×12/9 =
        // 160 and height stays 120, which gives the 12:9 frame the test name expects.
        assertEquals(160, cropped.getWidth());
        assertEquals(120, cropped.getHeight());
    }

    @Test
    public void colourSwatchesStoreTheirColours() throws Exception {
        // Sets the custom flag first so the test can see a swatch clear it.
        prefs.isCustomTheme(true);
        Emoji_Themes_ThemeActivity_Color a = Robolectric.buildActivity(Emoji_Themes_ThemeActivity_Color.class).setup().get();
        LinearLayout banner = a.findViewById(R.id.bannerAdsLinearLayout);
        // The screen puts an ad view as the first child of its banner layout.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        Set<String> colours = new HashSet<>();
        // Each of the 25 swatches stores a lowercase #rrggbb string, and the set proves that all
        // 25 differ.
        for (int i = 1; i <= 25; i++) {
            a.findViewById(id("colorTheme" + i)).performClick();
            assertTrue(prefs.getTheme().matches("#[0-9a-f]{6}"));
            colours.add(prefs.getTheme());
        }
        assertEquals(25, colours.size());
        // Swatch 7 is checked in full: its colour, key 18, white text colour, custom flag cleared
        // and group "color".
        a.findViewById(R.id.colorTheme7).performClick();
        assertEquals("#157296", prefs.getTheme());
        assertEquals(18, prefs.getThemeKey());
        assertEquals("white", stored.getString("textColor", null));
        assertFalse(prefs.isCustomTheme());
        assertEquals("color", prefs.getSelectedTheme());
        assertEquals(a.getString(R.string.txt_themes_dialog_toast), ShadowToast.getTextOfLatestToast());
    }

    /** Binds one row of the screen's list through its own adapter and taps its image. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String tapRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.special_theme_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a holder with view type 0, which assumes the adapter has one row type;
        // bindViewHolder runs the adapter's bind code, which attaches the click handler.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(R.id.image_type_theme).performClick();
        // Returns the row's title so callers can check which row was bound.
        return ((TextView) row.itemView.findViewById(R.id.txt_type_theme)).getText().toString();
    }

    @Test
    public void imageRowsStoreTheirDrawableNames() {
        prefs.isCustomTheme(true);
        Activity a = Robolectric.buildActivity(Emoji_Themes_ThemeActivity_Image.class).setup().get();
        // The image screen lists 8 rows.
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.special_theme_recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            assertEquals("Image Theme - " + (i + 1), tapRow(a, i));
            // Titles count from 1 but drawable names count from 0: row 0 is "Image Theme - 1" and
            // stores "ic_theme_0".
            assertEquals("ic_theme_" + i, prefs.getTheme());
            assertEquals(18, prefs.getThemeKey());
        }
        assertFalse(prefs.isCustomTheme());
        assertEquals("image", prefs.getSelectedTheme());
    }

    @Test
    public void neonRowsStoreKeysTenToSeventeen() {
        Activity a = Robolectric.buildActivity(Emoji_Themes_ThemeActivity_Neon.class).setup().get();
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.special_theme_recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            tapRow(a, i);
            // Neon rows store keys 10 + position, from 10 for row 0 to 17 for row 7, and always
            // the theme "#000000".
            assertEquals(10 + i, prefs.getThemeKey());
            assertEquals("#000000", prefs.getTheme());
        }
        // Tapping row 7 again returns its title and leaves the stored key at 17.
        assertEquals("Yellow Theme", tapRow(a, 7));
        assertEquals("neon", prefs.getSelectedTheme());
    }

    @Test
    public void specialRowsStoreKeysZeroToNineWithTheirColours() {
        // Seeds group "color" so the test can see the screen switch it to "special".
        prefs.setSelectedTheme("color");
        Activity a = Robolectric.buildActivity(Emoji_Themes_ThemeActivity_Special_Themes.class).setup().get();
        // Colours by key, 0 to 9; keys 2, 3 and 4 share "#E6E6E6", written in upper case, unlike
        // the swatch colours.
        String[] colours = {"#000000", "#242a2b", "#E6E6E6", "#E6E6E6", "#E6E6E6", "#490306", "#9500c2", "#1f2377", "#9b1971", "#3e2723"};
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.special_theme_recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            tapRow(a, i);
            assertEquals(i, prefs.getThemeKey());
            assertEquals(colours[i], prefs.getTheme());
        }
        assertEquals("Brown Theme", tapRow(a, 9));
        assertEquals("special", prefs.getSelectedTheme());
    }
}
