package com.belvabex.life.home.finance.entity;

/**
 * 社区银行首页的数据。
 */
public class LifeFinanceHomeBean {
}
