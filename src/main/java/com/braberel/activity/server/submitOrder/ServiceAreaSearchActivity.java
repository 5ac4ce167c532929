/*
 * Lets the user type text and lists every city, across the service areas passed in the infos
 * extra, whose name contains it. setupViews reads that data, builds a plain string adapter over
 * searchList, and hooks both the keyboard search action and each text change to searchData.
 * searchData rebuilds searchList from dataList on every call and adds or removes an empty-state
 * view in all_layout. Touches on the list or the screen hide the soft keyboard, and the tv_search
 * view closes the screen.
 */
package com.braberel.activity.server.submitOrder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_main/ServiceAreaSearchActivity")
public class ServiceAreaSearchActivity extends BaseActivity implements View.OnClickListener {
    FrameLayout all_layout;
    LinearLayout layout;
    private static boolean isClear;

    TextView tv_search;
    EditText et_search_comm;
    ListView listView;
    ListCommonAdapter adpter;
    List<String> searchList = new ArrayList<String>();
    List<ServiceAreaInfo> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_search;
    }

    @Override
    protected void setupViews() {
        // dataList is null when the infos extra is missing, and searchData then returns without
        // changing anything.
        dataList = (List<ServiceAreaInfo>) getIntent().getSerializableExtra("infos");
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // peekDecorView returns null while the window has no decor yet, so the keyboard is
                // hidden only once it exists; returning false lets the list still scroll and
                // handle the touch.
                View view = ServiceAreaSearchActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });
        adpter = new ListCommonAdapter<String>(this, searchList, R.layout.common_textview_only) {
            @Override
            public void convert(ListCommonViewHolder holder, String bean, int position) {
                holder.setText(R.id.tv_common, bean);

            }
        };
        listView.setAdapter(adpter);


        et_search_comm = (EditText) findViewById(R.id.et_search_comm);


        tv_search = (TextView) findViewById(R.id.tv_search);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // The empty-state layout is inflated once without a parent, then added to or removed from
        // all_layout by searchData.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the editor's default handling after the search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                }
                return false;
            }
        });

        et_search_comm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching on every change keeps the results in step with the text as it is
                // typed.
                searchData();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    protected void searchData() {
        if (dataList==null){
            return;
        }
        // Clearing first means each call shows only matches for the current text.
        searchList.clear();

        String searchStr = et_search_comm.getText().toString().trim();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ServiceAreaInfo serviceName = dataList.get(i);
            for (int j=0;j<serviceName.getCityList().size();j++){
                String city = serviceName.getCityList().get(j);
                // Matching is a case-sensitive substring test on the trimmed text, and an empty
                // query adds nothing, so clearing the box shows the empty state; a city listed
                // under two areas appears twice.
                if (!searchStr.isEmpty() && city.contains(searchStr)) {
                    searchList.add(city);
                }
            }
        }

        // The adapter reads searchList directly, so the refresh shows the rebuilt results before
        // the empty check.
        adpter.notifyDataSetChanged();

        if (adpter.getCount() == 0) {
            ViewUtils.addView(this, all_layout, layout, R.drawable.icon_no_comm, R.string.no_comm);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Only the tv_search view closes the screen; any other id is ignored, as are taps the
        // double-click check rejects.
        if (v.getId() == R.id.tv_search) {
            finish();
        }
    }

    @Override
    protected void initialized() {

    }
}
