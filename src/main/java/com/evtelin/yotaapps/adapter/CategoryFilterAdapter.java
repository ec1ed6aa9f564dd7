/*
 * Fills a list of categories, each with a name and a checkbox, and keeps a running count of
 * checked categories in the static CategoryFilterActivity.checked as the user taps boxes. Rows are
 * recycled through a ViewHolder stored in the view's tag. Each checkbox carries its current
 * CategoryModel in its own tag, so the single click listener, set only when the row is first
 * inflated, acts on the model the row shows now rather than the one it was created for.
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
import com.evtelin.yotaapps.view.CategoryFilterActivity;

import java.util.ArrayList;

public class CategoryFilterAdapter extends ArrayAdapter<CategoryModel> {


    /**
     * The same list object is passed to the ArrayAdapter superclass, and the empty list created
     * here is replaced by the constructor argument.
     */
    public ArrayList<CategoryModel> categoryModels = new ArrayList<CategoryModel>();
    Context context;


    public CategoryFilterAdapter(Context context, ArrayList<CategoryModel> categoryModels) {
        super(context, 0, categoryModels);
        this.context = context;
        this.categoryModels = categoryModels;

    }

    class ViewHolder {
        CustomTextView textView;
        CheckBox checkBox;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        final CategoryModel categoryModel = categoryModels.get(position);


        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.item_category_filter, parent, false);
            holder = new ViewHolder();
            holder.textView = view.findViewById(R.id.categoryTV);
            holder.checkBox = view.findViewById(R.id.checkbox);
            view.setTag(holder);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    CategoryModel category = (CategoryModel) cb.getTag();
                    // The model's flag, not the box, decides the direction: a checked model is
                    // unchecked and the count drops by one, otherwise the count rises by one and
                    // the model takes the box's new state.
                    if (category.isChecked()) {
                        CategoryFilterActivity.checked--;
                        category.setChecked(false);
                    } else {
                        CategoryFilterActivity.checked++;
                        category.setChecked(cb.isChecked());
                    }
                }
            });
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(categoryModel.getName());
        holder.checkBox.setChecked(categoryModel.isChecked());
        holder.checkBox.setTag(categoryModel);
        return view;

    }


}
