/*
 * Carries three string fields exposed only through getters; the class never assigns them, so each
 * getter returns null until something outside the class fills its field.
 */
package com.belvabex.neighbours.main.autonomy;

/**
 * 一条自治公约：标题、内容与发布时间。
 */
public class AutonomyBean {
    private String autonomyTitle;
    private String autonomyContent;
    /**
     * Publish time is kept as the raw string, with no parsing or format check here.
     */
    private String intime;

    public String getAutonomyTitle() {
        return autonomyTitle;
    }

    public String getAutonomyContent() {
        return autonomyContent;
    }

    public String getIntime() {
        return intime;
    }
}
