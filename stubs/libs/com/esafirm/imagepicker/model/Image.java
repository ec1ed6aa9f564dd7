// Stand-in for the esafirm ImagePicker library, not served at a version the sources can use:
// a picked picture, as a file on this device.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
