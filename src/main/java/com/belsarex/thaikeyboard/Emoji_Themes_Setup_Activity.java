/*
 * Guides the user through enabling this keyboard in system settings, choosing it as the default
 * input method, and then going on to the home screen. startShakingButtons redraws the steps from
 * the live system state. It shows either the enable row or the select row, swaps the other for its
 * hint-only twin, and sets the two flags the click listeners read. It runs at creation, on every
 * input-method-changed broadcast and on each restart, while onActivityResult only recomputes the
 * flags when system settings returns. Receivers and shake animations are released in onDestroy.
 */
package com.belsarex.thaikeyboard;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.muddzdev.styleabletoast.StyleableToast;

public class Emoji_Themes_Setup_Activity extends AppCompatActivity {

    /**
     * Request code for opening input method settings from the enable dialog.
     */
    static final int REQ_SELECT = 0;

    /**
     * Each step row has a 'Second' twin that is shown while that step is not the current one;
     * tapping a twin only shows a hint toast.
     */
    LinearLayout mLayoutEnable, mLayoutEnableSecond, mLayoutSelect, mLayoutSelectSecond, mLayoutFinish;
    /**
     * mSelectLayout is true while the keyboard is not yet enabled and lets the enable row open its
     * dialog. mEnableLayout is true once the keyboard is enabled and lets the select row open the
     * picker.
     */
    boolean mEnableLayout, mSelectLayout;
    /**
     * Set to this package name on each enable check.
     */
    String mPackageLocal;
    InputMethodManager mInputMethodManager;
    /**
     * Step icon: the enable or select image while a step is pending, hidden once this keyboard is
     * the default.
     */
    ImageView image_blink;

    /**
     * Rebuilt on each enable-row tap while enabling is the pending step.
     */
    MaterialStyledDialog.Builder EnableDialog;

    /**
     * The shakes of the last redraw, stopped before the next one and in onDestroy.
     */
    YoYo.YoYoString stepShake, finishShake;

    /**
     * Registered on the first tap on the select row, unregistered in onDestroy.
     */
    Emoji_Themes_MyKeyboardBroadcostReciever relayReceiver;

    /**
     * Never reset, so after the first hint every later back press leaves.
     */
    int backCount = 0;

