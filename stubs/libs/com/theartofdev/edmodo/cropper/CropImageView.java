// Stand-in for Android-Image-Cropper, not served at a version the sources can use: only the crop
// shape that the callers name. The picture is always saved as a rectangle.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum CropShape {
        RECTANGLE
    }
}
