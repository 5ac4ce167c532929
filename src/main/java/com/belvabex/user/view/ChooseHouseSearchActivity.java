/*
 * Filters a list of houses, passed in the "list" extra, by a piece of the address, and lets the
 * user pick one. The keyboard's search action stores the typed text in key, filters with loadData
 * and hides the keyboard. The adapter then colours the first match of key in each address. Picking
 * a row posts a ChooseHouseEvent with that house on the default EventBus and closes the screen, so
 * subscribers receive the choice. Touches on the list or the screen also hide the keyboard.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ChooseHouseEvent;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;
import com.belvabex.user.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索选择房屋
 */
@Route(path = "/uama_user/ChooseHouseSearchActivity")
public class ChooseHouseSearchActivity extends BaseActivity {

    @BindView(R2.id.load_view)
    LoadView mLoadView;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.et_search_comm)
    EditText mEditText;
    BaseQuickAdapter mAdapter;
    /**
     * The full source list; loadData never changes it, so each search starts again from all
     * houses.
     */
    List<HouseInfo> list;
    /**
     * The last submitted search text; convert reads it to colour the match, so it is set before
     * loadData refreshes the rows.
     */
    String key;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_choose_house_search;
    }

    /**
     * Shows only the houses whose address contains s, with a case-sensitive match. With no source
     * list or no match it shows an empty list and the no-data view. Example: with addresses
     * "A-101" and "B-202" and s "101", only "A-101" stays. An empty s keeps every address.
     */
    public void loadData(String s) {
        List<HouseInfo> searchList = new ArrayList<>();
        if (list == null) {
            mAdapter.setNewData(new ArrayList());
            mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_content);
            return;
        }
        for (HouseInfo houseInfo : list) {
            if (houseInfo.getHouseAddress().contains(s)) {
                searchList.add(houseInfo);
            }
        }
        if (searchList.size() > 0) {
            mAdapter.setNewData(searchList);
            mLoadView.loadComplete();
        } else {
            mAdapter.setNewData(new ArrayList());
            mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_content);
        }
    }

    @Override
    protected void initialized() {

        mRecyclerView.setOnTouchListener((v, event) -> {
            close();
            // Returning false lets the list still scroll and take clicks after the keyboard is
            // hidden.
            return false;
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = ((Activity) mContext).getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        // Null when no list was passed; loadData then shows the no-data view.
        list = (List<HouseInfo>) getIntent().getSerializableExtra("list");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, so rows appear only after the first search.
        mAdapter = new BaseQuickAdapter<HouseInfo>(R.layout.user_search_list_company, new ArrayList<HouseInfo>()) {
            @Override
            protected void convert(BaseViewHolder helper, HouseInfo item) {
                // Only the first occurrence is coloured. Example: "Block 3 Room 3" with key "3"
                // gives mIndex 6, and the later "3" stays plain.
                int mIndex = item.getHouseAddress().indexOf(key);
                if (mIndex != -1) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(item.getHouseAddress());
                    try {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#0099FF"));
                        // Colours mIndex up to mIndex plus the key length. The exclusive flags
                        // keep text inserted at either edge uncoloured.
                        builder.setSpan(redSpan, mIndex, mIndex + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        Log.i("msg", "error");
                    }
                    ((TextView) helper.getView(R.id.tv_search_name)).setText(builder);
                } else {
                    helper.setText(R.id.tv_search_name, item.getHouseAddress());
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Assigned before loadData so that rows bound during the refresh colour the new
                // text.
                key = mEditText.getText().toString();
                loadData(key);
                close();
            }
            // Returning false leaves the action to the default editor handling as well.
            return false;
        });

        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            // getItem reads the currently filtered rows, so i indexes what is shown, not the
            // original list.
            EventBus.getDefault().post(new ChooseHouseEvent((HouseInfo) mAdapter.getItem(i)));
            finish();
        });
    }

    private void close() {
        // peekDecorView gives null while no decor view exists; the keyboard is then left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The keyboard is hidden first, and the normal touch handling still receives the event.
        return super.onTouchEvent(event);
    }

    @OnClick(R2.id.tv_cancel)
    public void cancel() {
        finish();
    }
}
