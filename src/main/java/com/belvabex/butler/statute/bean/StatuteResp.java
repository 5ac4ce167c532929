package com.belvabex.butler.statute.bean;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

/**
 * 自治公约列表的一页。
 */
public class StatuteResp extends SimplePagedListResp<Statute> {
}
