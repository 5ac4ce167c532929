/*
 * Wraps a single moneyIncome value, kept as a string.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class MoneyInComeInfo implements Serializable {
    private String moneyIncome;

    public String getMoneyIncome() {
        return moneyIncome;
    }
}
