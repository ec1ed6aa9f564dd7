/*
 * Shows the detail page of a single CategoryModel passed as the "model" intent extra: its title,
 * its date converted by TimeUtils.convertDateNames, its content and its image. All the work
 * happens in initContentView, while initView and initPresenter do nothing. The image is loaded
 * first with Glide and then with Picasso, both into the same ImageView. Picasso resizes it to the
 * screen width.
 */
package com.evtelin.yotaapps.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class BannerActivity extends BaseActivity {
    @BindView(R.id.imageBanner)
    ImageView imageBanner;

    Context context;
    @BindView(R.id.titleTV)
    CustomTextView titleTV;
    @BindView(R.id.subTitleTV)
    CustomTextView subTitleTV;
    @BindView(R.id.contentTV)
    CustomTextView contentTV;

    @BindView(R.id.title)
    CustomTextView titleToolbar;
    ProgressDialog dialog;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_banner_detail);
        // The views are bound right after the layout is set, because the setText calls below use
        // the bound fields within this same method.
        ButterKnife.bind(this);
        context = this;
        dialog = UIUtils.generateProgressDialog(this);

        // Requires a serializable CategoryModel under "model" in the intent extras.
        CategoryModel model = (CategoryModel) this.getIntent().getExtras().getSerializable("model");

        // The toolbar caption is a fixed string resource, not taken from the model.
        titleToolbar.setText(R.string.caption_detail);
        titleTV.setText(model.getTitle());
        subTitleTV.setText(TimeUtils.convertDateNames(model.getDate()));
        contentTV.setText(model.getContent());
        Glide.with(getApplicationContext()).load(model.getImage()).into(imageBanner);



        // Reads the default display's width in physical pixels, which feeds the resize below.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Target height is half the width, in pixels, e.g. a 1080px wide screen resizes to 1080 by
        // 540, then center-crops.
        Picasso.get().load(model.getImage()).placeholder(R.drawable.banner_holder_gray_square)
                .error(R.drawable.banner_holder_gray_square).resize(screenWidth, screenWidth / 2)
                .centerCrop().into(imageBanner);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {

    }


}
