/*
 * Lists investment institutions for project financing, each row showing the institution name plus
 * an introduce button and a choose button. Both buttons in a row share one click handler that
 * passes the tapped view id and that row's bean to the listener, so the listener tells the two
 * actions apart by view id.
 */
package com.belvabex.allapp.adapter;

import android.view.View;

import com.braberel.R;
import com.belvabex.allapp.bean.GetInstitutionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 项目融资选择投资机构的列表：每项有“机构介绍”和“选择”两个按钮，点击交给监听者
 */
public class ProjectFinancingChooseMechanismAdapter extends BaseQuickAdapter<GetInstitutionBean> {

    public interface ChooseMechanismOnClickLinstener {
        void onChildClickLinstener(int viewId, GetInstitutionBean getInstitutionBean);
    }

    private final ChooseMechanismOnClickLinstener linstener;

    public ProjectFinancingChooseMechanismAdapter(ChooseMechanismOnClickLinstener linstener) {
        // Starts with an empty list, so no rows show until data is given to the adapter.
        super(R.layout.item_choose_mechanism, new ArrayList<GetInstitutionBean>());
        this.linstener = linstener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetInstitutionBean item) {
        helper.setText(R.id.item_choose_institutionName, item.getInstitutionName());
        // Built anew for each bound row so that a tap reports this row's item.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onChildClickLinstener(v.getId(), item);
            }
        };
        helper.setOnClickListener(R.id.item_choose_institutionIntroduce, click);
        helper.setOnClickListener(R.id.item_choose_sureBtn, click);
    }
}
