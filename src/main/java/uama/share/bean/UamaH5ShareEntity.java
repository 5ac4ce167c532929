/*
 * A Serializable holder for a share's content, image, SMS message, title and url. It has getters
 * only and no code here sets the fields, so each one is null until filled from outside.
 */
package uama.share.bean;

import java.io.Serializable;

public class UamaH5ShareEntity implements Serializable {
    private String content;
    private String img;
    private String smsMessage;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getSmsMessage() {
        return smsMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
