/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: sees each answer whose status is
 * not "100" before the caller's error handling. Returning true means it dealt with the answer,
 * and the caller's onError is skipped.
 */
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public interface ApiStatusInterceptor {
    boolean intercept(BaseResp resp);
}
