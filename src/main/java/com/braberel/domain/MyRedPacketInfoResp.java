/*
 * Gives the red packet list response a concrete class, a SimpleResp wrapping a PagedBean of
 * MyRedPacketInfo.
 */
package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

public class MyRedPacketInfoResp extends SimpleResp<PagedBean<MyRedPacketInfo>> {

}
