/*
 * A page of ExpressMailBean items as a concrete PagedBean subclass that is also Serializable.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.PagedBean;
import com.belvabex.common.entity.ExpressMailBean;
import java.io.Serializable;

public class ExpressMailResp extends PagedBean<ExpressMailBean> implements Serializable {

}
