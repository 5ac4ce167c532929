/*
 * Builds H5 page URLs from the configured base URL plus /hybridH5/ and a hash route or page name;
 * for example, a base X gives X/hybridH5/#/around.
 */
package com.belvabex.common.constant;

import com.belvabex.common.utils.AppUtils;

/**
 * @description 公共H5链接
 */
public class H5UrlConstants {
    /**
     * Read from AppUtils config when this class initializes; every URL below is fixed from that
     * value.
     */
    public static final String BaseUrl = AppUtils.getInstance().getConfig().h5BaseUrl;
    public static final String H5Base = BaseUrl.concat("/hybridH5/");

    //市集链接
    public static final String AROUND = H5Base.concat("#/around");

    //租售链接
    public static final String RENT = H5Base.concat("#/rent");

    //招聘首页
    public static final String JobDetail = H5Base.concat("middle.html");

    //招聘简历新增页面
    public static final String Add_Resume = H5Base.concat("#/resume");

    public static final String map = H5Base + "#/map";
    public static final String base = H5Base + "#/base";
    public static final String location = H5Base + "#/location";
    public static final String company = H5Base + "#/company";
    public static final String contact = H5Base + "#/contact";
}
