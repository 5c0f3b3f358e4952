/*
 * Lets the user pick one of 22 keypress sound choices from a grid of cards, and marks the current
 * choice with an image. Each card tap stores a sound file name and a matching image name in
 * Emoji_Themes_MyPrefs. The screen then hides all 22 marks and shows only the one named by the
 * stored image name. The same hide-then-show pair runs at startup when a name is already stored,
 * so the mark reflects the saved choice when the screen reopens. A header card shakes on a long
 * repeating animation from onCreate until onDestroy stops it, and every tap ends with a toast.
 */
package com.belsarex.thaikeyboard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belsarex.thaikeyboard.emoji_themes_USKeyboard.Emoji_Themes_MyPrefs;
import com.muddzdev.styleabletoast.StyleableToast;

/**
 * Activity whose 22 selectable cards all send their clicks to its own onClick. It keeps one card
 * view and one mark image per sound choice, paired by suffix, so cardviewSound_c goes with img_c
 * and with the stored name sound_c.mp3.
 */
public class Emoji_Themes_SoundSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Selectable sound cards: cardviewDefaultSound plus one card for each letter a through u, 22
     * in all. Each is found in onCreate and registered with this activity as its click listener.
     */
    CardView cardviewDefaultSound;
    CardView cardviewSound_a;
    CardView cardviewSound_b;
    CardView cardviewSound_c;
    CardView cardviewSound_d;
    CardView cardviewSound_e;
    CardView cardviewSound_f;
    CardView cardviewSound_g;
    CardView cardviewSound_h;
    CardView cardviewSound_i;
    CardView cardviewSound_j;
    CardView cardviewSound_k;
    CardView cardviewSound_l;
    CardView cardviewSound_m;
    CardView cardviewSound_n;
    CardView cardviewSound_o;
    CardView cardviewSound_p;
    CardView cardviewSound_q;
    CardView cardviewSound_r;
    CardView cardviewSound_s;
    CardView cardviewSound_t;
    CardView cardviewSound_u;
    /**
     * Header card, which is not a sound choice: it gets no click listener and only carries the
     * shake animation.
     */
    CardView cardview_header;
    /**
     * Handle to the running header animation, kept so onDestroy can stop it. It is assigned in
     * onCreate, so onDestroy relies on onCreate having reached that assignment.
     */
    YoYo.YoYoString headerShake;
    /**
     * Mark images, one per card with the same suffix; img_default belongs to cardviewDefaultSound.
     * After each selection, visibility_Image_VISIBLE makes exactly one of them visible.
     */
    ImageView img_a;
    ImageView img_b;
    ImageView img_c;
    ImageView img_d;
    ImageView img_default;
    ImageView img_e;
    ImageView img_f;
    ImageView img_g;
    ImageView img_h;
    ImageView img_i;
    ImageView img_j;
    ImageView img_k;
    ImageView img_l;
    ImageView img_m;
    ImageView img_n;
    ImageView img_o;
    ImageView img_p;
    ImageView img_q;
    ImageView img_r;
    ImageView img_s;
    ImageView img_t;
    ImageView img_u;
    /**
     * Preference store shared by every method here. onClick writes the sound file and image name
     * into it, and visibility_Image_VISIBLE reads the image name back to decide which mark to
     * show.
     */
    Emoji_Themes_MyPrefs mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups have no view
        // tree to search.
        setContentView(R.layout.emoji_themes_activity_sound_settings);
        // Created before the restore step further down, which reads the saved image name from it.
        this.mPrefs = new Emoji_Themes_MyPrefs(this);
        // The header is looked up first because the animation starts on it in the very next
        // statement.
        this.cardview_header = findViewById(R.id.cardview_header);
        // 500000 repeats at 3000 ms each is 1,500,000 s, about 17 days, so the header keeps
        // shaking for as long as the screen is open; onDestroy stops it.
        headerShake = YoYo.with(Techniques.Shake).repeat(500000).duration(3000).playOn(this.cardview_header);
        // These lookups must finish before the listener registration below, which calls
        // setOnClickListener on every card field.
        this.cardviewDefaultSound = findViewById(R.id.cardviewDefaultSound);
        this.cardviewSound_a = findViewById(R.id.cardviewSound_a);
        this.cardviewSound_b = findViewById(R.id.cardviewSound_b);
        this.cardviewSound_c = findViewById(R.id.cardviewSound_c);
        this.cardviewSound_d = findViewById(R.id.cardviewSound_d);
        this.cardviewSound_e = findViewById(R.id.cardviewSound_e);
        this.cardviewSound_f = findViewById(R.id.cardviewSound_f);
        this.cardviewSound_g = findViewById(R.id.cardviewSound_g);
        this.cardviewSound_h = findViewById(R.id.cardviewSound_h);
        this.cardviewSound_i = findViewById(R.id.cardviewSound_i);
        this.cardviewSound_j = findViewById(R.id.cardviewSound_j);
        this.cardviewSound_k = findViewById(R.id.cardviewSound_k);
        this.cardviewSound_l = findViewById(R.id.cardviewSound_l);
        this.cardviewSound_m = findViewById(R.id.cardviewSound_m);
        this.cardviewSound_n = findViewById(R.id.cardviewSound_n);
        this.cardviewSound_o = findViewById(R.id.cardviewSound_o);
        this.cardviewSound_p = findViewById(R.id.cardviewSound_p);
        this.cardviewSound_q = findViewById(R.id.cardviewSound_q);
        this.cardviewSound_r = findViewById(R.id.cardviewSound_r);
        this.cardviewSound_s = findViewById(R.id.cardviewSound_s);
        this.cardviewSound_t = findViewById(R.id.cardviewSound_t);
        this.cardviewSound_u = findViewById(R.id.cardviewSound_u);
        // All 22 mark images must be assigned before the restore step, since
        // visibility_Image_INVISIBLE touches every one of them.
        this.img_default = findViewById(R.id.img_default);
        this.img_a = findViewById(R.id.img_a);
        this.img_b = findViewById(R.id.img_b);
        this.img_c = findViewById(R.id.img_c);
        this.img_d = findViewById(R.id.img_d);
        this.img_e = findViewById(R.id.img_e);
        this.img_f = findViewById(R.id.img_f);
        this.img_g = findViewById(R.id.img_g);
        this.img_h = findViewById(R.id.img_h);
        this.img_i = findViewById(R.id.img_i);
        this.img_j = findViewById(R.id.img_j);
        this.img_k = findViewById(R.id.img_k);
        this.img_l = findViewById(R.id.img_l);
        this.img_m = findViewById(R.id.img_m);
        this.img_n = findViewById(R.id.img_n);
        this.img_o = findViewById(R.id.img_o);
        this.img_p = findViewById(R.id.img_p);
        this.img_q = findViewById(R.id.img_q);
        this.img_r = findViewById(R.id.img_r);
        this.img_s = findViewById(R.id.img_s);
        this.img_t = findViewById(R.id.img_t);
        this.img_u = findViewById(R.id.img_u);

        // This guard matters because visibility_Image_VISIBLE calls hashCode on the stored name.
        // With a null name nothing is restored, and the marks keep whatever visibility the layout
        // gives them. For a saved "img_k", the pair hides all 22 marks and then shows only img_k.
        if (this.mPrefs.getSoundImageName() != null) {
            visibility_Image_INVISIBLE();
            visibility_Image_VISIBLE();
        }
        // Registration comes after the restore step, so the marks are settled before any tap can
        // change them. The header card is not registered, so tapping it does nothing.
        this.cardviewDefaultSound.setOnClickListener(this);
        this.cardviewSound_a.setOnClickListener(this);
        this.cardviewSound_b.setOnClickListener(this);
        this.cardviewSound_c.setOnClickListener(this);
        this.cardviewSound_d.setOnClickListener(this);
        this.cardviewSound_e.setOnClickListener(this);
        this.cardviewSound_f.setOnClickListener(this);
        this.cardviewSound_g.setOnClickListener(this);
        this.cardviewSound_h.setOnClickListener(this);
        this.cardviewSound_i.setOnClickListener(this);
        this.cardviewSound_j.setOnClickListener(this);
        this.cardviewSound_k.setOnClickListener(this);
        this.cardviewSound_l.setOnClickListener(this);
        this.cardviewSound_m.setOnClickListener(this);
        this.cardviewSound_n.setOnClickListener(this);
        this.cardviewSound_o.setOnClickListener(this);
        this.cardviewSound_p.setOnClickListener(this);
        this.cardviewSound_q.setOnClickListener(this);
        this.cardviewSound_r.setOnClickListener(this);
        this.cardviewSound_s.setOnClickListener(this);
        this.cardviewSound_t.setOnClickListener(this);
        this.cardviewSound_u.setOnClickListener(this);
    }

    /**
     * Handles a tap on any of the 22 sound cards: it stores the sound file and mark name for the
     * tapped card, redraws the marks, then shows a confirmation toast.
     */
    @Override
    public void onClick(View v) {
        // Cases are keyed by view id, and each stores a pair whose letter matches the card; for
        // example, cardviewSound_c stores sound_c.mp3 and img_c. An id that matches none of the
        // cases stores nothing and redraws nothing.
        switch (v.getId()) {
            case R.id.cardviewDefaultSound:
                // The sound file name is written first and the image name second.
                // visibility_Image_VISIBLE reads only the image name, so the two settings must
                // stay paired by suffix for the visible mark to match the sound that was stored.
                this.mPrefs.setKeySound("default_sound.mp3");
                this.mPrefs.setSoundImageName("img_default");
                // Hide-all must come before show-one; with the order reversed, the freshly shown
                // mark would be hidden again and no mark would remain visible. Here the result is
                // that only img_default is visible.
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            // Each letter case below repeats the default case with its own suffix. Adding a sound
            // means adding a card field, an image field, a case here, a case in each visibility
            // method and a listener registration in onCreate.
            case R.id.cardviewSound_a:
                this.mPrefs.setKeySound("sound_a.mp3");
                this.mPrefs.setSoundImageName("img_a");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_b:
                this.mPrefs.setKeySound("sound_b.mp3");
                this.mPrefs.setSoundImageName("img_b");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_c:
                this.mPrefs.setKeySound("sound_c.mp3");
                this.mPrefs.setSoundImageName("img_c");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_d:
                this.mPrefs.setKeySound("sound_d.mp3");
                this.mPrefs.setSoundImageName("img_d");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_e:
                this.mPrefs.setKeySound("sound_e.mp3");
                this.mPrefs.setSoundImageName("img_e");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_f:
                this.mPrefs.setKeySound("sound_f.mp3");
                this.mPrefs.setSoundImageName("img_f");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_g:
                this.mPrefs.setKeySound("sound_g.mp3");
                this.mPrefs.setSoundImageName("img_g");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_h:
                this.mPrefs.setKeySound("sound_h.mp3");
                this.mPrefs.setSoundImageName("img_h");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_i:
                this.mPrefs.setKeySound("sound_i.mp3");
                this.mPrefs.setSoundImageName("img_i");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_j:
                this.mPrefs.setKeySound("sound_j.mp3");
                this.mPrefs.setSoundImageName("img_j");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_k:
                this.mPrefs.setKeySound("sound_k.mp3");
                this.mPrefs.setSoundImageName("img_k");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_l:
                this.mPrefs.setKeySound("sound_l.mp3");
                this.mPrefs.setSoundImageName("img_l");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_m:
                this.mPrefs.setKeySound("sound_m.mp3");
                this.mPrefs.setSoundImageName("img_m");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_n:
                this.mPrefs.setKeySound("sound_n.mp3");
                this.mPrefs.setSoundImageName("img_n");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_o:
                this.mPrefs.setKeySound("sound_o.mp3");
                this.mPrefs.setSoundImageName("img_o");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_p:
                this.mPrefs.setKeySound("sound_p.mp3");
                this.mPrefs.setSoundImageName("img_p");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_q:
                this.mPrefs.setKeySound("sound_q.mp3");
                this.mPrefs.setSoundImageName("img_q");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_r:
                this.mPrefs.setKeySound("sound_r.mp3");
                this.mPrefs.setSoundImageName("img_r");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_s:
                this.mPrefs.setKeySound("sound_s.mp3");
                this.mPrefs.setSoundImageName("img_s");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            case R.id.cardviewSound_t:
                this.mPrefs.setKeySound("sound_t.mp3");
                this.mPrefs.setSoundImageName("img_t");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
            // Last case, matching img_u at index 21 in the lookup. No case exists for
            // cardview_header, since it never receives this listener.
            case R.id.cardviewSound_u:
                this.mPrefs.setKeySound("sound_u.mp3");
                this.mPrefs.setSoundImageName("img_u");
                visibility_Image_INVISIBLE();
                visibility_Image_VISIBLE();
                break;
        }
        // This runs after every click, because only the cards in the switch above are registered.
        new StyleableToast.Builder(getApplicationContext()).text(getString(R.string.txt_sound_dialog_toast)).textColor(Color.WHITE).backgroundColor(Color.BLUE).show();
    }

    /**
     * Hides every mark image, all 22, so the next call to visibility_Image_VISIBLE leaves exactly
     * one visible. INVISIBLE keeps each image's space in the layout, so the cards do not shift
     * when the mark moves.
     */
    private void visibility_Image_INVISIBLE() {
        this.img_default.setVisibility(View.INVISIBLE);
        this.img_a.setVisibility(View.INVISIBLE);
        this.img_b.setVisibility(View.INVISIBLE);
        this.img_c.setVisibility(View.INVISIBLE);
        this.img_d.setVisibility(View.INVISIBLE);
        this.img_e.setVisibility(View.INVISIBLE);
        this.img_f.setVisibility(View.INVISIBLE);
        this.img_g.setVisibility(View.INVISIBLE);
        this.img_h.setVisibility(View.INVISIBLE);
        this.img_i.setVisibility(View.INVISIBLE);
        this.img_j.setVisibility(View.INVISIBLE);
        this.img_k.setVisibility(View.INVISIBLE);
        this.img_l.setVisibility(View.INVISIBLE);
        this.img_m.setVisibility(View.INVISIBLE);
        this.img_n.setVisibility(View.INVISIBLE);
        this.img_o.setVisibility(View.INVISIBLE);
        this.img_p.setVisibility(View.INVISIBLE);
        this.img_q.setVisibility(View.INVISIBLE);
        this.img_r.setVisibility(View.INVISIBLE);
        this.img_s.setVisibility(View.INVISIBLE);
        this.img_t.setVisibility(View.INVISIBLE);
        this.img_u.setVisibility(View.INVISIBLE);
    }

    // Shows the check mark of the stored sound; unknown names fall back to the default one
    private void visibility_Image_VISIBLE() {
        // The name is read back from the store rather than passed in, so this method shows
        // whatever was saved last. A null name would make the hashCode call below throw a
        // NullPointerException, which the guard in onCreate prevents at startup.
        String soundImageName = this.mPrefs.getSoundImageName();
        // -1 means no known name matched. It stays -1 for any name not listed below and then falls
        // through to the default case of the second switch.
        int imageIndex = -1;
        // Two-step lookup: the hash picks a case, then equals confirms the exact text, so a
        // different string that happens to share a hash still leaves imageIndex at -1. Matching is
        // case-sensitive, so "IMG_A" is not recognised.
        switch (soundImageName.hashCode())
        {
            // Indexes follow the order of the mark fields: 0 for img_default, then 1 for img_a up
            // to 21 for img_u.
            case -1522622011:
                if (soundImageName.equals("img_default"))
                {
                    imageIndex = 0;
                    break;
                }
                break;
            case 100318949:
                if (soundImageName.equals("img_a"))
                {
                    imageIndex = 1;
                    break;
                }
                break;
            case 100318950:
                if (soundImageName.equals("img_b"))
                {
                    imageIndex = 2;
                    break;
                }
                break;
            case 100318951:
                if (soundImageName.equals("img_c"))
                {
                    imageIndex = 3;
                    break;
                }
                break;
            case 100318952:
                if (soundImageName.equals("img_d"))
                {
                    imageIndex = 4;
                    break;
                }
                break;
            case 100318953:
                if (soundImageName.equals("img_e"))
                {
                    imageIndex = 5;
                    break;
                }
                break;
            case 100318954:
                if (soundImageName.equals("img_f"))
                {
                    imageIndex = 6;
                    break;
                }
                break;
            case 100318955:
                if (soundImageName.equals("img_g"))
                {
                    imageIndex = 7;
                    break;
                }
                break;
            case 100318956:
                if (soundImageName.equals("img_h"))
                {
                    imageIndex = 8;
                    break;
                }
                break;
            case 100318957:
                if (soundImageName.equals("img_i"))
                {
                    imageIndex = 9;
                    break;
                }
                break;
            case 100318958:
                if (soundImageName.equals("img_j"))
                {
                    imageIndex = 10;
                    break;
                }
                break;
            case 100318959:
                if (soundImageName.equals("img_k"))
                {
                    imageIndex = 11;
                    break;
                }
                break;
            case 100318960:
                if (soundImageName.equals("img_l"))
                {
                    imageIndex = 12;
                    break;
                }
                break;
            case 100318961:
                if (soundImageName.equals("img_m"))
                {
                    imageIndex = 13;
                    break;
                }
                break;
            case 100318962:
                if (soundImageName.equals("img_n"))
                {
                    imageIndex = 14;
                    break;
                }
                break;
            case 100318963:
                if (soundImageName.equals("img_o"))
                {
                    imageIndex = 15;
                    break;
                }
                break;
            case 100318964:
                if (soundImageName.equals("img_p"))
                {
                    imageIndex = 16;
                    break;
                }
                break;
            case 100318965:
                if (soundImageName.equals("img_q"))
                {
                    imageIndex = 17;
                    break;
                }
                break;
            case 100318966:
                if (soundImageName.equals("img_r"))
                {
                    imageIndex = 18;
                    break;
                }
                break;
            case 100318967:
                if (soundImageName.equals("img_s"))
                {
                    imageIndex = 19;
                    break;
                }
                break;
            case 100318968:
                if (soundImageName.equals("img_t"))
                {
                    imageIndex = 20;
                    break;
                }
                break;
            case 100318969:
                if (soundImageName.equals("img_u"))
                {
                    imageIndex = 21;
                    break;
                }
                break;
        }
        // This second switch turns the index into a view. Each case returns right after showing
        // its image, so one call makes exactly one mark visible. Example: "img_c" gave 3 above,
        // and case 3 shows img_c.
        switch (imageIndex)
        {
            case 0:
                this.img_default.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.img_a.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.img_b.setVisibility(View.VISIBLE);
                return;
            case 3:
                this.img_c.setVisibility(View.VISIBLE);
                return;
            case 4:
                this.img_d.setVisibility(View.VISIBLE);
                return;
            case 5:
                this.img_e.setVisibility(View.VISIBLE);
                return;
            case 6:
                this.img_f.setVisibility(View.VISIBLE);
                return;
            case 7:
                this.img_g.setVisibility(View.VISIBLE);
                return;
            case 8:
                this.img_h.setVisibility(View.VISIBLE);
                return;
            case 9:
                this.img_i.setVisibility(View.VISIBLE);
                return;
            case 10:
                this.img_j.setVisibility(View.VISIBLE);
                return;
            case 11:
                this.img_k.setVisibility(View.VISIBLE);
                return;
            case 12:
                this.img_l.setVisibility(View.VISIBLE);
                return;
            case 13:
                this.img_m.setVisibility(View.VISIBLE);
                return;
            case 14:
                this.img_n.setVisibility(View.VISIBLE);
                return;
            case 15:
                this.img_o.setVisibility(View.VISIBLE);
                return;
            case 16:
                this.img_p.setVisibility(View.VISIBLE);
                return;
            case 17:
                this.img_q.setVisibility(View.VISIBLE);
                return;
            case 18:
                this.img_r.setVisibility(View.VISIBLE);
                return;
            case 19:
                this.img_s.setVisibility(View.VISIBLE);
                return;
            case 20:
                this.img_t.setVisibility(View.VISIBLE);
                return;
            case 21:
                this.img_u.setVisibility(View.VISIBLE);
                return;
            // Reached for -1, such as a stored "img_z", so a name outside the list still shows the
            // default mark rather than leaving every mark hidden.
            default:
                this.img_default.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Stops the header animation before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        // headerShake was started in onCreate with a repeat count long enough to outlast any visit
        // to this screen. Stopping it here ends that animation on the header view when the
        // activity is destroyed.
        headerShake.stop();
        super.onDestroy();
    }
}
