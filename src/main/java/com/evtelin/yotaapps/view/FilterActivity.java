/*
 * Fills its form from the FilterModel passed in as the "model" extra and lets the category row
 * open a picker with request code 101. The picked category ids are written into that same model.
 * The apply button checks that radius and both prices are filled in, copies the form into the
 * model, marks it as a filter and returns it under "model" with RESULT_OK.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.FilterModel;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the filter that the service lists send (categories, radius, price range, gender) and
 * returns it as "model".
 */
public class FilterActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.categoryTV)
    CustomTextView categoryTV;
    @BindView(R.id.radiusInput)
    TextInputLayout radiusInput;
    @BindView(R.id.minPriceInput)
    TextInputLayout minPriceInput;
    @BindView(R.id.maxPriceInput)
    TextInputLayout maxPriceInput;
    @BindView(R.id.genderRG)
    RadioGroup genderRG;

    /**
     * Read in initView and then changed in place both by the picker result and by the apply click,
     * so it must be set before either of them runs.
     */
    FilterModel filterModel;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_filter);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_filter);
        // The caller must pass a FilterModel under "model".
        filterModel = (FilterModel) getIntent().getSerializableExtra("model");
        radiusInput.getEditText().setText(filterModel.getRadius());
        minPriceInput.getEditText().setText(filterModel.getMinPrice());
        maxPriceInput.getEditText().setText(filterModel.getMaxPrice());
        // Only "2" selects female; "1", null or any other value selects male.
        genderRG.check("2".equals(filterModel.getGender()) ? R.id.femaleRB : R.id.maleRB);
    }

    @OnClick({R.id.categoryTV, R.id.applyFilterBT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.categoryTV:
                startActivityForResult(new Intent(this, CategoryFilterActivity.class), 101);
                break;
            case R.id.applyFilterBT:
                // All three fields are checked before returning, so every empty field shows its
                // error at once, not only the first one.
                String radius = required(radiusInput);
                String minPrice = required(minPriceInput);
                String maxPrice = required(maxPriceInput);
                if (radius == null || minPrice == null || maxPrice == null) {
                    return;
                }
                filterModel.setRadius(radius);
                filterModel.setMinPrice(minPrice);
                filterModel.setMaxPrice(maxPrice);
                // Writes back the same codes that initView reads: "2" for female and "1"
                // otherwise.
                filterModel.setGender(genderRG.getCheckedRadioButtonId() == R.id.femaleRB ? "2" : "1");
                filterModel.setFilter(true);
                setResult(RESULT_OK, new Intent().putExtra("model", filterModel));
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier categories and their label unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<CategoryModel> list = (List<CategoryModel>) data.getSerializableExtra("list");
            List<String> categoryID = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            for (CategoryModel category : list) {
                categoryID.add(category.getId());
                // Joins the names with commas: categories A and B give "A, B".
                names.append(names.length() == 0 ? "" : ", ").append(category.getName());
            }
            // Replaces the whole id list rather than adding to it.
            filterModel.setCategoryID(categoryID);
            categoryTV.setText(names);
        }
    }

    /**
     * The field's text, or null with the field marked when it is empty.
     */
    private String required(TextInputLayout input) {
        // The text is trimmed first, so a field that holds only spaces counts as empty.
        String text = input.getEditText().getText().toString().trim();
        if (text.isEmpty()) {
            input.setError(getString(R.string.fieldRequired));
            return null;
        }
        // Clears an error left by an earlier failed apply.
        input.setErrorEnabled(false);
        return text;
    }
}