    /**
     * Registered in onCreate for input method changes, so the steps redraw when the user enables
     * or picks a keyboard.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startShakingButtons();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_themes_activity_setup);

        // Writes the default key sound name each time this screen is created.
        Emoji_Themes_MyPrefs mPrefs = new Emoji_Themes_MyPrefs(this);
        //Use the default key sound
        mPrefs.setKeySound("default_sound.mp3");

        //Refresh the setup steps when the keyboard is changed
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));

        mLayoutEnableSecond = findViewById(R.id.layout_enable_keyboardSecond);
        mLayoutSelectSecond = findViewById(R.id.layout_select_keyboardSecond);
        mLayoutEnable = findViewById(R.id.layout_enable_keyboard);
        mLayoutSelect = findViewById(R.id.layout_select_keyboard);
        mLayoutFinish = findViewById(R.id.layout_finish_keyboard);
        image_blink = findViewById(R.id.img_blink);
        // Hidden until the first redraw, which comes right after and needs all of these views
        // looked up first.
        image_blink.setVisibility(View.GONE);


        //Keyboard Layout Shake animation
        startShakingButtons();


        //KeyBoardlayout_Second
        mLayoutEnableSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_enable_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();

            }

        });

        mLayoutSelectSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows txt_enable_toast when this keyboard is already the default and
                // txt_select_toast otherwise.
                if (isThisKeyboardSetAsDefaultIME(Emoji_Themes_Setup_Activity.this))
                    new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_enable_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
                else
                    new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_select_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
            }
        });

        mLayoutEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mSelectLayout is true only while the keyboard is still disabled, so the dialog
                // appears only when enabling is the pending step.
                if (mSelectLayout) {
                    // The dialog is not cancelable, so it closes only through its two buttons; the
                    // negative button does nothing more.
                    EnableDialog = new MaterialStyledDialog.Builder(Emoji_Themes_Setup_Activity.this)
                            .setHeaderColor(R.color.blue_color)
                            .setHeaderDrawable(R.drawable.ic_popup)
                            .withDialogAnimation(true)
                            .setCancelable(false)
                            .setTitle(R.string.txt_title)
                            .setDescription(R.string.txt_description)
                            .setPositiveText(getString(R.string.enable_txt2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    // Same action as Settings.ACTION_INPUT_METHOD_SETTINGS. The flags
                                    // are recomputed for REQ_SELECT when the user returns.
                                    Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                                    startActivityForResult(intent, REQ_SELECT);
                                }
                            })
                            .setNegativeText(getString(R.string.txt_themes_dialog_no))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                }
                            });

                    EnableDialog.show();
                } else {
                    new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_enable_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
                }
            }
        });

        mLayoutSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mEnableLayout) {
                    // The system picker opens only once the keyboard is enabled; before that, a
                    // hint toast is shown instead.
                    showInputMethodPicker();
                } else {
                    new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_select_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
                }

                // The null check limits the second receiver to one registration however often the
                // row is tapped, so onDestroy unregisters it once.
                if (relayReceiver == null) {
                    relayReceiver = new Emoji_Themes_MyKeyboardBroadcostReciever();
                    IntentFilter filter = new IntentFilter("android.intent.action.INPUT_METHOD_CHANGED");
                    registerReceiver(relayReceiver, filter);
                }
            }
        });

        mLayoutFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continuing requires this package to own the default input method. On success the
                // setup screen finishes, so back does not return here.
                if (isThisKeyboardSetAsDefaultIME(Emoji_Themes_Setup_Activity.this)) {
                    Intent intent = new Intent(Emoji_Themes_Setup_Activity.this, Emoji_Themes_HomeActivity.class);
                    startActivity(intent);
                    Log.d("TAG", "true");

                    finish();
                } else {
                    new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_select_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Recomputes only the flags, not the visible rows; the rows are redrawn by the broadcast
        // or by onRestart.
        if (requestCode == REQ_SELECT) {
            if (!checkEnableKeyboard()) {
                mSelectLayout = true;
                mEnableLayout = false;
            } else {
                mEnableLayout = true;
                mSelectLayout = false;
            }
        }
    }

    //The first back press only shows a hint; the second one leaves
    @Override
    public void onBackPressed() {
        if (backCount >= 1) {
            super.onBackPressed();
        } else {
            backCount++;
            new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_backpress_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();

        }
    }

    /**
     * Walks the enabled input methods, and any entry from this package gives true; an empty list
     * gives false.
     */
    public boolean checkEnableKeyboard() {
        mPackageLocal = getPackageName();
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : mInputMethodManager.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(mPackageLocal)) {
                return true;
            }
        }
        return false;
    }

    private void showInputMethodPicker() {
        // The service is fetched on every call, and nothing is shown if it comes back null.
        mInputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.showInputMethodPicker();
        }
    }

    public static boolean isThisKeyboardSetAsDefaultIME(Context context) {
        return isThisKeyboardSetAsDefaultIME(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD), context.getPackageName());
    }

    /**
     * A null or empty setting gives false. Otherwise only the package part of the flattened
     * component is compared, for example 'pkg.name' from 'pkg.name/.Service'.
     */
    public static boolean isThisKeyboardSetAsDefaultIME(String defaultInputMethod, String packageName) {
        if (TextUtils.isEmpty(defaultInputMethod)) {
            return false;
        }
        final ComponentName defaultInputMethodComponentName = ComponentName.unflattenFromString(defaultInputMethod);
        final String defaultInputMethodPackageName = defaultInputMethodComponentName.getPackageName();
        return defaultInputMethodPackageName.equals(packageName);
    }

    public class InputMethodChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Shows either the enable step or the select step and shakes it. The default check runs last,
     * so it overrides both and shakes the finish row instead. 500000 repeats of 3000 ms come to
     * about 417 hours, so the shake is effectively continuous; the previous redraw's shakes are
     * stopped first.
     */
    public void startShakingButtons() {
        if (stepShake != null) stepShake.stop();
        if (finishShake != null) finishShake.stop();
        if (checkEnableKeyboard() == false) {
            // Enable step pending: the real enable row and the select twin are shown, and the
            // flags let the enable row open its dialog.
            mLayoutSelect.setVisibility(View.GONE);
            mLayoutSelectSecond.setVisibility(View.VISIBLE);
            mLayoutEnable.setVisibility(View.VISIBLE);
            mLayoutEnableSecond.setVisibility(View.GONE);
            image_blink.setImageResource(R.drawable.ic_enable);
            image_blink.setVisibility(View.VISIBLE);
            mSelectLayout = true;
            mEnableLayout = false;
            stepShake = YoYo.with(Techniques.Shake)
                    .repeat(500000)
                    .duration(3000)
                    .playOn(mLayoutEnable);
        } else {
            // Keyboard enabled: the real select row is shown and the enable row is replaced by its
            // hint-only twin.
            mLayoutSelect.setVisibility(View.VISIBLE);
            mLayoutSelectSecond.setVisibility(View.GONE);
            mLayoutEnable.setVisibility(View.GONE);
            mLayoutEnableSecond.setVisibility(View.VISIBLE);
            image_blink.setImageResource(R.drawable.ic_select);
            image_blink.setVisibility(View.VISIBLE);
            mEnableLayout = true;
            mSelectLayout = false;
            stepShake = YoYo.with(Techniques.Shake)
                    .repeat(500000)
                    .duration(3000)
                    .playOn(mLayoutSelect);
        }

        // Both real step rows are hidden and only the twins remain, so taps on the steps just give
        // hints while the finish row shakes.
        if (isThisKeyboardSetAsDefaultIME(Emoji_Themes_Setup_Activity.this)) {
            mLayoutSelect.setVisibility(View.GONE);
            mLayoutSelectSecond.setVisibility(View.VISIBLE);
            mLayoutEnable.setVisibility(View.GONE);
            mLayoutEnableSecond.setVisibility(View.VISIBLE);
            image_blink.setImageResource(R.drawable.ic_select);
            image_blink.setVisibility(View.GONE);
            finishShake = YoYo.with(Techniques.Shake)
                    .repeat(500000)
                    .duration(3000)
                    .playOn(mLayoutFinish);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both receivers are unregistered here; relayReceiver only if the select row was ever
        // tapped.
        unregisterReceiver(broadcastReceiver);
        if (relayReceiver != null) unregisterReceiver(relayReceiver);
        // stepShake needs no null check: the redraw in onCreate assigns it in both branches.
        stepShake.stop();
        if (finishShake != null) finishShake.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Redraws after the user comes back from system settings, because the keyboard state may
        // have changed while this screen was stopped.
        startShakingButtons();
    }


}
