/*
 * Fixes SimpleResp to carry one ExchangProductDetail as a concrete class.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.ExchangProductDetail;

public class ExchangeProductDetailResp extends SimpleResp<ExchangProductDetail> {

}
