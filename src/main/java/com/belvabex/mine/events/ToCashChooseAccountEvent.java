package com.belvabex.mine.events;

/**
 * 提现账号输入结果，由 InputCashAccountActivity 发出，提现页接收。
 */
public class ToCashChooseAccountEvent {

    public String account;
}
