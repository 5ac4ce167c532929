/*
 * Feeds a spinner from a string list whose last entry is hint text rather than a selectable item.
 * getCount reports one fewer than the list size. Both the closed spinner and its drop-down rows
 * are drawn by getCustomView. When asked for the position equal to that count, which is the hint
 * entry, it shows that text as a hint in the hint colour over an empty field.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braberel.R;

import java.util.List;

public class AnimalAdapter extends ArrayAdapter<String> {
    LayoutInflater layoutInflater;
    List<String> list;
    Context mcContext;
    private TextView text;

    public AnimalAdapter(Context context, List<String> list) {
        super(context, R.layout.my_spinner);
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        mcContext = context;
    }

    // 返回数据的总数（最后一项作为提示文字，不计入）
    @Override
    public int getCount() {
        // For a list of four strings, positions 0 to 2 are items and position 3 is the hint. An
        // empty list gives -1.
        return list.size()-1;
    }

    // 返回数据项
    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    // 返回数据项的 id
    @Override
    public long getItemId(int position) {
        return position;
    }

    // 返回带有layout 定义的 View，要显示在 Spinner 中的
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // 同样 不过返回的下拉列表的view
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_spinner, parent, false);
        }
        // Looks up android.R.id.text1, so the my_spinner layout must contain a TextView with that
        // id.
        text = (TextView) convertView.findViewById(android.R.id.text1);
        // Runs only when asked for position getCount(), the hint entry, which lies just past the
        // counted items.
        if (position == getCount()) {
            text.setText("");
            text.setHint(getItem(getCount()));
            text.setHintTextColor(mcContext.getResources().getColor(R.color.hint_color));
        } else {
            text.setText(getItem(position));
        }
        return convertView;
    }

}
