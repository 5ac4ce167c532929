/*
 * Holds one money value as a string, readable only through getMoney.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class TreasureHomeInfo implements Serializable {
    private String money;

    public String getMoney() {
        return money;
    }
}
