/*
 * Turns a stored key-sound file name into the raw resource ID to play. A null name returns -1, an
 * exact match returns that clip's resource, and any other text, including an empty string, returns
 * the default sound resource.
 */
package com.belsarex.thaikeyboard.emoji_themes_USKeyboard;

import com.belsarex.thaikeyboard.R;

public class Emoji_Themes_RawWrapper {

    public static int getRaw(String soundName) {
        // Returns -1 rather than a resource, so callers can tell "no sound chosen" apart from a
        // name that matched nothing.
        if (soundName == null)
            return -1;
        // Matching is exact and case-sensitive: "sound_a.mp3" returns R.raw.sound_a, while
        // "Sound_A.mp3" or "sound_a" falls through to the default branch.
        switch (soundName) {
            case "sound_a.mp3":
                return R.raw.sound_a;

            case "sound_b.mp3":
                return R.raw.sound_b;

            case "sound_c.mp3":
                return R.raw.sound_c;

            case "sound_d.mp3":
                return R.raw.sound_d;

            case "sound_e.mp3":
                return R.raw.sound_e;

            case "sound_f.mp3":
                return R.raw.sound_f;

            case "sound_g.mp3":
                return R.raw.sound_g;

            case "sound_h.mp3":
                return R.raw.sound_h;

            case "sound_i.mp3":
                return R.raw.sound_i;

            case "sound_j.mp3":
                return R.raw.sound_j;

            case "sound_k.mp3":
                return R.raw.sound_k;

            case "sound_l.mp3":
                return R.raw.sound_l;

            case "sound_m.mp3":
                return R.raw.sound_m;

            case "sound_n.mp3":
                return R.raw.sound_n;

            case "sound_o.mp3":
                return R.raw.sound_o;

            case "sound_p.mp3":
                return R.raw.sound_p;

            case "sound_q.mp3":
                return R.raw.sound_q;

            case "sound_r.mp3":
                return R.raw.sound_r;

            case "sound_s.mp3":
                return R.raw.sound_s;

            case "sound_t.mp3":
                return R.raw.sound_t;

            case "sound_u.mp3":
                return R.raw.sound_u;

            // Any name not listed above plays the default sound instead of failing, so an outdated
            // saved name still gives a click sound.
            default:
                return R.raw.default_sound;
        }
    }
}
