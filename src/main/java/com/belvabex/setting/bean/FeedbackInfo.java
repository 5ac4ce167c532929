/*
 * Read-only bean with getters and no setters, so deserialisation fills it. It holds the user's
 * suggestion with its type number, time and attached images in annexs, plus the answer with its
 * time and images in replyImg. Both image lists use Annexs.
 */
package com.belvabex.setting.bean;

import java.util.List;

/**
 * 意见反馈：用户提交的建议、图片及物业的回复
 */
public class FeedbackInfo {
    private String sugId;
    private int adviceTypeDetail;
    private String suggestion;
    private String intime;
    private String reply;
    private String replyTime;
    private List<Annexs> annexs;
    private List<Annexs> replyImg;

    public String getSugId() {
        return sugId;
    }

    public int getAdviceTypeDetail() {
        return adviceTypeDetail;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getIntime() {
        return intime;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<Annexs> getAnnexs() {
        return annexs;
    }

    public List<Annexs> getReplyImg() {
        return replyImg;
    }

    /**
     * 附件图片
     */
    public static class Annexs {
        /**
         * The image's name, the only field an attachment carries.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
