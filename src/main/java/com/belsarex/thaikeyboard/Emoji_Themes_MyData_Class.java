/*
 * Plain holder pairing an int image id with a text, both set by the package-private constructor.
 */
package com.belsarex.thaikeyboard;

public class Emoji_Themes_MyData_Class {
    public int imageId;
    public String txt;

    Emoji_Themes_MyData_Class(int imageId, String txt){
        this.imageId = imageId;
        this.txt = txt;
    }

}
