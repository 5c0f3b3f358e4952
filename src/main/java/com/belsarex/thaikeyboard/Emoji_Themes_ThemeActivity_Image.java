/*
 * Shows eight image themes as rows of a RecyclerView and saves the tapped one in
 * Emoji_Themes_MyPrefs. fill_with_data builds the rows in a fixed order, and HorizontalAdapter
 * binds each row's image and label. Each row's click listener maps the row position to a drawable
 * name "ic_theme_N", then writes it with white text, a non-custom flag and the "image" selection,
 * and shows a toast. The banner ad is created in onCreate and destroyed in onDestroy.
 */
package com.belsarex.thaikeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.muddzdev.styleabletoast.StyleableToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity-level onClick is empty; row taps are handled by the listeners the adapter sets in
 * onBindViewHolder.
 */
public class Emoji_Themes_ThemeActivity_Image extends Activity implements View.OnClickListener {

    public static final String THEME_KEY = "my_theme_key";

    /**
     * Reassigned on every row bind by the adapter; the row click listeners read this field when
     * tapped.
     */
    Emoji_Themes_MyPrefs prefs;

    HorizontalAdapter horizontalAdapter;

    RecyclerView special_theme_recycler_view;

    CardView cardview_special_theme_header;

    /**
     * Its order must match the position switch in the adapter: row i shows drawable ic_theme_i,
     * and tapping it stores "ic_theme_i".
     */
    private List<Emoji_Themes_MyData_Class> data;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_themes_theme_image);

        loadShowBannerAds();

        cardview_special_theme_header = findViewById(R.id.cardview_special_theme_header);

        // 50 repeats of 3000 ms shake the header for about 150 s, after which it stops on its own.
        YoYo.with(Techniques.Shake).repeat(50).duration(3000).playOn(cardview_special_theme_header);

        prefs = new Emoji_Themes_MyPrefs(this);

        special_theme_recycler_view = findViewById(R.id.special_theme_recycler_view);

        data = fill_with_data();

        horizontalAdapter = new HorizontalAdapter(data, getApplicationContext());

         // Rows stack vertically, in the order fill_with_data returns them.
         LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        special_theme_recycler_view.setLayoutManager(layoutManager);

        special_theme_recycler_view.setAdapter(horizontalAdapter);
    }

    /**
     * No view in this class is given this listener.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Returns a new list on each call. Labels count from 1 while drawables count from 0, so "Image
     * Theme - 1" shows ic_theme_0.
     */
    public List<Emoji_Themes_MyData_Class> fill_with_data() {
        List<Emoji_Themes_MyData_Class> data = new ArrayList<>();
        // Creating RecylerView row items and Adding Items to array....
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_0, "Image Theme - 1"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_1, "Image Theme - 2"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_2, "Image Theme - 3"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_3, "Image Theme - 4"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_4, "Image Theme - 5"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_5, "Image Theme - 6"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_6, "Image Theme - 7"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_theme_7, "Image Theme - 8"));

        return data;
    }

    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        /**
         * Starts empty and is replaced by the list passed to the constructor.
         */
        List<Emoji_Themes_MyData_Class> horizontalList = Collections.emptyList();
        Context context;

        public HorizontalAdapter(List<Emoji_Themes_MyData_Class> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        /**
         * Inflated with the parent but not attached, so the row gets RecyclerView layout params
         * while the RecyclerView attaches it itself.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflate layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_themes_themes_horizental_recylerview_items, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.theme_type_imageView.setImageResource(horizontalList.get(position).imageId);
            holder.theme_txtview.setText(horizontalList.get(position).txt);

            // Replaces the activity's prefs field with a fresh instance on every bind.
            prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_ThemeActivity_Image.this);
            holder.theme_type_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same theme key the color screen writes, so both screens store their choice
                    // in the same form.
                    prefs.setThemeKey(18);
                    // The eight-row list yields positions 0–7. Each case stores "ic_theme_"
                    // followed by the position, and any other position falls back to ic_theme_0.
                    switch (position) {
                        case 0:
                            prefs.setTheme("ic_theme_0");
                            prefs.setTextColor("white");
                            break;
                        case 1:
                            prefs.setTheme("ic_theme_1");
                            prefs.setTextColor("white");
                            break;
                        case 2:
                            prefs.setTheme("ic_theme_2");
                            prefs.setTextColor("white");
                            break;
                        case 3:
                            prefs.setTheme("ic_theme_3");
                            prefs.setTextColor("white");
                            break;
                        case 4:
                            prefs.setTheme("ic_theme_4");
                            prefs.setTextColor("white");
                            break;
                        case 5:
                            prefs.setTheme("ic_theme_5");
                            prefs.setTextColor("white");
                            break;
                        case 6:
                            prefs.setTheme("ic_theme_6");
                            prefs.setTextColor("white");
                            break;
                        case 7:
                            prefs.setTheme("ic_theme_7");
                            prefs.setTextColor("white");
                            break;
                        case 8:
                            prefs.setTheme("ic_theme_8");
                            prefs.setTextColor("white");
                            break;
                        case 9:
                            prefs.setTheme("ic_theme_9");
                            prefs.setTextColor("white");
                            break;
                        default:
                            prefs.setTheme("ic_theme_0");
                            prefs.setTextColor("white");
                    }
                    // Cleared so that readers of the stored theme treat the name as a drawable,
                    // not as an image Uri.
                    prefs.isCustomTheme(false);

                    new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_themes_dialog_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();

                    // Marks the choice as coming from this screen; the color screen writes
                    // "color".
                    prefs.setSelectedTheme("image");

                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the bound list, so the eight entries from fill_with_data give eight rows.
            return horizontalList.size();
        }


        /**
         * Looks up the image and label views once per inflated row so that binding does not repeat
         * the searches.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView theme_type_imageView;
            TextView theme_txtview;

            public MyViewHolder(View itemView) {
                super(itemView);
                theme_type_imageView = itemView.findViewById(R.id.image_type_theme);
                theme_txtview = itemView.findViewById(R.id.txt_type_theme);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view created in loadShowBannerAds, which onCreate always calls first.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Uses a local prefs because it runs before onCreate assigns the field. The ad id comes from
     * prefs, and the container id must exist in this layout or addView throws.
     */
    private void loadShowBannerAds() {

        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(this);
        this.adView = new AdView(this, prefs.getFbBannerAdsID(), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.bannerAdsLinearLayout);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

    }
}
