/*
 * Fragment that shows a PinchImageView from the dialog_image_zoom layout; newInstance packs an
 * optional image path into its arguments.
 */
package com.evtelin.yotaapps.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.utils.component.PinchImageView;

public class ImageViewFragment extends BaseFragment {
    @BindView(R.id.pinchImage)
    PinchImageView pinchImageView;

    public static ImageViewFragment newInstance(String path, Bitmap bitmap) {
        ImageViewFragment fragment = new ImageViewFragment();
        Bundle bundle = new Bundle();
        // With a null path the bundle stays empty but is still attached, so getArguments returns
        // an empty Bundle, not null.
        if (path != null) {
            bundle.putString("image", path);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_image_zoom;
    }

    @Override
    protected void managerArguments() {
    }

    @Override
    public void initView() {

    }
}
