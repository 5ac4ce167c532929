/*
 * Lists express companies from two parallel string arrays, names and codes, matched by index. The
 * row whose name equals the selectExpress extra is shown as selected. Tapping a row returns result
 * code 1992 with that row's name and code, then closes the screen.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;

/**
 * Picks the express company that carries goods sent back. The company shown when opened comes in
 * "selectExpress"; a tap answers result 1992 with the company's name ("ems_name") and code
 * ("emsCode").
 */
public class ExpressFirmActivity extends BaseActivity {
    private String[] names;
    private String[] codes;
    private String selected;

    @Override
    protected int getLayoutId() {
        return R.layout.express_firm_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.express_firm_title));
    }

    @Override
    protected void initialized() {
        // The two arrays must have the same length and order; codes[position] is taken as the code
        // for names[position].
        names = getResources().getStringArray(R.array.often_use_ems);
        codes = getResources().getStringArray(R.array.often_use_ems_code);
        // If the extra is absent this is null, and equals against null is false, so no row is
        // marked.
        selected = (String) getIntent().getSerializableExtra("selectExpress");
        ListView list = (ListView) findViewById(R.id.express_firm_list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.express_firm_item, R.id.express_firm_name, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setSelected(names[position].equals(selected));
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result carries both the display name and the code of the tapped row.
                setResult(1992, new Intent().putExtra("ems_name", names[position]).putExtra("emsCode", codes[position]));
                finish();
            }
        });
    }
}
