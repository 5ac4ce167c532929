/*
 * Holds one string value together with a selected flag. The flag stays false unless the
 * two-argument constructor or setChoose sets it.
 */
package com.belvabex.user.entity;

public class ChooseBean{
    private String data;
    private boolean isChoose;

    public ChooseBean() {
    }

    public ChooseBean(String data) {
        this.data = data;
    }

    public ChooseBean(String data, boolean isChoose) {
        this.data = data;
        this.isChoose = isChoose;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
