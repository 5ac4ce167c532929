/*
 * Lets the user pick a two-level industry and reports it back as a "level1-level2" string. The
 * incoming currentIndustry extra uses the same dash-joined form. It is split to preselect the
 * first and second levels in the adapter before the industry list is fetched. When the list
 * arrives it is appended to infos, which the adapter shares, and the list jumps to the row whose
 * first level matches. A first-level click only moves the highlight. A second-level click posts an
 * IndustryTypeEvent with the joined string and closes the screen; that event is how
 * JobInfomationFragment receives the choice.
 */
package com.belvabex.mine.complete;

import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.adapter.IndustryTypeAdapter;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.IndustryInfo;
import com.belvabex.mine.events.IndustryTypeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_mine/IndustryTypeActivity")
public class IndustryTypeActivity extends BaseActivity implements IndustryTypeAdapter.OnItemClicklistener {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.listview_industry)
    ListView listviewIndustry;
    IndustryTypeAdapter mAdapter;

    List<IndustryInfo> infos = new ArrayList<>();

    private String firstIndustry;
    private String secondIndustry;
    /**
     * Raw dash-joined value from the caller; it is null when the extra is absent, which
     * TextUtils.isEmpty handles.
     */
    String currentIndustry = "";

    @Override
    protected int getLayoutId() {
        return R.layout.mine_complete_infomation_industry_layout;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(mContext.getString(R.string.uama_mine_industry));
        currentIndustry = getIntent().getStringExtra("currentIndustry");
        if (!TextUtils.isEmpty(currentIndustry)) {
            String[] ss = currentIndustry.split("-");
            // Only a value with exactly one dash is split. "A-B" gives first A and second B, while
            // "A" or "A-B-C" leaves both levels null, so nothing is preselected.
            if (ss.length == 2) {
                firstIndustry = ss[0];
                secondIndustry = ss[1];
            }
        }
        mAdapter = new IndustryTypeAdapter(infos, firstIndustry, secondIndustry, mContext);
        mAdapter.setCurrentIndustry(firstIndustry, secondIndustry);
        listviewIndustry.setAdapter(mAdapter);
        mAdapter.registOnitemClickListener(this);
        getIndustry();
    }

    private void getIndustry() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class)
                .getIndustry(), new SimpleRetrofitCallback<SimpleListResp<IndustryInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<IndustryInfo>> call, SimpleListResp<IndustryInfo> resp) {
                super.onSuccess(call, resp);
                if (CollectionUtils.hasData(resp.getData())) {
                    infos.addAll(resp.getData());
                    mAdapter.notifyDataSetChanged();

                    // The loop does not stop at a match, so if several rows share the first level,
                    // the last one becomes the selection.
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i).getLevel1().equals(firstIndustry)) {
                            listviewIndustry.setSelection(i);
                        }
                    }
                }
            }

            @Override
            public void onError(Call<SimpleListResp<IndustryInfo>> call, BaseResp resp) {
                super.onError(call, resp);
            }
        });
    }

    @Override
    public void onFirstIndustryClick(int position) {
        // The guard avoids indexing an empty list; the redraw below runs either way.
        if (CollectionUtils.hasData(infos)) {
            firstIndustry = infos.get(position).getLevel1();
            mAdapter.setCurrentIndustry(firstIndustry, secondIndustry);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondIndustryClick(int position, String second) {
        StringBuilder builder = new StringBuilder();
        if (CollectionUtils.hasData(infos)) {
            // Only the row at position contributes, so the result is that row's first level, a
            // dash and the tapped second level. If infos is empty or position is past its end, the
            // event carries an empty string.
            for (int j = 0; j < infos.size(); j++) {
                if (position == j) {
                    builder.append(infos.get(j).getLevel1());
                    builder.append("-");
                    builder.append(second);
                }
            }
        }

        EventBus.getDefault().post(new IndustryTypeEvent(builder.toString()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mAdapter != null) {
            // Paired with registOnitemClickListener in initialized.
            mAdapter.remveItemClickListener();
        }
    }
}
