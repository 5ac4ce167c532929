/*
 * Generic answer wrapper; data is public and stays null when nothing sets it.
 */
package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * 服务端应答：状态信息（BaseResp）加一个数据对象 data。
 */
public class BaseRespCall<T> extends BaseResp {
    public T data;
}
