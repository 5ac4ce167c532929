package com.belvabex.life.home.business.entity.resp;

/**
 * 生活圈商家向导页按类型取得的商品列表。
 */
public class LifeProductListResp {
}
