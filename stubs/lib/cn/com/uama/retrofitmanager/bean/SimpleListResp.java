/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: an answer whose data is a list.
 */
package cn.com.uama.retrofitmanager.bean;

import java.util.List;

public class SimpleListResp<T> extends BaseResp {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
