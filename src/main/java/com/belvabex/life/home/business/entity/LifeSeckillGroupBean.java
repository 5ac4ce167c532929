package com.belvabex.life.home.business.entity;

/**
 * 生活圈首页的一组秒杀活动（首页 promotionMtList 中的一项）。
 */
public class LifeSeckillGroupBean {
}
