/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: the error an Rx chain raises
 * when an answer's status is not "100"; ErrorConsumer hands its answer on.
 */
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class ApiStatusException extends RuntimeException {
    private final BaseResp resp;

    public ApiStatusException(BaseResp resp) {
        super(resp.getMsg());
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
