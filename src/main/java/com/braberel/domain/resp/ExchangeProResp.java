/*
 * Fixes SimpleResp to carry one ExchangePro as a concrete class.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.ExchangePro;

public class ExchangeProResp extends SimpleResp<ExchangePro> {

}
