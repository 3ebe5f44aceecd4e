/*
 * Feeds a spinner rows that each show an image resource and a text label taken from the same
 * position of two parallel arrays. getCount decides how many rows the spinner requests, and
 * getView builds each row fresh from its layout and fills both widgets from that position.
 */
package com.ixlevel.relojparlante.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevel.relojparlante.R;

/**
 * Pairs images and labels by position. The count comes from imageIds, so labels must be at least
 * as long.
 */
public class IconSpinnerAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final int[] imageIds;
    private final String []labels;

	public IconSpinnerAdapter(Context context,
						  int []imgIds,
                          String[] labels) {
        // Both arrays are kept as passed in, so later changes to their elements show up in rows
        // drawn afterwards.
        this.imageIds = imgIds;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageIds.length;

    }

    @Override
    public Object getItem(int i){
            // Always null, and item ids are always 0; callers must work with the position.
            return null;
    }

    @Override
     public long getItemId(int i) {
         return 0;
     }

    @Override
    @SuppressLint({"InflateParams", "ViewHolder"})
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        // A new view is inflated on every call and convertView is never reused. The null parent
        // matches the suppressed lint warnings.
        final View view =
                inflater.inflate(
                        R.layout.custom_spinner_items,
                        null
                );
        // Both ids must exist in custom_spinner_items; a missing one leaves a null view, and the
        // next lines then throw.
        final ImageView   imageView   = view.findViewById( R.id.imageView);
        final TextView    textView    = view.findViewById(R.id.textView);
        imageView.setImageResource(imageIds[pos]);
        textView.setText(labels[pos]);
        return view;
    }
}
