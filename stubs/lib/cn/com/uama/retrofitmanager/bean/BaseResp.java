/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: the common head of every
 * server answer. Status "100" means success; any other status carries the server's message.
 */
package cn.com.uama.retrofitmanager.bean;

public class BaseResp {
    private String status;
    private String msg;
    private String msgCode;

    public BaseResp() {
    }

    public BaseResp(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
