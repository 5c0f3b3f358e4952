/*
 * Shows a rating prompt on a counted schedule. The two-argument constructor reads a count and a
 * rated flag from MyPrefs. It calls show() when the count is a multiple of NoOfTimes and the app
 * is not yet rated, and then increments the count every time. show() leads to onCreate, which
 * builds the views and starts an endless alpha pulse on the five images; onStop cancels that
 * pulse. The rate button opens the store listing and records the app as rated, so the prompt
 * stops; the other button only closes the dialog.
 */
package com.belsarex.thaikeyboard;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Rating prompt whose five images fade in and out for as long as it is open. Buttons open the store
 * listing or just close it.
 */
public class Emoji_Themes_CustomReviewDialog extends Dialog implements View.OnClickListener {
    private static String TAG = Emoji_Themes_CustomReviewDialog.class.getName();
    TextView mTextTitle, mTextMsg;
    ImageView img1, img2, img3, img4, img5;
    Button mBtnPositive, mBtnNegative;
    Context mContext;
    /**
     * Null when the one-argument constructor is used, which is why onClick checks it before
     * marking the app rated.
     */
    MyPrefs prefs;
    ValueAnimator valueAnimator;

    public Emoji_Themes_CustomReviewDialog(Context context) {
        super(context);
        mContext = context;
    }

    public Emoji_Themes_CustomReviewDialog(Context context, int NoOfTimes) {
        super(context);
        mContext = context;
        prefs = new MyPrefs(context);
        // The count is read before it is incremented. With NoOfTimes 3, the prompt appears when
        // the stored count is a multiple of 3, such as 3 or 6. NoOfTimes must be nonzero, since a
        // modulo by zero throws.
        if (prefs.getCount() % NoOfTimes == 0 && !prefs.isAppRated()) {
            try {
                // Any exception from show() is only logged, and the count below is still
                // incremented.
                show();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        prefs.incrementCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_review_dialog);
        img1 = findViewById(R.id.imageView1);
        img2 = findViewById(R.id.imageView2);
        img3 = findViewById(R.id.imageView3);
        img4 = findViewById(R.id.imageView4);
        img5 = findViewById(R.id.imageView5);
        mTextTitle = findViewById(R.id.text_title);
        mTextMsg = findViewById(R.id.text_msg);
        mBtnPositive = findViewById(R.id.btn_positive);
        mBtnNegative = findViewById(R.id.btn_negative);
        mTextTitle.setText(getContext().getText(R.string.review_dialog_positive_btn));
        mTextMsg.setText(getContext().getText(R.string.txt_congrts_des));
        mBtnPositive.setText(getContext().getText(R.string.rate_btn_txt));
        mBtnNegative.setText(getContext().getText(R.string.review_dialog_negative_btn));
        mBtnPositive.setOnClickListener(this);
        mBtnNegative.setOnClickListener(this);
        // Alpha runs 0 to 1 over 1.5 s, then back over 1.5 s, repeating until the dialog closes.
        valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                img1.setAlpha((Float) animator.getAnimatedValue());
                img2.setAlpha((Float) animator.getAnimatedValue());
                img3.setAlpha((Float) animator.getAnimatedValue());
                img4.setAlpha((Float) animator.getAnimatedValue());
                img5.setAlpha((Float) animator.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(1500L);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    @Override
    protected void onStop() {
        // Stops the infinite repeat so the listener no longer sets alpha on the images after the
        // dialog has stopped.
        valueAnimator.cancel();
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mContext.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                // The app is marked rated even when no store app could be opened.
                if (prefs != null) {
                    prefs.isAppRated(true);
                }
                cancel();
                break;
            case R.id.btn_negative:
                // Closing without rating leaves the rated flag unset, so the prompt comes back on
                // a later multiple of NoOfTimes.
                cancel();
        }
    }
}
