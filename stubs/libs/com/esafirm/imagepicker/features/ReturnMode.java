// Stand-in for the esafirm ImagePicker library, not served at a version the sources can use.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
