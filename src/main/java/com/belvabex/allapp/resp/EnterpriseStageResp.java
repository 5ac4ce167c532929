package com.belvabex.allapp.resp;

/**
 * 投融资项目的经营阶段
 */
public class EnterpriseStageResp {
}
