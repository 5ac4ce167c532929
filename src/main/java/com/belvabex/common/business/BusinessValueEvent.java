package com.belvabex.common.business;

/**
 * 业务开关（BusinessValueUtil）数据已更新。
 */
public class BusinessValueEvent {
}
