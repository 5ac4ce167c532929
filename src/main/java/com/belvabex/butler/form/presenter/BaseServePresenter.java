/*
 * Presenter for the base service screen that fetches data through FormService and hands results to
 * the view contract. getData loads subtypes for a code and getRepairList loads repair categories;
 * both push results to getView() only when data arrives, and both ignore errors. goNextStep,
 * getIntro and doSetTitle choose the next screen, the intro text and the help button behaviour
 * from the numeric subject code.
 */
package com.belvabex.butler.form.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.R;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.butler.form.contract.BaseServeContract;
import com.belvabex.butler.form.view.ButlerBuyPonitUtils;
import com.belvabex.butler.form.view.HouseChangeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

import retrofit2.Call;

public class BaseServePresenter extends BaseServeContract.Presenter {

    @Inject
    public BaseServePresenter() {

    }

    @Override
    public void getData(final int code, String subCommunityId) {
        FormService formService = RetrofitManager.createService(FormService.class);
        // The int code travels as a string, so 101 is sent as "101".
        Call<SimpleListResp<BaseServeEntity>> call = formService.querySubTypeNew(String.valueOf(code), subCommunityId);

        AdvancedRetrofitHelper.enqueue(mContext, call,
                new SimpleRetrofitCallback<SimpleListResp<BaseServeEntity>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<BaseServeEntity>> call, SimpleListResp<BaseServeEntity> response) {
                        // For codes 107 and 216 the returned list is not shown. Every other code
                        // marks the first entry as chosen, so the list opens with a default
                        // selection.
                        switch (code) {
                            case 107:
                            case 216:
                                break;
                            default:
                                // A null or empty list leaves the view as it was.
                                if (response.getData() == null || response.getData().size() == 0)
                                    return;
                                response.getData().get(0).setChoose(true);
                                getView().updateRecycleView(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<BaseServeEntity>> call, String errCode, String errorMessage) {

                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<BaseServeEntity>> call) {

                    }
                });
    }

    @Override
    public void goNextStep(Bundle bundle) {
        Intent intent = new Intent();
        int code = bundle.getInt("subjectCode");
        // Code 216 goes to HouseChangeActivity. Any other code, including a missing key read as 0,
        // goes to MenuServeSecondActivity.
        switch (code) {
            case 216:
                intent.setClass(mContext, HouseChangeActivity.class);
                break;
            default:
                intent.setClass(mContext, MenuServeSecondActivity.class);
                break;
        }
        // The whole incoming bundle is forwarded, so the next screen receives every key the caller
        // set.
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public String getIntro(int code) {
        // Codes 100, 101 and 106 share the report intro, 829 gets the disaster intro and 107 the
        // express intro. Any other code returns an empty string.
        String intro = "";
        switch (code) {
            case 101:
                intro = mContext.getString(R.string.butler_report_intro);
                break;
            case 106:
                intro = mContext.getString(R.string.butler_report_intro);
                break;
            case 829:
                intro = mContext.getString(R.string.butler_disaster_intro);
                break;
            case 100:
                intro = mContext.getString(R.string.butler_report_intro);
                break;
            case 107:
                intro = mContext.getString(R.string.butler_express_intro);
                break;

        }
        return intro;
    }

    @Override
    public void doSetTitle(Activity activity, final int code, TitleBar titleBar, final String subjectId) {
        // Adds a right-side help icon with an empty label; a click opens the about page for this
        // subject.
        titleBar.customStyleWithRight(activity, "", R.mipmap.butler_help_icon_top, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped, so the about page and its tracking event fire
                // once.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The subjectId argument is passed under the key subCommunityId.
                bundle.putString("subCommunityId", subjectId);
                bundle.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                ButlerBuyPonitUtils.baseServePoint(code, ButlerBuyPonitUtils.PointType.AboutClick);
            }
        });
    }

    @Override
    public void getRepairList(String estateId) {
        FormService formService = RetrofitManager.createService(FormService.class);
        Call<SimpleResp<RepairResp>> call = formService.getRepairList(estateId);
        AdvancedRetrofitHelper.enqueue(mContext, call, new SimpleRetrofitCallback<SimpleResp<RepairResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<RepairResp>> call, SimpleResp<RepairResp> response) {
                // A null response or null data is skipped, so the view is only updated with real
                // content.
                if(response!=null&&response.getData()!=null) {
                    getView().updateRepairList(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleResp<RepairResp>> call, String errCode, String errorMessage) {

            }

            @Override
            public void onEnd(Call<SimpleResp<RepairResp>> call) {

            }
        });
    }


}
