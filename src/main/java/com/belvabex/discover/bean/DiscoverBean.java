/*
 * Read-only holder for the discover response. It is filled by deserialisation, since the class has
 * no setters or constructor.
 */
package com.belvabex.discover.bean;

import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页数据：一条社区活动、精选资讯，以及是否显示邻里圈入口。
 */
public class DiscoverBean {
    private MyActivityInfo socialActivityInfo;
    private List<RuleBean> knowledgeList;
    private boolean isShow;

    public MyActivityInfo getSocialActivityInfo() {
        return socialActivityInfo;
    }

    /** 没有资讯时返回空列表 */
    public List<RuleBean> getKnowledgeList() {
        // A null list yields a new empty list on every call. Items added to that returned list are
        // not kept.
        return knowledgeList == null ? new ArrayList<RuleBean>() : knowledgeList;
    }

    public boolean isShow() {
        return isShow;
    }
}
