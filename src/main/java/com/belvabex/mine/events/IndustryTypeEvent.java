/*
 * The industry text is private and set only in the constructor, so an event cannot change after it
 * is created.
 */
package com.belvabex.mine.events;

/**
 * 行业选择结果（"一级行业-二级行业"），由 IndustryTypeActivity 发出，工作信息页接收。
 */
public class IndustryTypeEvent {

    private String industry;

    public IndustryTypeEvent(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }
}
