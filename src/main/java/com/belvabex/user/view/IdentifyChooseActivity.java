/*
 * Shows the strings of R.array.user_identify as a single-choice list, marks the one passed in the
 * "identify" extra, and returns the tapped entry as the "identify" result before finishing.
 * initialized colours the title area, builds identifyList from the array, and installs an adapter
 * whose item clicks move the check mark and close the activity. getUserIdentity separately maps
 * five fixed identity strings to numeric codes.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.entity.ChooseBean;

import java.util.ArrayList;
import java.util.List;

public class IdentifyChooseActivity extends NormalBigTitleActivity {
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    private List<ChooseBean> identifyList;
    /**
     * Index of the checked entry in identifyList. It stays -1 when the incoming extra matches no
     * array entry.
     */
    private int choosePosition = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_identify_layout;
    }

    @Override
    protected void initialized() {
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setSteepIn();
        mTitleBar.setBgColor(R.color.user_green);
        mTitleBar.customStyleWithLeft(this, "", R.mipmap.common_arrow_icon_white_left);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.user_line_white));
        identifyList = new ArrayList<>();
        String[] identifys = getResources().getStringArray(R.array.user_identify);
        // Matching ignores case. A missing extra is null, and equalsIgnoreCase returns false for
        // null, so nothing is pre-checked. If several entries match, each one is marked and
        // choosePosition ends at the last.
        String choose = getIntent().getStringExtra("identify");
        for (int i = 0, size = identifys.length; i < size; i++) {
            if (identifys[i].equalsIgnoreCase(choose)) {
                identifyList.add(new ChooseBean(identifys[i], true));
                choosePosition = i;
            } else {
                identifyList.add(new ChooseBean(identifys[i]));
            }
        }
        recycleView.setAdapter(new RecycleCommonAdapter<ChooseBean>(this, identifyList, R.layout.user_identify_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ChooseBean item, final int position) {
                holder.setText(R.id.tx_identify, item.getData());
                holder.setViewVisible(R.id.img_check, item.isChoose());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The check mark moves only when some entry was pre-checked and a
                        // different one is tapped. With choosePosition at -1 nothing is marked,
                        // but the tapped item's text is still returned below.
                        if (choosePosition != position && choosePosition != -1 && choosePosition < identifyList.size()) {
                            identifyList.get(choosePosition).setChoose(false);
                            choosePosition = position;
                            item.setChoose(true);
                            notifyDataSetChanged();
                        }
                        // The result always carries the tapped item's text, whether or not the
                        // mark moved.
                        Intent intent = new Intent();
                        intent.putExtra("identify", item.getData());
                        IdentifyChooseActivity.this.setResult(RESULT_OK, intent);
                        IdentifyChooseActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_register_choose_identify);
    }

    /**
     * Maps the five listed strings to 1 through 5 in case order, so the third case yields 3. Any
     * other string gives -1, and a null argument throws NullPointerException because a switch on a
     * String dereferences it.
     */
    public static int getUserIdentity(String identity) {
        switch (identity) {
            case "业主":
                return 1;
            case "家属":
                return 2;
            case "租客":
                return 3;
            case "伙伴":
                return 4;
            case "嘉宾":
                return 5;
            default:
                return -1;
        }
    }
}
