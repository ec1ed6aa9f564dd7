/*
 * Shows a set of images full-screen in a swipeable pager dialog, opened at a chosen index. The
 * images come either as strings in imageString, which Glide loads, or as ready Bitmaps in
 * imageBitmap. Both lists are handed unchanged to the inner adapter, which inflates one zoom page
 * per position. The pager keeps no saved state across recreation.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evtelin.yotaapps.R;

import java.util.List;

public class DialogImageDetail extends Dialog {

    public Activity activity;
    ViewPager viewPager;
    List<String> imageString;
    List<Bitmap> imageBitmap;
    /**
     * Index of the page shown first.
     */
    int imagePosition;

    public DialogImageDetail(Activity activity, int imagePosition, List<String> imageString, List<Bitmap> imageBitmap) {
        super(activity);
        this.activity = activity;
        this.imageString = imageString;
        this.imageBitmap = imageBitmap;
        this.imagePosition = imagePosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects the request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_swipe);
        viewPager = findViewById(R.id.viewPager);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(activity, imageString, imageBitmap);
        viewPager.setAdapter(myViewPagerAdapter);
        // This comes after setAdapter because the pager needs the adapter to know its page count.
        viewPager.setCurrentItem(imagePosition);
    }

    //  View pager adapter
    private class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private Context context;
        List<String> imageString;
        List<Bitmap> imageBitmap;

        public MyViewPagerAdapter(Context context, List<String> imageString, List<Bitmap> imageBitmap) {
            this.context = context;
            this.imageString = imageString;
            this.imageBitmap = imageBitmap;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The page count follows imageString when it is non-null, otherwise imageBitmap, and
            // is zero when both are null, which leaves an empty pager. For example, three strings
            // and a null bitmap list give three pages.
            if (imageString != null)
                return imageString.size();
            else if (imageBitmap != null)
                return imageBitmap.size();
            else
                return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated View itself, so an identity comparison is enough.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.dialog_image_zoom, container, false);
            ImageView myImageView = view.findViewById(R.id.pinchImage);

            // Bitmaps take priority when a page is filled. Only when imageBitmap is null is the
            // string at the same position handed to Glide.
            if (imageBitmap != null)
                myImageView.setImageBitmap(imageBitmap.get(position));
            else
                Glide.with(context).load(imageString.get(position)).into(myImageView);

            // The page is added to the container before it is returned, and destroyItem later
            // removes that same view.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves nothing, and restoreState below ignores
            // whatever it receives.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }
}
