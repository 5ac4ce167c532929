/*
 * Shows a list of strings from the launch intent, marks one row as selected and returns the tapped
 * item to the caller. initialized reads the "dataList" and SELECT_INDEX extras. If the list is
 * null or empty, it returns without setting an adapter. A tap puts the item under "identity" and
 * the new index under SELECT_INDEX, sets result code 1991 and finishes.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.base.SimpleBigTitleActivity;

import java.util.List;

@Route(path = "/uama_user/SelectListPageActivity")
public class SelectListPageActivity extends SimpleBigTitleActivity {
    @BindView(R.layout.fragment_product_detail_picture)
    RecyclerView selectList;
    private List<String> dataList;
    public static String SELECT_INDEX = "SELECT_INDEX";
    /**
     * -1 marks no row, since no adapter position is negative.
     */
    int index = -1;

    @Override
    protected void initInject() {

    }

    @Override
    public int getContentLayoutId() {
        return com.belvabex.user.R.layout.user_select_list_page;
    }

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing "title" extra gives an empty title instead of null.
        return title == null ? "" : title;
    }

    @Override
    protected void initialized() {
        dataList = getIntent().getStringArrayListExtra("dataList");
        index = getIntent().getIntExtra(SELECT_INDEX, -1);
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        selectList.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter adapter = new BaseQuickAdapter<String>(com.belvabex.user.R.layout.user_select_list_page_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                int position = helper.getAdapterPosition();
                helper.setText(com.belvabex.user.R.id.tv_select_list_item, item);
                // Each row gets one of two branches: with index 2 only the third row shows the
                // check, and every other row sets it to GONE so recycled rows lose an old mark.
                if (index == position) {
                    helper.getView(com.belvabex.user.R.id.iv_select_list_selected).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(com.belvabex.user.R.id.iv_select_list_selected).setVisibility(View.GONE);
                }
                helper.getView(com.belvabex.user.R.id.select_list_group).setOnClickListener(v -> {
                    // The returned index is the tapped position plus one, so tapping the first row
                    // returns 1.
                    index = position + 1;
                    Intent intent = new Intent();
                    intent.putExtra("identity", item);
                    intent.putExtra(SELECT_INDEX, index);
                    // The caller must check for result code 1991, not RESULT_OK.
                    setResult(1991, intent);
                    finish();
                });
            }
        };

        TextView textView = new TextView(this);
        textView.setText(com.belvabex.user.R.string.please_choose_you_role);
        textView.setTextColor(getResources().getColor(com.belvabex.user.R.color.common_color_font_gray));
        textView.setTextSize(12F);
        textView.setPadding(18, 18, 18, 18);

        selectList.setAdapter(adapter);

    }


}
