/*
 * Mutable holder for one courier row: a display name, an int icon, and a choose flag that a picker
 * can switch on or off through setChoose.
 */
package com.belvabex.butler.bean;

/**
 * 快递公司：名称、图标，以及是否被选中。
 */
public class ExpressBean {
    private String expressName;
    private int icon;
    private boolean choose;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
