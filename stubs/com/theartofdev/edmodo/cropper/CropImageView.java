// Stand-in for the Android Image Cropper library (not served by Maven Central): the guideline
// option this app passes. The stand-in's crop screen draws no guidelines.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines { ON }
}
