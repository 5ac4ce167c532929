/*
 * Plain result of a money payment: a status code, a count of wrong password attempts, a message,
 * and the available balance held as an int.
 */
package com.belvabex.common.entity;

public class MoneyPayResultInfo {

    private int status;
    private int passwordWrongCount;//错误次数
    private String message;//错误信息
    private int userAccountMoney; //可用余额

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPasswordWrongCount() {
        return passwordWrongCount;
    }

    public void setPasswordWrongCount(int passwordWrongCount) {
        this.passwordWrongCount = passwordWrongCount;
    }

    /**
     * Reads the field named message and turns null into "", so this getter never returns null.
     */
    public String getPasswordWrongMsg() {
        return message == null ? "" : message;
    }

    public void setPasswordWrongMsg(String message) {
        this.message = message;
    }

    public int getUserAccountMoney() {
        return userAccountMoney;
    }

    public void setUserAccountMoney(int userAccountMoney) {
        this.userAccountMoney = userAccountMoney;
    }

}
