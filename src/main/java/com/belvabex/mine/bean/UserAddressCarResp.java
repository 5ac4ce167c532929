/*
 * Adds to BaseResp a public data object holding passList, a list of AddressBean; either field may
 * be null.
 */
package com.belvabex.mine.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import com.belvabex.common.entity.AddressBean;
import java.io.Serializable;
import java.util.List;

public class UserAddressCarResp extends BaseResp implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<AddressBean> passList;
    }
}
