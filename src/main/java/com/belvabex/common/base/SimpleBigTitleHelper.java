/*
 * Fills a big-title container in its constructor: it sets the title and, for a non-zero id,
 * inflates the content layout straight into the container's content area. After that it only hands
 * out the container and its title bar.
 */
package com.belvabex.common.base;

import android.view.LayoutInflater;

import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

/**
 * 把页面内容布局放进大标题容器：设置大标题，加载 contentLayoutId 到容器的内容区。
 */
public class SimpleBigTitleHelper {

    private final BigTitleContainer container;

    public SimpleBigTitleHelper(BigTitleContainer container, String bigTitle, int contentLayoutId) {
        this.container = container;
        container.setBigTitle(bigTitle);
        // An id of 0 leaves the content area empty for code to fill, as SimpleHtmlActivity does.
        if (contentLayoutId != 0) {
            LayoutInflater.from(container.getContext()).inflate(contentLayoutId, container.getContentContainer(), true);
        }
    }

    public TitleBar getTitleBar() {
        return container.getTitleBar();
    }

    public BigTitleContainer getContainer() {
        return container;
    }
}
