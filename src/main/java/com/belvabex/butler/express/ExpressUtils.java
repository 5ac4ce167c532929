/*
 * Maps a courier name to a mipmap icon resource.
 */
package com.belvabex.butler.express;

import com.belvabex.butler.R;

/**
 * 快递公司的图标。
 */
public class ExpressUtils {

    /** 按公司名称取图标，没有专门图标的公司用通用图标 */
    public static int getMipmap(String expressName) {
        if (expressName == null) {
            return R.mipmap.butler_express_other;
        }
        // The match uses contains, so a longer name that includes 顺丰 still matches. This check
        // runs before the EMS one, so a name holding both gets the 顺丰 icon.
        if (expressName.contains("顺丰")) {
            return R.mipmap.butler_express_sf;
        }
        if (expressName.contains("EMS")) {
            return R.mipmap.butler_express_ems;
        }
        return R.mipmap.butler_express_other;
    }
}
