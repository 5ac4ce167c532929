/*
 * One entry shown by MyWalletContract.View.showRedPackets: its money as text and its typeName.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class RedPacket implements Serializable {
    private String money;
    private String typeName;

    public String getMoney() {
        return money;
    }

    public String getTypeName() {
        return typeName;
    }
}
