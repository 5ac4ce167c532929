/*
 * Runs the work order page of the assistant chat, opened by gotoService with a "bean"
 * WorkOrderBean. Bubbles build up in order: the user's request, a tip naming the service after
 * 1000 ms, then an order form item added on ShowReportItemEvent. The code expects that form at
 * adapter position 2. Speech results are appended into the form's EditText, and image picks go to
 * its holder. A commit from the form button or a CommitEvent goes through handleCommit. That
 * method checks the text, sends the order through VoiceAssistantBusiness and shows
 * CommitSuccessPopup on success.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CommitEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：语音助手工单页
 */
public class AssistantOrderFragment extends AssistantMainFragment {


    //判断工单是否页面初始化
    private boolean isInit = false;
    //服务信息
    private WorkOrderBean bean;

    @Override
    protected void initData() {
        Bundle params = getArguments();
        if (params != null) {
            // This is the bean built in gotoService; its name, order number, sub code and
            // community id are later copied into the form by getOrderBean.
            bean = (WorkOrderBean)params.getSerializable("bean");
            datas.add(getTextBean(bean.getContent(), AssistantAdapter.TEXT_CUSTOMER));
        } else {
            super.initData();
        }
    }


    @Override
    protected void initView() {
        // super.initView creates mAdapter, so the commit listener can only be set after it.
        super.initView();

        //1000延时产生文字提示
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 您可以先说说您需要反馈的问题哦
                mAdapter.add(getTextBean(getString(R.string.voice_assistant_type_tip, bean.getName()), AssistantAdapter.TEXT_ROBOT));
            }
        }, 1000L);


        mAdapter.setCommitListener(new AssistantAdapter.OnCommitActionListener() {
            @Override
            public void onCommit(List<String> selectedIndex, String descContent) {
                LotuseeAndUmengUtils.onV40Event(getContext(), "voice_assistant_commit_btn_click");
                handleCommit();


            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowReportItemEvent yesEvent) {
        // findViewByPosition gives null when position 2 is not laid out. The check is repeated
        // after 1100 ms, just after the 1000 ms tip has landed.
        View positiveItem = rvContent.getLayoutManager().findViewByPosition(2);
        if (positiveItem == null) {
            rvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View positiveItem = rvContent.getLayoutManager().findViewByPosition(2);
                    // The form is added only if position 2 is still empty and the adapter holds no
                    // order bean yet, so repeated events add at most one form.
                    if (positiveItem == null && mAdapter.getOrderBean() == null) {
                        mAdapter.add(getOrderBean(""));
                    }
                }
            }, 1100L);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseImageEvent event) {
        // The image result is dropped when the form at position 2 is off screen or is not an
        // OrderHolder.
        RecyclerView.ViewHolder viewHolder = rvContent.findViewHolderForAdapterPosition(2);
        if (viewHolder != null && viewHolder instanceof AssistantAdapter.OrderHolder) {
            ((AssistantAdapter.OrderHolder)viewHolder).updateImage(event.requestCode, event.resultCode, event.data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeechDoneEvent event) {
        //文字变化消息
        if (!TextUtils.isEmpty(event.text)) {
            initPhotoView(event.text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommitEvent event) {
        // Same commit path as the form's button.
        handleCommit();
    }


    //获取工单item
    public WorkOrderBean getOrderBean(String content) {
        // Builds the form item as an ORDER bubble that carries over the service fields from bean,
        // with the given starting text.
        WorkOrderBean orderBean = new WorkOrderBean();
        orderBean.setContent(content);
        orderBean.setName(bean.getName());
        orderBean.setOrderNumber(bean.getOrderNumber());
        orderBean.setSubCode(bean.getSubCode());
        orderBean.setSubCommunityId(bean.getSubCommunityId());
        orderBean.setType(AssistantAdapter.ORDER);
        return orderBean;
    }


    private void initPhotoView(String str) {

        // Only the first speech result queues the "tell me more" tip; later results skip it.
        if (!isInit) {
            isInit = true;
            //1000毫秒延时产生文字提示
            rvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //产生item：呀~ 某某尝试从未说起那么多，可以更详细点吗
                    mAdapter.add(getTextBean(getString(R.string.voice_assistant_service_commit_tip, DataConstants.getCurrentUser().getNickname()), AssistantAdapter.TEXT_ROBOT));
                }
            }, 1000L);
        }


        View positiveItem = rvContent.getLayoutManager().findViewByPosition(2);
        // If the form is not on screen the recognized text is dropped, although the tip flag has
        // already been set.
        if (positiveItem == null) {
            return;
        }

        EditText editText = (EditText) positiveItem.findViewById(R.id.et_service_content);
        String currentDesc = editText.getText().toString();
        if (!TextUtils.isEmpty(currentDesc)) {
            // New speech is appended to what is already typed; for example "door " plus "broken"
            // gives "door broken".
            str = currentDesc + str;
            if (str.length() >= 1000) {
                // The toast warns at 1000 characters or more, but the joined text is still set in
                // full here.
                ToastUtil.show(mContext, mContext.getString(R.string.voice_assistant_max_desc_length));
            }
        }

        editText.setText(str);
        // Moves the caret to the end so the next dictation continues after the new text.
        editText.setSelection(editText.getText().length());
    }


    private void handleCommit() {
        // 判断是否包含图片
        List<String> selectedIndex = null;

        //查找适配器的view
        RecyclerView.ViewHolder viewHolder = rvContent.findViewHolderForAdapterPosition(2);
        if (viewHolder != null && viewHolder instanceof AssistantAdapter.OrderHolder) {
            // Files are read only when the form holder is laid out; otherwise selectedIndex stays
            // null.
            selectedIndex = ((AssistantAdapter.OrderHolder)viewHolder).getSelectedFiles();
        }

        WorkOrderBean orderBean = mAdapter.getOrderBean();

        // Despite its name, empty is true when an order bean exists with non-empty content.
        boolean empty = (orderBean != null && !TextUtils.isEmpty(orderBean.getContent()));

        if (!empty) {
            //请先输入描述信息
            ToastUtil.show(mContext, getString(R.string.voice_assistant_commit_no_content));
            return;
        } else if (orderBean.getContent().length() < 5) {
            ToastUtil.show(mContext, getString(R.string.voice_assistant_commit_content_not_enough));
            return;
        }

        // The progress dialog shown here is cancelled on every branch of the callback below.
        ProgressDialogUtils.showProgress(getContext());
        VoiceAssistantBusiness.getInstance().commitOrder(orderBean, selectedIndex, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                if (rvContent == null) {
                    // With the view gone, only the dialog is closed and no popup is shown.
                    ProgressDialogUtils.cancelProgress();
                    return;
                }
                CommitSuccessPopup mPopView = new CommitSuccessPopup(mActivity);
                mPopView.show();
                ProgressDialogUtils.cancelProgress();
                // 提交后通知检测
                NoticeCheckUtil.check(mContext, 4);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (rvContent == null) {
                    // The cancel is posted to the main thread through a main-Looper Handler when
                    // the view is gone, and through rvContent.post otherwise, so the toast and the
                    // cancel run on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                    return;
                }
                rvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(mContext, R.string.commit_fail);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
            }
        });
    }
}
