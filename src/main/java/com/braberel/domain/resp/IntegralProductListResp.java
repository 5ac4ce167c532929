/*
 * Concrete type for a SimpleResp whose payload is a page of ExchangeProduct items.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.ExchangeProduct;

public class IntegralProductListResp extends SimpleResp<PagedBean<ExchangeProduct>> {

}
