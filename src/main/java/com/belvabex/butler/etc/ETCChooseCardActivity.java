/*
 * Shows a list of card types fetched through ButlerService.queryCardType() in a RecyclerView and
 * returns the chosen type's id and name to the caller. initialized() injects the service, builds
 * the adapter with an empty list and the incoming "cardId" extra, then enqueues the request whose
 * data replaces the adapter's list. The confirm text on the title bar reads the adapter's
 * selection and sends it back through setResult_, which finishes with result code 222 carrying
 * "cardId" and "cardName". A result that returns to this screen with code 2223 is forwarded the
 * same way.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.adapter.ETCChooseCardAdapter;
import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

@Route(path = "/uama_module_bulter/ETCChooseCardActivity")
public class ETCChooseCardActivity extends BaseActivity {

    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;

    @Inject
    ButlerService mService;
    /**
     * Created in initialized(); the confirm handler reads its selected position and card info.
     */
    ETCChooseCardAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        // The container becomes the activity's root view; the helper fills it with the title, the
        // recycler layout and the confirm text.
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, getString(R.string.butler_card_type_choose), R.layout.butler_etc_recycler_activity)
                .getTitleBar().customStyleWithRightTextNoTitle(getString(R.string.butler_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position of -1 means nothing is selected, so the user is prompted and the
                // screen stays open.
                if (mAdapter != null && mAdapter.getPosition_() == -1) {
                    ToastUtil.show(mContext, R.string.butler_please_choose_card);
                    return;
                }
                // The result is sent only when the adapter holds card info; otherwise the tap does
                // nothing.
                if (mAdapter.getEtcCardInfo() != null) {
                    setResult_(new Intent(), mAdapter.getEtcCardInfo().getTypeId(), mAdapter.getEtcCardInfo().getTypeName());
                }
            }
        });
        return container;
    }

    /**
     * Both the confirm button and onActivityResult end here: the id and name go in under "cardId"
     * and "cardName", result code 222 is set and the activity closes.
     */
    void setResult_(Intent data, String cardId, String typeName) {
        data.putExtra("cardId", cardId);
        data.putExtra("cardName", typeName);
        setResult(222, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that answers with 2223, whatever the request code, has its "cardId"
        // and "cardName" extras written back into the same Intent and returned with code 222.
        if (resultCode == 2223) {
            String cardId = data.getStringExtra("cardId");
            String cardName = data.getStringExtra("cardName");
            setResult_(data, cardId, cardName);
        }
    }

    @Override
    protected void initialized() {

        // Injection has to run first, because mService is used by the request below.
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent()).build().inject(this);

        mAdapter = new ETCChooseCardAdapter(ETCChooseCardActivity.this, new ArrayList<EtcCardInfo>());
        // The caller's current card id is handed to the adapter before any data arrives.
        mAdapter.setCardId_(getIntent().getStringExtra("cardId"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ETCChooseCardActivity.this));
        mRecyclerView.setAdapter(mAdapter);

        // The request runs asynchronously, so the list stays empty until it succeeds; a null data
        // field leaves it empty.
        AdvancedRetrofitHelper.enqueue(this, mService.queryCardType(), new SimpleRetrofitCallback<SimpleResp<List<EtcCardInfo>>>() {
            @Override
            public void onSuccess(Call<SimpleResp<List<EtcCardInfo>>> call, SimpleResp<List<EtcCardInfo>> response) {
                List<EtcCardInfo> List = response.getData();
                if (List != null) {
                    showList(List);
                }
            }
        });
    }

    void showList(List<EtcCardInfo> List) {
        // Replaces the adapter's contents with the fetched list.
        mAdapter.setNewData(List);

    }

}
