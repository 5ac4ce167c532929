/*
 * Drives the assistant by watching pages rather than calling them. A fragment lifecycle callback
 * hooks each new page's adapter, and a full data change whose last row is the service list or an
 * order row starts listening. listen then runs a loop of single recognitions; each result either
 * feeds the order page, switches to a named service or starts listening again. Back presses and
 * image results are routed to the current page.
 */
package com.belvabex.xflc.voice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.ServiceEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import speech.SpeechManager;

/**
 * 语音助手：对话页放在 fr_content 里，先是问候与服务列表（AssistantMainFragment），
 * 选定服务后换成工单页，工单页随即显示填写工单的一行（ShowReportItemEvent）。选图的结果以 ChooseImageEvent 转给工单行。
 * 助手列出服务、显示工单行后听用户说话（语音库 SpeechManager）：说到某项服务即进入它的工单页（ServiceEvent），
 * 在工单页说的话写进工单描述（SpeechDoneEvent），并接着听。
 */
@Route(path = "/uama_main/VoiceAssistantActivity")
public class VoiceAssistantActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.butler_voice_assistant_activity;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // Registered with recursive false and before the first page is committed, so the first
        // page's view creation is caught too; only fragments of this activity's own manager are
        // seen.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Every fragment added to this manager must be an AssistantMainFragment,
                // AssistantOrderFragment included, or this cast throws before the check below.
                final AssistantMainFragment page = (AssistantMainFragment) f;
                // onChanged fires only for notifyDataSetChanged, not for item-range notifications,
                // and it expects datas to be non-empty at that point.
                page.mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        int last = page.datas.get(page.datas.size() - 1).getType();
                        if (last == AssistantAdapter.SERVICE_TYPE || last == AssistantAdapter.ORDER) {
                            listen();
                        }
                    }
                });
                if (f instanceof AssistantOrderFragment) {
                    // Posted once the order page's view exists, so its subscriber can add the
                    // report row.
                    EventBus.getDefault().post(new ShowReportItemEvent());
                }
            }
        }, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fr_content, new AssistantMainFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Each result takes one path. On the order page the text is posted and listening restarts.
     * Elsewhere, a matching service is posted and listening waits for the next page's adapter
     * change. With no match or a failed lookup, listening restarts.
     */
    private void listen() {
        SpeechManager.getInstance().startListening(new SpeechManager.ResultListener() {
            @Override
            public void onResult(final String text) {
                if (getSupportFragmentManager().findFragmentById(R.id.fr_content) instanceof AssistantOrderFragment) {
                    EventBus.getDefault().post(new SpeechDoneEvent(text));
                    listen();
                    return;
                }
                VoiceAssistantBusiness.getInstance().getServiceList(new CallBack<List<ServiceBean>>() {
                    @Override
                    public void onSuccess(List<ServiceBean> services) {
                        for (ServiceBean service : services) {
                            if (text.contains(service.getName())) {
                                EventBus.getDefault().post(new ServiceEvent(service.getName(), text));
                                return;
                            }
                        }
                        listen();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        listen();
                    }
                }, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops recognition so that no result arrives after the activity is gone.
        SpeechManager.getInstance().stopListening();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request and result codes; subscribers decide
        // which ones to handle.
        EventBus.getDefault().post(new ChooseImageEvent(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // A page that is an AssistantMainFragment handles back itself, and the activity does not
        // finish here; any other page gets the default behaviour.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fr_content);
        if (current instanceof AssistantMainFragment) {
            ((AssistantMainFragment) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
