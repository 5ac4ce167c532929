/*
 * Lists the choices passed in the intent, marks the one whose value equals the current content and
 * returns the tapped item to the caller. The title, the list and the current content come from the
 * three extra keys. A tap sets the result with RESULT_CODE_PROJECT_FINANCIAL, puts the item under
 * CHOOSE_FINANCIAL and finishes.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.ProjectFinancialItem;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseListForProjectFinancialActivity extends BaseActivity {
    public static final String TITLE_FINANCIAL = "TITLE_FINANCIAL";
    public static final String CONTENT_FINANCIAL = "CONTENT_FINANCIAL";
    public static final String CHOOSE_FINANCIAL = "CHOOSE_FINANCIAL";
    /**
     * Result code set with the chosen item, for the caller to match when it receives the result.
     */
    public static int RESULT_CODE_PROJECT_FINANCIAL = 100;
    @BindView(R.id.lv_choose)
    ListView lvChoose;
    @BindView(R.id.lv_empty)
    LoadView emptyView;
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_list;
    }

    @Override
    protected void initialized() {
        title.setTitle(getIntent().getStringExtra(TITLE_FINANCIAL));
        // The cast is unchecked, and the value is null when the caller put no list under
        // CHOOSE_FINANCIAL.
        List<ProjectFinancialItem> chooseList = (List<ProjectFinancialItem>) getIntent().getSerializableExtra(CHOOSE_FINANCIAL);
        final String content = StringUtils.newString(getIntent().getStringExtra(CONTENT_FINANCIAL));
        // A missing list becomes an empty one, so the check below shows the no-data view and
        // returns before any adapter is set.
        if (chooseList == null) {
            chooseList = new ArrayList<>();
        }
        if (!CollectionUtils.hasData(chooseList)) {
            emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
            return;
        }
        emptyView.loadComplete();
        lvChoose.setAdapter(new ListCommonAdapter<ProjectFinancialItem>(this, chooseList, R.layout.choose_list_item_) {

            @Override
            public void convert(ListCommonViewHolder holder, final ProjectFinancialItem item, int position) {
                holder.getConvertView().setBackgroundResource(R.drawable.item_selector);
                holder.setText(R.id.tv_choose_name, item.getValue())
                        .setViewVisible(R.id.iv_choose, StringUtils.newString(item.getValue()).equals(content))
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent();
                                // The tapped item goes back under the same CHOOSE_FINANCIAL key
                                // that carried the incoming list.
                                intent.putExtra(ChooseListForProjectFinancialActivity.CHOOSE_FINANCIAL, item);
                                setResult(ChooseListForProjectFinancialActivity.RESULT_CODE_PROJECT_FINANCIAL, intent);
                                finish();
                            }
                        });
            }
        });
    }
}
