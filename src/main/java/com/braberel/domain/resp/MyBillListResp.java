/*
 * SimpleResp carrying a page of MyBillInfo items, fixed as a concrete class.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.MyBillInfo;

public class MyBillListResp extends SimpleResp<PagedBean<MyBillInfo>> {

}
