/*
 * Shows the voice assistant's opening chat as a list of message bubbles in a RecyclerView, and
 * hands off to the order page when a service is picked. initialized builds the adapter over datas
 * and then calls initData, which asks VoiceAssistantBusiness for the service list. On success it
 * adds a greeting bubble, then the service list bubble after a delay; on failure it adds only an
 * apology bubble. A tap on a service in the adapter, or a ServiceEvent from EventBus, goes through
 * gotoService. That method swaps this fragment in R.id.fr_content for an AssistantOrderFragment
 * carrying a WorkOrderBean.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ServiceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：首页问答
 */
public class AssistantMainFragment extends BaseFragment {

    //对话列表
    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;

    /**
     * The list handed to the adapter in initView; subclasses add their first bubble to it from
     * initData, which runs after initView.
     */
    protected ArrayList<WorkOrderBean> datas = new ArrayList<>();//父类对datas初始化操作有利于subclass添加数据

    protected AssistantAdapter mAdapter;

    /**
     * initView must come first, because mAdapter and the RecyclerView setup it makes are used by
     * initData and by every delayed callback in subclasses.
     */
    @Override
    protected void initialized() {
        initView();
        initData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registers the runtime instance, so subscriber methods of subclasses become
        // active too. The registration lasts from onCreate to onDestroy, beyond the life of the
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        // The adapter is built over the same datas list that subclasses fill in initData.
        mAdapter = new AssistantAdapter(getActivity(), datas);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mAdapter);
        mAdapter.setSelectListener(new AssistantAdapter.OnSelectActionListener() {
            @Override
            public void onTypeSelected(final String service) {
                // The picked service name is passed as both the lookup key and the text shown as
                // the user's message on the order page.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gotoService(service, service);
                    }
                });

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.butler_voice_assistant_main_fragment;
    }


    /**
     * Delivered on the main thread; unlike the adapter path, the event carries the user's spoken
     * content separately from the service key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceEvent event) {
        gotoService(event.service, event.content);
    }


    /**
     * Closes the whole host activity instead of going back to an earlier fragment.
     */
    public void onBackPressed() {
        mActivity.finish();
    }


    protected void initData() {
        // The 1000 ms is the gap between the greeting bubble and the service list bubble.
        getVoiceService(1000L);
    }


    //获取文字item
    public WorkOrderBean getTextBean(String content, int tagType) {
        // Builds a plain text bubble; tagType picks the side, for example
        // AssistantAdapter.TEXT_ROBOT or TEXT_CUSTOMER.
        WorkOrderBean textBean = new WorkOrderBean();
        textBean.setContent(content);
        textBean.setType(tagType);
        return textBean;
    }

    //获取服务列表
    public WorkOrderBean getTypeBean(List<ServiceBean> services) {
        WorkOrderBean typeBean = new WorkOrderBean();
        typeBean.setServiceList(services);
        typeBean.setType(AssistantAdapter.SERVICE_TYPE);
        return typeBean;
    }

    /**
     * 获取社区所有的服务类型
     */
    private void getVoiceService(final long delayMillis) {
        final VoiceAssistantBusiness voiceAssistantBusiness = VoiceAssistantBusiness.getInstance();

        voiceAssistantBusiness.getServiceList(new CallBack<List<ServiceBean>>() {
            @Override
            public void onSuccess(final List<ServiceBean> data) {
                // rvContent is set to null when the view binding is unbound, so a result that
                // arrives after the view is gone is dropped.
                if (rvContent == null) {
                    return;
                }

                // The greeting is queued at once and the list only after delayMillis through
                // postDelayed, so with 1000 ms the greeting shows about a second before the list.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 加item：您好，某某 我是你的（私人管家）,为您提供一站式智能办事服务，请问有什么能帮您的吗？
                        mAdapter.add(getTextBean(getString(R.string.voice_assistant_help_tip, DataConstants.getCurrentUser().getNickname(), getString(R.string.app_nick_name)), AssistantAdapter.TEXT_ROBOT));
                    }
                });
                //延时产生服务列表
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


                // On failure no greeting is shown, only the apology after the same delay.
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


    /**
     * 跳转到工单页
     *
     * @param service 服务名称
     */
    private void gotoService(String service, String content) {
        try {
            // The service state is set before the lookup, so it stays set even when the lookup
            // fails and nothing is opened.
            VoiceAssistantBusiness.getInstance().setServiceState(true);

            AssistantOrderFragment mainFragment = new AssistantOrderFragment();
            Bundle params = new Bundle();
            ServiceBean serviceBean = VoiceAssistantBusiness.getInstance().getService(service);
            // An unknown service name ends the method silently with no navigation.
            if (serviceBean == null) {
                return;
            }
            WorkOrderBean orderBean = new WorkOrderBean(serviceBean);
            //点击某个服务 这里 name 为实际名称
            HashMap<String, String> serviceMap = MapUtils.getHashMap();
            serviceMap.put("subId", StringUtils.newString(serviceBean.getSubCode()));
            serviceMap.put("subName", StringUtils.newString(serviceBean.getName()));
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "voice_assistant_appname_click", serviceMap);
            orderBean.setContent(content);
            orderBean.setType(1);
            // AssistantOrderFragment.initData reads this WorkOrderBean back under the same "bean"
            // key.
            params.putSerializable("bean", orderBean);
            mainFragment.setArguments(params);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fr_content, mainFragment);
            // commitAllowingStateLoss lets the swap go through even after the activity saved its
            // state, at the cost that the swap may be lost if that state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any exception only prints a stack trace, so navigation just does not happen.
            e.printStackTrace();
        }
    }
}
