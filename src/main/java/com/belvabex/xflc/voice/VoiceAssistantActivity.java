package com.belvabex.xflc.voice;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.xflc.voice.event.ChooseImageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音助手：对话页放在 fr_content 里，先是问候与服务列表（AssistantMainFragment），
 * 选定服务后换成工单页。选图的结果以 ChooseImageEvent 转给工单行。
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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fr_content, new AssistantMainFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new ChooseImageEvent(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fr_content);
        if (current instanceof AssistantMainFragment) {
            ((AssistantMainFragment) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
