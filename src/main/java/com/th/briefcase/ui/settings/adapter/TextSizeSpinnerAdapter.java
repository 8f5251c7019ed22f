/*
 * Supplies the rows of a text-size spinner from a string array and reuses each row through a small
 * holder kept in the view's tag. getItem returns null and getItemId returns 0 for every position,
 * so the chosen size has to be read by position from the array.
 */
package com.th.briefcase.ui.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.th.briefcase.R;

public class TextSizeSpinnerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] textSizes;

    public TextSizeSpinnerAdapter(Context context, String[] textSizes) {
        this.textSizes = textSizes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return textSizes.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextSizeViewHolder textSizeViewHolder = null;

        // A row is inflated and its TextView stored in the tag only when no recycled view is
        // passed in. Otherwise the stored holder is reused, which saves a findViewById on each
        // call.
        if (convertView == null) {
            textSizeViewHolder = new TextSizeViewHolder();
            convertView = inflater.inflate(R.layout.text_size_spinner_items, parent,
                    false);
            textSizeViewHolder.textSizeName = convertView.findViewById(R.id.textSizeName);
            convertView.setTag(textSizeViewHolder);
        } else {
            textSizeViewHolder = (TextSizeViewHolder) convertView.getTag();
        }
        textSizeViewHolder.textSizeName.setText(textSizes[position]);

        return convertView;
    }

    private static class TextSizeViewHolder {
        private TextView textSizeName;
    }
}
