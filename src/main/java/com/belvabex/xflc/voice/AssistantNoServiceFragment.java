/*
 * A variant of the assistant chat with extra tips. If its arguments carry a "bean", the user's
 * words become the first bubble; without arguments it falls back to the base greeting and list.
 * initView adds a tip after 1000 ms, then starts its own service request, whose list or apology
 * arrives after 2000 ms. This getVoiceService is private, so it does not replace the base class's
 * one. The base initData still calls its own version with the greeting.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;

import com.braberel.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;

import java.util.List;

/**
 * 类描述：没有工单的回答页
 */
public class AssistantNoServiceFragment extends AssistantMainFragment {


    @Override
    protected void initData() {
        // 首页非服务导航展示 - 您好，某某 有什么可以帮您的吗？
        Bundle params = getArguments();
        if (params != null) {
            WorkOrderBean bean = (WorkOrderBean)params.getSerializable("bean");
            // The user's words go straight into datas rather than through mAdapter.add; initView
            // has already run by this point.
            datas.add(getTextBean(bean.getContent(), AssistantAdapter.TEXT_CUSTOMER));

        } else {
            super.initData();
        }
    }

    @Override
    protected void initView() {
        // Calling super first creates mAdapter and attaches it to rvContent, which the delayed tip
        // below needs.
        super.initView();


        // 1000延时产生文字提示
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 您可以先添加“我的服务” 随时随地查询哦~
                mAdapter.add(getTextBean(getString(R.string.voice_assistant_study_tip), AssistantAdapter.TEXT_ROBOT));
            }
        }, 1000L);

        //2000延时产生文字提示
        getVoiceService(2000L);
    }


    /**
     * 获取社区所有的服务类型
     */
    private void getVoiceService(final long delayMillis) {
        final VoiceAssistantBusiness voiceAssistantBusiness = VoiceAssistantBusiness.getInstance();
        // The success path adds only the list, with no greeting bubble; the failure path adds the
        // same apology as the base class.
        voiceAssistantBusiness.getServiceList(new CallBack<List<ServiceBean>>() {
            @Override
            public void onSuccess(final List<ServiceBean> data) {
                // rvContent is null once the view is unbound, so a late result is ignored.
                if (rvContent == null) {
                    return;
                }
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加item ： xxxxx的服务列表
                        mAdapter.add(getTypeBean(data));
                    }
                }, delayMillis);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (rvContent == null) {
                    return;
                }
                rvContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 产生item ： 抱歉，某某我暂时还没有你所需要的服务呢.。
                        mAdapter.add(getTextBean(getString(R.string.voice_assistant_no_service_tip, DataConstants.getCurrentUser().getNickname(), getString(R.string.app_nick_name)), AssistantAdapter.TEXT_ROBOT));
                    }
                }, delayMillis);
            }
        }, true);
    }
}
