/*
 * Feeds ActivityClassBean entries to a spinner, using the same my_spinner row for both the closed
 * view and the drop-down. getCount reports one fewer than the list size, so the last list element
 * is never offered as a normal choice. getView and getDropDownView both go through getCustomView,
 * which writes the class name into the row's text1 view, or blank text when the position equals
 * the count.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityClassBean;

import java.util.List;

public class MySpinnerClassAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<ActivityClassBean> list;
    private Context mContext;
    private TextView text;

    public MySpinnerClassAdapter(Context context, List<ActivityClassBean> classification_list) {

        layoutInflater = LayoutInflater.from(context);
        this.list = classification_list;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        // With a list of 5 entries this returns 4, so positions 0 to 3 are normal choices and
        // index 4, the last entry, is left for the blank case.
        return list.size() - 1;
    }

    @Override
    public ActivityClassBean getItem(int arg0) {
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

        // The row is inflated with parent and attachToRoot false, so the parent's layout params
        // apply without adding the row to the parent.
        text = (TextView) convertView.findViewById(android.R.id.text1);
        // Only the position equal to getCount, which is the last list index, reaches this branch;
        // the text is cleared and the hint is set to an empty string in the hint color.
        if(position == getCount()){
            text.setText("");
            text.setHint("");
            text.setHintTextColor(mContext.getResources().getColor(R.color.hint_color));
        }else{
            text.setText(getItem(position).getClassesName());
        }

        return convertView;
    }
}
