/*
 * Returns the resource id of one of three blur background images, each chosen with equal chance.
 */
package com.belvabex.common.utils;

import com.belvabex.common.R;

import java.util.Random;

public class BlurUtils {


    /*背景图片生成随机背景*/
    public static int getRandomBg(){
        Random random = new Random();
        int num =random.nextInt(3);
        // nextInt(3) yields only 0, 1 or 2, so the switch always matches and this initial value is
        // only a fallback.
        int resId=R.mipmap.blur1_bg;
        switch (num){
            case 0:resId=R.mipmap.blur1_bg;break;
            case 1:resId=R.mipmap.blur2_bg;break;
            case 2:resId=R.mipmap.blur3_bg;break;
        }
        return resId;
    }
}
