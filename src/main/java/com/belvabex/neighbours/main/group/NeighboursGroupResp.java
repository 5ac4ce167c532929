/*
 * Getters only. status is a string, so compare it with equals. data stays null when it is not
 * filled.
 */
package com.belvabex.neighbours.main.group;

/**
 * 社团列表的应答：status "100" 为成功，data 为一页社团。
 */
public class NeighboursGroupResp {
    private String status;
    private String msg;
    private NeighboursGroupData data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public NeighboursGroupData getData() {
        return data;
    }
}
