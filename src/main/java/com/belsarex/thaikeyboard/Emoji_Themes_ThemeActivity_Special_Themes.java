/*
 * Shows a vertically scrolling list of ten special theme previews and saves the tapped one's
 * settings through Emoji_Themes_MyPrefs. onCreate sets the layout and loads a Facebook banner ad
 * into it. It then starts a shake animation on the header card, builds the list with
 * fill_with_data and hands it to the inner HorizontalAdapter. Each bound row gets a tap handler
 * that uses its position (0 to 9) as the theme key and picks a per-row theme colour string. The
 * handler writes those with a text colour, clears the custom-theme flag, shows a confirmation
 * toast and records "special" as the selected group. The prefs field is shared between onCreate
 * and the adapter, which replaces it on each bind, and onDestroy releases the banner.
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

public class Emoji_Themes_ThemeActivity_Special_Themes extends Activity implements View.OnClickListener {

    HorizontalAdapter horizontalAdapter;
    RecyclerView special_theme_recycler_view;
    /**
     * Preview rows in display order; each row's index is the position the tap handler switches on,
     * so reordering entries changes which key and colour string a preview saves.
     */
    private List<Emoji_Themes_MyData_Class> data;
    /**
     * Shared with the inner adapter: set in onCreate, replaced with a fresh instance on every
     * bind, and read by the tap handlers when a row is tapped.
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
        setContentView(R.layout.activity_emoji_themes_theme_special_themes);
        // Called right after setContentView because it looks up bannerAdsLinearLayout in this
        // layout.
        loadShowBannerAds();

        cardview_special_theme_header = findViewById(R.id.cardview_special_theme_header);
        // Shakes the header card in 3000 ms runs with a repeat count of 50.
        YoYo.with(Techniques.Shake)
                .repeat(50)
                .duration(3000)
                .playOn(cardview_special_theme_header);
        prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_ThemeActivity_Special_Themes.this);

        special_theme_recycler_view = findViewById(R.id.special_theme_recycler_view);

        // The adapter keeps this same list, so its ten entries give ten rows whose positions
        // follow the order below.
        data = fill_with_data();
        horizontalAdapter = new HorizontalAdapter(data, getApplicationContext());

        // Rows stack top to bottom in the order fill_with_data added them.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(Emoji_Themes_ThemeActivity_Special_Themes.this, LinearLayoutManager.VERTICAL, false);
        special_theme_recycler_view.setLayoutManager(layoutManager);
        special_theme_recycler_view.setAdapter(horizontalAdapter);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a new list on each call; the entry index equals both the adapter position and the
     * saved theme key, so the sixth entry (index 5) saves key 5.
     */
    public List<Emoji_Themes_MyData_Class> fill_with_data() {
        // Theme preview images from the drawable folder with their labels
        List<Emoji_Themes_MyData_Class> data = new ArrayList<>();
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_1, "Dark Black Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_2, "Transparent Black Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_3, "Black White Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_4, "Blue White Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_5, "Purple White Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_6, "Red Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_7, "Purple Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_8, "Blue Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_9, "Pink Theme"));
        data.add(new Emoji_Themes_MyData_Class(R.drawable.ic_special_theme_10, "Brown Theme"));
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

        Emoji_Themes_MyPrefs prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_ThemeActivity_Special_Themes.this);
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
         * onBindViewHolder read this reference.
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

            // Replaces the activity-wide prefs field on each bind; the handlers read the field at
            // tap time, not a value captured here.
            prefs = new Emoji_Themes_MyPrefs(Emoji_Themes_ThemeActivity_Special_Themes.this);

            holder.theme_type_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position this row was bound with as the key; for example position 5
                    // stores key 5 and "#490306". Every case passes "white" as text colour.
                    switch (position){
                        case 0:
                            prefs.setThemeKey(0);
                            prefs.setTheme("#000000");
                            prefs.setTextColor("white");
                            break;
                        case 1:
                            prefs.setThemeKey(1);
                            prefs.setTheme("#242a2b");
                            prefs.setTextColor("white");
                            break;
                        // Positions 2, 3 and 4 store the same theme string and differ only in
                        // their key.
                        case 2:
                            prefs.setThemeKey(2);
                            prefs.setTheme("#E6E6E6");
                            prefs.setTextColor("white");
                            break;
                        case 3:
                            prefs.setThemeKey(3);
                            prefs.setTheme("#E6E6E6");
                            prefs.setTextColor("white");
                            break;
                        case 4:
                            prefs.setThemeKey(4);
                            prefs.setTheme("#E6E6E6");
                            prefs.setTextColor("white");
                            break;
                        case 5:
                            prefs.setThemeKey(5);
                            prefs.setTheme("#490306");
                            prefs.setTextColor("white");
                            break;
                        case 6:
                            prefs.setThemeKey(6);
                            prefs.setTheme("#9500c2");
                            prefs.setTextColor("white");
                            break;
                        case 7:
                            prefs.setThemeKey(7);
                            prefs.setTheme("#1f2377");
                            prefs.setTextColor("white");
                            break;
                        case 8:
                            prefs.setThemeKey(8);
                            prefs.setTheme("#9b1971");
                            prefs.setTextColor("white");
                            break;
                        case 9:
                            prefs.setThemeKey(9);
                            prefs.setTheme("#3e2723");
                            prefs.setTextColor("white");
                            break;
                        // Any other position falls back to key 0 with the same values as position
                        // 0.
                        default:
                            prefs.setThemeKey(0);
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


                    // Recorded last, marking the special group as the source of the stored key.
                    prefs.setSelectedTheme("special");

                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count equals the list size, ten for fill_with_data.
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
