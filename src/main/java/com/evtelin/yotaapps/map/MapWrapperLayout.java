package com.evtelin.yotaapps.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Wraps the map view of a CustomMapFragment and shows a fixed pin over the map's centre; the map
 * moves under it.
 */
public class MapWrapperLayout extends FrameLayout {
    private ImageView currentImage;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    /**
     * The image's bottom edge, its point, sits on the centre of the map.
     */
    public void setCurrentImage(Bitmap image) {
        if (currentImage == null) {
            currentImage = new ImageView(getContext());
            addView(currentImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        currentImage.setImageBitmap(image);
        currentImage.setTranslationY(image == null ? 0 : -image.getHeight() / 2f);
    }
}
