/*
 * Feeds ActivityProjectBean entries to a spinner, using the same my_spinner row for both the
 * closed view and the drop-down. getCount is one less than the list size, which keeps the last
 * list element out of the normal choices. getView and getDropDownView both go through
 * getCustomView, which shows the project name in text1, or an empty field with the please_choose
 * hint when the position equals the count.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityProjectBean;

import java.util.List;

public class MySpinnerProjectAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<ActivityProjectBean> list;
    private Context mContext;
    private TextView text;

    public MySpinnerProjectAdapter(Context context, List<ActivityProjectBean> project_list) {

        layoutInflater = LayoutInflater.from(context);
        this.list = project_list;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        // For a list of 3 entries the count is 2, so positions 0 and 1 list projects and index 2
        // is the slot for the hint.
        return list.size() - 1;
    }

    @Override
    public ActivityProjectBean getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_spinner, parent,
                    false);
        }

        // Row views are not cached in a holder; text1 is looked up each time and also stored in
        // the shared text field.
        text = (TextView) convertView.findViewById(android.R.id.text1);
        // Clearing the text is what makes the please_choose hint visible, drawn in the hint_color
        // resource.
        if(position == getCount()){
            text.setText("");
            text.setHint(R.string.please_choose);
            text.setHintTextColor(mContext.getResources().getColor(R.color.hint_color));
        }else{
            text.setText(getItem(position).getProject());
        }

        return convertView;
    }
}
