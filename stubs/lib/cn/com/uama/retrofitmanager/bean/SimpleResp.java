/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: an answer whose data is one
 * object.
 */
package cn.com.uama.retrofitmanager.bean;

public class SimpleResp<T> extends BaseResp {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
