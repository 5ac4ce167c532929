/*
 * Validates user text against fixed regular expressions and reports failures as toasts. match is a
 * null-safe full match. The checkInputIsValid variants test length first and then the pattern; on
 * failure they pass a status constant and an input-type key to showTips, which picks a string
 * resource for the toast. Callers receive only the boolean, and the toast is a side effect that
 * needs a Context.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;

public class RegUtils {
    /**
     * String.matches requires the whole input to match, so unanchored patterns such as this one,
     * REG_SPACE and REG_INT accept only strings made entirely of those characters.
     */
    public static final String WORD_SPACE = "[\u4e00-\u9fa5]+";//汉字
    /**
     * One letter followed by 7 or 8 letters or digits, 8 to 9 characters in total.
     */
    public static final String PASS_CARD = "^[A-Za-z][A-Za-z0-9]{7,8}$";//护照正则
    /**
     * Accepts 15 digits, 18 digits, or 17 digits ending in X or x; only the shape is checked, not
     * any check digit.
     */
    public static final String ID_EXAM = "(^[0-9]{15}$)|(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)";//身份证正则

    /**
     * Same as ID_EXAM but without the 15-digit form.
     */
    public static final String ID_EXAM_NEW = "(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)";//新身份证正则
    public static final String NICK_EXAM = "^([\u4E00-\u9FA5]|[A-Za-z0-9]){2,10}$";//昵称正则,中英文和数字，两位到10位
    /**
     * A 1 followed by ten more digits, 11 digits in total.
     */
    public static final String PHONE_EXAM = "^[1][0-9]{10}$";//手机号正则表达式
    public static final String REG_SPACE = "\\S+";//非空白字符
    public static final String REG_INT = "\\d+";//数字
    /**
     * Like NICK_EXAM, but @ and _ are also allowed.
     */
    public static final String REG_USERNAME = "^([\u4E00-\u9FA5]|[A-Za-z0-9]|@|_){2,10}$";//用户名

    /**
     * 6 to 12 characters, each a letter, a digit, @ or _.
     */
    public static final String REG_PWD = "^([A-Za-z0-9]|@|_){6,12}$";//密码设置
    public static final String PASS_CHECK_NICK_EXAM = "^([\u4E00-\u9FA5]|[A-Za-z0-9]){1,10}$";//访客审核昵称正则,中英文和数字，1位到10位

    /**
     * These status values are compared with equals, and only inside showTips.
     */
    public static final String IS_VALlD = "IS_VALlD";//合法标识
    public static final String IS_UN_VALlD = "IS_UN_VALlD";//不合法标识（输入两个字符以上的格式不合法）
    public static final String IS_UN_VALID_LENGTH = "IS_UN_VALID_LENGTH";//长度不合法标识（输入字符有要求的有最小值和最大值）

    public static boolean match(String str, String pattern) {
        // Null input returns false instead of throwing.
        return (str != null && str.matches(pattern));
    }

    public static boolean checkInputIsValid(Context context, String input,String regUrl,String inputType) {
        // Length is counted in UTF-16 units, so a character outside the basic plane counts as two.
        // "a" fails as too short before the pattern is tried, and an 11-character input fails as
        // too long.
        if (input == null || input.isEmpty() || input.length() < 2 || input.length() > 10) {
            //长度不合法(输入字符有要求的有最小值和最大值)
            showTips(context, IS_UN_VALID_LENGTH, inputType);
            return false;
        } else if (!input.matches(regUrl)) {
            //输入两个字符以上的格式不合法
            showTips(context, IS_UN_VALlD, inputType);
            return false;
        }
        return true;
    }
    /**
     * Checks only the 2 to 10 length range; regUrl is accepted but never applied, so any
     * characters pass.
     */
    public static boolean checkInputIsValidIncludeFace(Context context, String input,String regUrl,String inputType) {

        if (input == null || input.isEmpty() || input.length() < 2 || input.length() > 10) {
            //长度不合法(输入字符有要求的有最小值和最大值)
            showTips(context, IS_UN_VALID_LENGTH, inputType);
            return false;
        }
        return true;
    }
    public static boolean checkInputIsValid(Context context,int length, String input,String regUrl,String inputType) {

        // The caller's length sets the minimum while the maximum stays 10, so a length above 10
        // rejects every input.
        if (input == null || input.isEmpty() || input.length() < length || input.length() > 10) {
            //长度不合法(输入字符有要求的有最小值和最大值)
            showTips(context, IS_UN_VALID_LENGTH, inputType);
            return false;
        } else if (!input.matches(regUrl)) {
            //输入两个字符以上的格式不合法
            showTips(context, IS_UN_VALlD, inputType);
            return false;
        }
        return true;
    }

    /**
     * These are the inputType values showTips recognises. Because they are private, other classes
     * must pass equal literal strings.
     */
    private static final String InPut_Type_Name = "Input_Type_Name";
    private static final String InPut_Type_NiCK_Name = "Input_Type_Nick_Name";
    private static final String InPut_Type_Real_Name = "Input_Type_Real_Name";
    private static final String InPut_Type_Apply_Name = "Input_Type_Apply_Name";
    private static final String InPut_Type_Pass_Check_Name = "Input_Type_Pass_Check_Name";
    private static final String InPut_Type_Car_Owner_Name = "Input_Type_Car_Owner_Name";

    private static void showTips(Context context, String statue, String inputType){
        // A null inputType makes the string switch throw NullPointerException, and a value
        // matching no case shows nothing.
        switch (inputType){
            case InPut_Type_Name:
                if(statue.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.name_fomat_wrong));
                }else if(statue.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.name_style_un_valid));
                }
                break;
            case InPut_Type_NiCK_Name:
                if(statue.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.nick_fomat_wrong));
                }else if(statue.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.nick_name_style_un_valid));
                }
                break;
            case InPut_Type_Real_Name:
                if(statue.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.real_fomat_wrong));
                }else if(statue.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.real_name_style_un_valid));
                }
                break;
            case InPut_Type_Apply_Name:
                if(statue.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.apply_name_fomat_wrong));
                }else if(statue.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.apply_name_style_un_valid));
                }
                break;
            // This type shows the same message for both failure kinds.
            case InPut_Type_Pass_Check_Name:
                if(statue.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.check_pass_name_fomat_wrong));
                }else if(statue.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.check_pass_name_fomat_wrong));
                }
                break;
            case InPut_Type_Car_Owner_Name:
                if(statue.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.check_car_owener_name_fomat_wrong));
                }else if(statue.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.check_carowener_name_style_un_valid));
                }
                break;
        }
    }
}
