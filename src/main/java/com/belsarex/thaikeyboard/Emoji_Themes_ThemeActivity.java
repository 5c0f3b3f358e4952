/*
 * Lets the user choose the keyboard's theme type from five buttons and marks the one stored in
 * preferences with a check image and a short shake. The gallery button picks a device image,
 * passes it through a cropper and stores the cropped image URI as a custom theme. The other four
 * buttons open their own theme screens, each after a loading spinner and a Facebook interstitial
 * handled by the shared ads helper. The marker is refreshed after a crop and whenever the activity
 * restarts, so a choice made on another screen shows on return.
 */
package com.belsarex.thaikeyboard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.facebook.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.muddzdev.styleabletoast.StyleableToast;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class Emoji_Themes_ThemeActivity extends Activity
{

	LinearLayout mGalleryButton;
	LinearLayout mThemeButton;
	LinearLayout mSpecialThemeButton;
	LinearLayout mColorButton;
	LinearLayout mNeonThemeButton;
	Emoji_Themes_MyPrefs prefs;

	ImageView imgImageSelected;
	ImageView imgSpecialSelected;
	ImageView imgGallerySelected;
	ImageView imgNeonSelected;
	ImageView imgColorSelected;

	private InterstitialAd fbInterstitialAd = null;
	KProgressHUD hudProgressDialog;

	public static final String THEME_KEY = "my_theme_key";
	private static final int IMAGE_PICK = 1;
	private static final int SELECTED_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.emoji_themes_activity_theme);

		// Loaded once when the screen opens and reused for every button's transition.
		fbInterstitialAd = Emoji_Themes_FbAdsGlobalClass.loadFbInterstitialAd(this);

    	mGalleryButton = findViewById(R.id.button_Gallery);
    	mColorButton = findViewById(R.id.button_ColorTheme);
    	mThemeButton = findViewById(R.id.button_custom_themes);
    	mSpecialThemeButton = findViewById(R.id.button_special_themes);
    	mNeonThemeButton = findViewById(R.id.button_NeonTheme);

		imgGallerySelected = findViewById(R.id.imgGallerySelected);
		imgSpecialSelected = findViewById(R.id.imgSpecialSelected);
		imgNeonSelected = findViewById(R.id.imgNeonSelected);
		imgImageSelected = findViewById(R.id.imgImageSelected);
		imgColorSelected = findViewById(R.id.imgColorSelected);

    	prefs = new Emoji_Themes_MyPrefs(this);

		selectedThemeSetting();

		mGalleryButton.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View v)
			{
				// Without storage permission this tap only asks for it, with request code 101; the
				// picker opens on a later tap once permission has been granted.
				if (ActivityCompat.checkSelfPermission(Emoji_Themes_ThemeActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				{
					ActivityCompat.requestPermissions(Emoji_Themes_ThemeActivity.this, new String[]
							{Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
				}
				else
				{
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					// The chooser's result comes back to onActivityResult under the request code
					// SELECTED_IMAGE.
					startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECTED_IMAGE);
				}
			}
        });

    	mNeonThemeButton.setOnClickListener(new View.OnClickListener()
    	{
    		@Override
			public void onClick(View v)
    		{

				Intent i = new Intent(Emoji_Themes_ThemeActivity.this, Emoji_Themes_ThemeActivity_Neon.class);

				showLoadingDialog_Ads(i);
			}
		});

    	mColorButton.setOnClickListener(new View.OnClickListener()
    	{
    		@Override
			public void onClick(View v)
    		{

				Intent i = new Intent(Emoji_Themes_ThemeActivity.this, Emoji_Themes_ThemeActivity_Color.class);

				showLoadingDialog_Ads(i);
			}
		});

    	mThemeButton.setOnClickListener(new View.OnClickListener()
    	{
    		@Override
			public void onClick(View v)
    		{

				Intent i = new Intent(Emoji_Themes_ThemeActivity.this, Emoji_Themes_ThemeActivity_Image.class);

				showLoadingDialog_Ads(i);
			}
		});

    	mSpecialThemeButton.setOnClickListener(new View.OnClickListener()
    	{
    		@Override
			public void onClick(View v)
    		{

				Intent i = new Intent(Emoji_Themes_ThemeActivity.this, Emoji_Themes_ThemeActivity_Special_Themes.class);

				showLoadingDialog_Ads(i);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Two separate steps share this method: a picked image starts the cropper, and the
		// cropper's own result arrives later under its library request code; a cancelled pick or
		// crop fails the RESULT_OK test and changes nothing.
		if (requestCode == SELECTED_IMAGE && resultCode == RESULT_OK)
		{
			Uri imageUri = data.getData();
			// A fixed 12:9 ratio locks the crop frame's shape, so for example a selection 1200
			// pixels wide is always 900 pixels tall.
			CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(12,9).setAutoZoomEnabled(true).setFixAspectRatio(true).start(this);
		}
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK)
		{
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			Uri resultUri = result.getUri();
			// Stores the cropped file's URI as a string together with the custom flag and theme
			// key 18, then marks the gallery entry as selected and refreshes the markers.
			prefs.isCustomTheme(true);
			prefs.setTheme(resultUri.toString());
			prefs.setThemeKey(18);
			new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_themes_dialog_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
			prefs.setSelectedTheme("gallery");
			selectedThemeSetting();
		}
	}

	/**
	 * Looks up the file-system path in the media DATA column for the URI, reading the first row,
	 * and returns null when the query yields no cursor.
	 */
	public String getPath(Uri uri) {

		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);

		if(cursor != null)
		{
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		else return null;
	}

	@Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    }

	/**
	 * Hides all five markers first so that at most one is visible, then shows the one matching the
	 * stored name; an unrecognised name leaves all of them hidden.
	 */
	void selectedThemeSetting() {

		imgGallerySelected.setVisibility(View.GONE);
		imgSpecialSelected.setVisibility(View.GONE);
		imgNeonSelected.setVisibility(View.GONE);
		imgImageSelected.setVisibility(View.GONE);
		imgColorSelected.setVisibility(View.GONE);

		if(prefs.getSelectedTheme().equals("gallery")) {

			imgGallerySelected.setVisibility(View.VISIBLE);

			// repeat(0) plays the 3000 ms shake only once, drawing attention to the current
			// choice.
			YoYo.with(Techniques.Shake).repeat(0).duration(3000).playOn(mGalleryButton);
		}
		else if(prefs.getSelectedTheme().equals("special")) {

			imgSpecialSelected.setVisibility(View.VISIBLE);

			YoYo.with(Techniques.Shake).repeat(0).duration(3000).playOn(mSpecialThemeButton);

		}
		else if(prefs.getSelectedTheme().equals("neon")) {

			imgNeonSelected.setVisibility(View.VISIBLE);

			YoYo.with(Techniques.Shake).repeat(0).duration(3000).playOn(mNeonThemeButton);
		}
		else if(prefs.getSelectedTheme().equals("image")) {

			imgImageSelected.setVisibility(View.VISIBLE);

			YoYo.with(Techniques.Shake).repeat(0).duration(3000).playOn(mThemeButton);
		}
		else if(prefs.getSelectedTheme().equals("color")) {

			imgColorSelected.setVisibility(View.VISIBLE);

			YoYo.with(Techniques.Shake).repeat(0).duration(3000).playOn(mColorButton);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Re-reads the stored selection on return from another screen, so a choice saved while
		// away is marked here.
		selectedThemeSetting();

	}

	private void showLoadingDialog_Ads(final Intent i) {

		hudProgressDialog = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("Loading...")
				.setMaxProgress(100)
				.show();

		hudProgressDialog.setProgress(90);

		// Both paths dismiss the spinner and hand the target intent to the ads helper; only the
		// wait differs, 3000 ms online against 1200 ms offline.
		if(checkInternetConnection()) {

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					hudProgressDialog.dismiss();

					Emoji_Themes_FbAdsGlobalClass.showInterstitialAdBeforeNewActivity(Emoji_Themes_ThemeActivity.this, fbInterstitialAd, i);
				}
			}, 3000);
		}
		else {

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					hudProgressDialog.dismiss();

					Emoji_Themes_FbAdsGlobalClass.showInterstitialAdBeforeNewActivity(Emoji_Themes_ThemeActivity.this, fbInterstitialAd, i);
				}
			}, 1200);
		}

	}

	/**
	 * True only when an active network exists and is both available and connected; an exception
	 * while querying the system counts as offline.
	 */
	private boolean checkInternetConnection() {

		boolean isConnected = false;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)
					getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {

				isConnected = true;
			}

		} catch(Exception e) {
		}

		return isConnected;
	}

}
