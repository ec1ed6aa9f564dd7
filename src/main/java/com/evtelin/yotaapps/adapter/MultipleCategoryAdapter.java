/*
 * Lists categories for a multi-select filter. Each row shows a category's name and a checkbox set
 * from that model's checked flag. Rows are recycled, so the checkbox is made unclickable only
 * once, when its row is inflated. Every call to getView sets both the text and the checked state
 * again from the model at that position.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

/**
 * Shows each category with a checkbox that mirrors the model's checked flag. The list's item click
 * toggles it, so the checkbox itself takes no touches.
 */
public class MultipleCategoryAdapter extends ArrayAdapter<CategoryModel> {
    /**
     * getView reads the row models from this list by position.
     */
    public List<CategoryModel> optionList;

    public MultipleCategoryAdapter(Context context, List<CategoryModel> optionList) {
        super(context, 0, optionList);
        this.optionList = optionList;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_category_filter, parent, false);
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            // These settings are made once, at inflation. A recycled row keeps them, so they need
            // not be repeated.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
        }
        // A recycled view still shows the last category it held. Both the name and the checked
        // state are overwritten on every call.
        CategoryModel categoryModel = optionList.get(position);
        ((CustomTextView) view.findViewById(R.id.categoryTV)).setText(categoryModel.getName());
        ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(categoryModel.isChecked());
        return view;
    }
}
