/*
 * Serializable, read-only record of one car violation: comment, creation time, handling result and
 * image URLs. The image list may be null.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;
import java.util.List;

public class CarIllegal implements Serializable {
    private String comment;
    private String createAt;
    private String handleResult;
    private List<String> images;

    public String getComment() {
        return comment;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public List<String> getImages() {
        return images;
    }
}
