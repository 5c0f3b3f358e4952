/*
 * Shows a vertically scrolling list of eight neon theme previews and saves the tapped one's
 * settings through Emoji_Themes_MyPrefs. onCreate sets the layout and loads a Facebook banner ad
 * into it. It then starts a shake animation on the header card, builds the preview list with
 * fill_with_data and hands it to the inner HorizontalAdapter. The adapter binds each row's image
 * and label and attaches a tap handler that turns the row position into a theme key from 10 to 17.
 * The handler writes that key with a theme colour string and text colour, clears the custom-theme
 * flag, shows a confirmation toast and records "neon" as the selected group. The activity's prefs
 * field is shared with the adapter, which replaces it on each bind, and onDestroy releases the
 * banner created in onCreate.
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

public class Emoji_Themes_ThemeActivity_Neon extends Activity implements View.OnClickListener {

    HorizontalAdapter horizontalAdapter;
    RecyclerView special_theme_recycler_view;
    /**
     * Preview rows in display order; a row's index here is the position the tap handler switches
     * on, so reordering entries changes which key a preview saves.
     */
    private List<Emoji_Themes_MyData_Class> data;
    /**
     * Shared with the inner adapter: set in onCreate, replaced by a fresh instance on every bind,
     * and read later by the tap handlers when a row is tapped.
     */
    Emoji_Themes_MyPrefs prefs;
    public static final String THEME_KEY = "my_theme_key";
    CardView cardview_special_theme_header;
    /**
     * Banner created by loadShowBannerAds during onCreate and released in onDestroy.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_themes_theme_neon);
        // Runs right after setContentView because it looks up bannerAdsLinearLayout in this layout
        // to hold the banner.
        loadShowBannerAds();

        cardview_special_theme_header = findViewById(R.id.cardview_special_theme_header);
        // Shakes the header card in 3000 ms runs with a repeat count of 50; only this card is
        // animated.
        YoYo.with(Techniques.Shake)
                .repeat(50)
                .duration(3000)
                .playOn(cardview_special_theme_header);
        prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_ThemeActivity_Neon.this);

        special_theme_recycler_view = findViewById(R.id.special_theme_recycler_view);

        // The adapter receives this same list object, so its size sets the row count and its order
        // sets each row's position.
        data = fill_with_data();
        horizontalAdapter = new HorizontalAdapter(data, getApplicationContext());

        // Rows stack top to bottom in the order fill_with_data added them.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(Emoji_Themes_ThemeActivity_Neon.this, LinearLayoutManager.VERTICAL, false);
        special_theme_recycler_view.setLayoutManager(layoutManager);
        special_theme_recycler_view.setAdapter(horizontalAdapter);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a new list on each call, pairing a drawable with a label; the entry index becomes the
     * adapter position, and the tap handler saves key 10 plus that index, so the fourth entry
     * (index 3) saves key 13.
     */
    public List<Emoji_Themes_MyData_Class> fill_with_data() {
        // Theme preview images from the drawable folder with their labels
        List<Emoji_Themes_MyData_Class> data = new ArrayList<>();
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_blue, "Blue Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_neon, "Neon Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_red, "Red Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_black_white, "Black White Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_purple, "Purple Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_orange, "Orange Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_green, "Green Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.img_neon_yellow, "Yellow Theme"));
        return data;
    }

    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the superclass tears the activity down.
        adView.destroy();
        super.onDestroy();
    }


    /**
     * Creates the banner, adds it to the layout container, then requests an ad; the container
     * lookup depends on the content view already being set.
     */
    private void loadShowBannerAds(){

        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_ThemeActivity_Neon.this);
        // Takes the banner placement ID from preferences at creation time and uses the library's
        // 50 dp banner height.
        adView = new AdView(this,prefs.getFbBannerAdsID(), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.bannerAdsLinearLayout);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }


    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        /**
         * Starts empty and is replaced by the constructor's list; getItemCount and
         * onBindViewHolder both read this reference.
         */
        List<Emoji_Themes_MyData_Class> horizontalList = Collections.emptyList();
        Context context;

        public HorizontalAdapter(List<Emoji_Themes_MyData_Class> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //infalte your layout and pass it to view holder
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
            View view = inflater.inflate(R.layout.emoji_themes_themes_horizental_recylerview_items, parent, false);
            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            holder.theme_type_imageView.setImageResource(horizontalList.get(position).imageId);
            holder.theme_txtview.setText(horizontalList.get(position).txt);

            // Replaces the activity-wide prefs field on each bind; each tap handler reads the
            // field at tap time rather than a value captured here.
            prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_ThemeActivity_Neon.this);

            holder.theme_type_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position this row was bound with; positions 0 to 7 map to keys 10
                    // to 17, and every case writes the same theme string and text colour, so only
                    // the key differs.
                    switch (position){
                        case 0:
                            prefs.setThemeKey(10);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 1:
                            prefs.setThemeKey(11);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 2:
                            prefs.setThemeKey(12);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 3:
                            prefs.setThemeKey(13);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 4:
                            prefs.setThemeKey(14);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 5:
                            prefs.setThemeKey(15);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 6:
                            prefs.setThemeKey(16);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 7:
                            prefs.setThemeKey(17);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        // Any other position falls back to key 10, the same values as position 0.
                        default:
                            prefs.setThemeKey(10);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                    }

                    // Runs after the switch for every position, so the custom flag is cleared
                    // whichever preset was written.
                    prefs.isCustomTheme(false);
                    new StyleableToast.Builder(getApplicationContext())
                            .text(getString(R.string.txt_themes_dialog_toast))
                            .textColor(Color.WHITE)
                            .backgroundColor(Color.BLUE)
                            .show();


                    // Recorded last, after the toast, marking the neon group as the source of the
                    // stored key.
                    prefs.setSelectedTheme("neon");

                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count equals the list size, eight for fill_with_data.
            return horizontalList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView theme_type_imageView;
            TextView theme_txtview;

            public MyViewHolder(View view) {
                super(view);

                theme_type_imageView = view.findViewById(R.id.image_type_theme);
                theme_txtview = view.findViewById(R.id.txt_type_theme);

            }
        }
    }

}
