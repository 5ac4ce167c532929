package com.belvabex.allapp.base;

/**
 * 企业模块的公共配置
 */
public class AppConfig {
    /** 分页每页条数 */
    public static final int PagSize = 20;
}
