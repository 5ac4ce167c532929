/*
 * Static helpers for an Android app that turn numeric or string codes from orders, bills,
 * after-sale requests, invoices and neighbourhood posts into localized text or drawable ids, and
 * that format prices, counts and dates. Most lookups read resources through
 * AppUtils.getAppContext() or MainApp.getInstance(), so the application must be initialised before
 * they run. Date helpers share two static "yyyy-MM-dd" formatters. The reservation-calendar path
 * runs from getMeetAllLists through getYearMonthStr and the private getMeetDateBeenList, which
 * builds a month of days with getMeetMonthList and marks open days using getDayOfMonth. Refresh
 * timestamps and first-open flags are kept through PreferenceUtils, keyed by a class simple name
 * or by a function key joined with the user id.
 */
package com.braberel.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.meet.bean.MeetCalendarDay;
import com.belvabex.meet.bean.MeetCalendarResp;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetMonthDate;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Utils {

    /**
     * Suffix appended to a class simple name by getRefreshSign to form a preference key, so a
     * class named Foo stores its refresh time under "FoorefreshTime".
     */
    public static final String REFRESH_SIGN = "refreshTime";
    /**
     * Shared formatter used by getStrByLong, getMonthStr, getWeekByStr and getDayOfMonth; several
     * other date methods build their own local formatter with the same pattern instead.
     */
    static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Second shared formatter with the same pattern, used only by reDoDate and getNowDate.
	 */
	static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Calls toastCallNoTel first, so an empty number only shows a toast and no dialog. Otherwise
     * the confirmation text is the resource prompt followed by the number and a full-width
     * question mark. The positive button hands off to gotoDial and the negative one only
     * dismisses.
     */
    public static void showTelDialog(final Context mContext, final String number) {
        if(toastCallNoTel(mContext,number)) return;
        DialogBuilder.showDialog(mContext, mContext.getString(R.string.uama_common_sure_to_call) + number + "？",
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoDial(mContext,number);
                    }
                }, new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Places the call straight away with ACTION_CALL rather than opening the dialer, so the
     * CALL_PHONE runtime permission is needed.
     */
    public static void gotoDial(Context context,String number){
        try {
            Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));
            // Without the permission the method returns silently: no toast, no permission request.
            // The caller has to request CALL_PHONE beforehand.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            context.startActivity(intent);
        }catch (Exception e){
            // Any exception from building the intent or starting the activity, such as a security
            // failure or no activity to handle it, ends up here and shows the permission message.
            ToastUtil.show(context, R.string.uama_common_call_permission);
        }
    }

    /**
     * Returns true, after showing a toast, when tel is null or empty, telling the caller to stop.
     * False means the number can be used.
     */
    public static boolean toastCallNoTel(Context context, String tel) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show(context, R.string.call_fail_no_tel);
            return true;
        }
        return false;
    }



	public static String getStatus(int status, int subcode) {

		// The subcode 5 pairs are checked before the plain switch. Status 101 only has text when
		// subcode is 5; with any other subcode it falls to the default branch and yields "".
		if (subcode == 5 && status == 101) {
			return AppUtils.getAppContext().getString(R.string.order_status_wait_form_group);
		} else if (subcode == 5 && status == 5) {
			return AppUtils.getAppContext().getString(R.string.has_closed);
		}
		// Plain mapping for statuses 0 to 6. Any other value returns an empty string rather than
		// throwing.
		switch (status) {
		case 0:
			return AppUtils.getAppContext().getString(R.string.order_status_wait_pay_money);
		case 1:
			return AppUtils.getAppContext().getString(R.string.order_status_wait_accept);
		case 2:
			return AppUtils.getAppContext().getString(R.string.order_status_dealing);
		case 3:
			return AppUtils.getAppContext().getString(R.string.order_status_wait_appraise);
		case 4:
			return AppUtils.getAppContext().getString(R.string.has_completed);
		case 5:
			return AppUtils.getAppContext().getString(R.string.has_closed);
		case 6:
			return AppUtils.getAppContext().getString(R.string.order_status_wait_deal);
		default:
			return "";

		}
	}
	
	/**
	 * Subcodes "101", "829", "100" and "106" show the classify name and every other subcode shows
	 * the custom name. getSubCode() must not be null because equals is called on it.
	 */
	public static String getOrderCustomName(ServerOrderInfo serverOrderInfo) {

		if (serverOrderInfo.getSubCode().equals("101")) {
			return serverOrderInfo.getClassifyName();
		} else if (serverOrderInfo.getSubCode().equals("829")) {
			return serverOrderInfo.getClassifyName();
		} else if (serverOrderInfo.getSubCode().equals("100")) {
			return serverOrderInfo.getClassifyName();
		} else if (serverOrderInfo.getSubCode().equals("106")) {
			return serverOrderInfo.getClassifyName();
		} else {
			return serverOrderInfo.getCustomName();
		}
	}

	
	/**
	 * Uses exact float equality, so only the whole values 1 to 5 match. Ratings 1 and 2 share the
	 * same text, and a value such as 3.5 or 0 returns "".
	 */
	public static String getFeel(float satisfaction) {
		
		if (satisfaction == 1) {
			return AppUtils.getAppContext().getString(R.string.disappointment);
		} else if (satisfaction == 2){
			return AppUtils.getAppContext().getString(R.string.disappointment);
		} else if (satisfaction == 3){
			return AppUtils.getAppContext().getString(R.string.ordinary);
		} else if (satisfaction == 4){
			return AppUtils.getAppContext().getString(R.string.satisfied);
		} else if (satisfaction == 5){
			return AppUtils.getAppContext().getString(R.string.surprised);
		} else{
			return "";
		}

	}
	
	/**
	 * Same mapping as getFeel, value for value, including the shared text for 1 and 2.
	 */
	public static String getFeelComment(float satisfaction) {
		
		if (satisfaction == 1) {
			return AppUtils.getAppContext().getString(R.string.disappointment);
		} else if (satisfaction == 2){
			return AppUtils.getAppContext().getString(R.string.disappointment);
		} else if (satisfaction == 3){
			return AppUtils.getAppContext().getString(R.string.ordinary);
		} else if (satisfaction == 4){
			return AppUtils.getAppContext().getString(R.string.satisfied);
		} else if (satisfaction == 5){
			return AppUtils.getAppContext().getString(R.string.surprised);
		} else{
			return "";
		}

	}


	/**
	 * Zero, negative and NaN totals all give "¥0.00". A positive total is formatted to two
	 * decimals with the default locale, so 3.5 gives "¥3.50".
	 */
	public static String getMustPrices(double totalMoney) {
		if (totalMoney > 0) {
			return "¥" + String.format("%.2f", totalMoney);
		}
		return "¥0.00";
	}

	/**
	 * Produces the same output as getMustPrices for every input.
	 */
	public static String getMustPricesNoPack(double totalMoney) {
		if (totalMoney > 0) {
			return  "¥" + String.format("%.2f", totalMoney);
		}
		return "¥0.00";
	}

	/**
	 * Adds the pack money to the surplus of total over ware sum. For example 30, 25 and 2 give
	 * "¥7.00". When the total does not exceed the ware sum, only the pack money is shown, so 20,
	 * 25 and 2 give "¥2.00".
	 */
	public static String getMustPricesHasPack(double totalMoney, double wareSumPrice, int businessPackMoney) {
		if (totalMoney - wareSumPrice > 0) {
			return "¥" + String.format("%.2f", totalMoney - wareSumPrice + (double) businessPackMoney);
		}
		return "¥" + String.format("%.2f", (double) businessPackMoney);
	}

	/**
	 * Any parse failure gives false. That includes null, "", decimals such as "4.5", and numbers
	 * outside the int range such as "3000000000".
	 */
	public static boolean isInt(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * True when end is less than 15 whole minutes after start. Integer division truncates, so a
	 * gap of 14 minutes 59 seconds counts as 14 and returns true. An end before start gives a
	 * negative gap and also returns true, while unparsable input returns false.
	 */
	public static boolean timeDivide(String start, String end) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date s = df.parse(start);
			Date e = df.parse(end);
			long diff = e.getTime() - s.getTime();
			long min = diff / (1000 * 60);
			if (min < 15) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	public static String currentTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义格式，不显示毫秒
		return df.format(new Date());
	}

	/**
	 * Removes only a single trailing full-width comma. An ASCII comma is left in place, and
	 * departName must not be null.
	 */
	public static String getSplitName(String departName) {
		if (departName.endsWith("，")) {
			StringBuffer stringBuffer = new StringBuffer(departName);
			stringBuffer.deleteCharAt(departName.length() - 1);
			return stringBuffer.toString();
		}
		return departName;
	}
	
	/**
	 * Sex 1 appends the "sir" suffix and sex 2 the "lady" suffix. Any other value returns the name
	 * unchanged.
	 */
	public static String getSurName(String userName, int sex) {
		if (sex == 1) {
			return userName + AppUtils.getAppContext().getString(R.string.common_sir);
		}
		if (sex == 2) {
			return userName + AppUtils.getAppContext().getString(R.string.common_lady);
		}
		return userName;
	}
	
	/**
	 * Underscore is checked before hyphen, so "A_B-C" gives "A". Only the text before the first
	 * separator is kept, for example "X-1-2" gives "X".
	 */
	public static String getPassCom(String gateSN) {
		if(gateSN.contains("_")){
			return gateSN.split("_")[0];
		}else if(gateSN.contains("-")){
			return gateSN.split("-")[0];
		}
		return gateSN;
	}
	
	/**
	 * Converts the dash format into the year/month/day character format. Unparsable input is
	 * logged and returns "".
	 */
	public static String getVisitorDate(String time){
		String visitorDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdf.parse(time);
			visitorDate =  new SimpleDateFormat("yyyy年MM月dd日").format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return visitorDate;
	}
	
	/**
	 * For codes longer than 7 characters a hyphen is inserted after the third character. The
	 * second insert, at index 7, then lands after the sixth original character because of the
	 * first hyphen, so "12345678" becomes "123-456-78". Shorter codes are returned unchanged.
	 */
	public static String getTrimPassCode(String passCode){
		
		StringBuffer sb =new StringBuffer(passCode);
		if(passCode.length()>7){
			sb.insert(3, "-");
			sb.insert(7, "-");
		}
		
		return sb.toString();
	}


	/**
	 * 删除文件夹
	 * @param file 文件夹
	 */
	public static void DeleteFile(File file) {
		// Deletes depth-first: files go directly, and a directory is removed only after each child
		// has been deleted recursively. The boolean results of delete are ignored.
		if (file.exists() == false) {
			return;
		} else {
			if (file.isFile()) {
				file.delete();
				return;
			}
			if (file.isDirectory()) {
				File[] childFile = file.listFiles();
				// listFiles returns null when the directory cannot be read, so null and empty are
				// both handled by a direct delete attempt.
				if (childFile == null || childFile.length == 0) {
					file.delete();
					return;
				}
				for (File f : childFile) {
					DeleteFile(f);
				}
				file.delete();
			}
		}
	}

	/**
	 * True when descTime plus five minutes is at or after now, meaning descTime is in the future
	 * or at most five minutes in the past.
	 */
	public static boolean timeCompare(String descTime) {
		SimpleDateFormat sdf_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar cal = Calendar.getInstance();
		try {
			// If parsing fails the calendar keeps the current time, so adding five minutes puts it
			// ahead of now and the method returns true.
			cal.setTime(sdf_hms.parse(descTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.add(Calendar.MINUTE, 5); // 加5分钟
		Date descDate = cal.getTime();
		Date now = new Date();
		if (descDate.compareTo(now) >= 0) {
			return true;
		}
		return false;
	}

    /**
     * Same comparison as timeCompare but with no grace period. True only when descTime is at or
     * after the current moment.
     */
    public static boolean timeCurrentCompare(String descTime) {
        SimpleDateFormat sdf_hms = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf_hms.parse(descTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date descDate = cal.getTime();
        Date now = new Date();
        if (descDate.compareTo(now) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the part of the slot before its first hyphen, so a slot "09:00-10:00" gives the date
     * followed by " 09:00".
     */
    public static String getRebookTime(String rebookDate,String rebookTime){
        return rebookDate+" "+rebookTime.split("-")[0];
    }



	/**
	 * Types 4 and 6 share the earnings text. Type 5 means a charge refund only when the child type
	 * is 50 and a withdrawal otherwise, type 0 is "all types", and unknown types return "".
	 */
	public static String getBillType(int orderType, int orderChildType) {
		switch (orderType) {
		case 1:
			return AppUtils.getAppContext().getString(R.string.mine_wallet_charge);
		case 2:
			return AppUtils.getAppContext().getString(R.string.tab_bill_expense);
		case 3:
			return AppUtils.getAppContext().getString(R.string.tab_bill_rebate);
		case 4:
			return AppUtils.getAppContext().getString(R.string.tab_bill_earnings);
		case 5:
			if(orderChildType==50) {
				return AppUtils.getAppContext().getString(R.string.charge_reback);
			}
			return AppUtils.getAppContext().getString(R.string.mine_wallet_tixian);
		case 6:
			return AppUtils.getAppContext().getString(R.string.tab_bill_earnings);
		case 0:
			return AppUtils.getAppContext().getString(R.string.all_type);

		default:
			return "";
		}
	}
	
	/**
	 * Only status 3 gives the refund text. Every other status, including unknown ones, gives the
	 * generic success text.
	 */
	public static String getShowSuccessName(int status){
		if(status==3){
			return AppUtils.getAppContext().getString(R.string.refund_success);
		}else{
			return AppUtils.getAppContext().getString(R.string.deal_success);
		}
	}

	/**
	 * Types 5 and 6 share text, as do 9 and 10. Type 8 depends on sign equal to 2. Unknown types
	 * fall back to the same hint as type 1.
	 */
	public static String getNeighbourHint(int type,int sign) {
		switch (type) {
		case 1:
			return MainApp.getInstance().getResources().getString(R.string.describe_object);
		case 2:
			return MainApp.getInstance().getResources().getString(R.string.call_neighbour);
		case 3:
			return MainApp.getInstance().getResources().getString(R.string.describe_house);
		case 4:
			return MainApp.getInstance().getResources().getString(R.string.describe_neigbhor_things);
		case 5:
			return MainApp.getInstance().getResources().getString(R.string.describe_help);
		case 6:
			return MainApp.getInstance().getResources().getString(R.string.describe_help);
		case 7:
			return MainApp.getInstance().getResources().getString(R.string.work_room_describe);
		case 8:
			if(sign==2){
				return MainApp.getInstance().getResources().getString(R.string.activity_zhaoji);
			}else{
				return MainApp.getInstance().getResources().getString(R.string.activity_huigu);
			}	
		case 9:
			return MainApp.getInstance().getResources().getString(R.string.describe_red_black);
		case 10:
			return MainApp.getInstance().getResources().getString(R.string.describe_red_black);
		default:
			return MainApp.getInstance().getResources().getString(R.string.describe_object);
		}
	}

	/**
	 * Only type 8, which depends on sign, and types 9 and 10 have their own titles. Every other
	 * type gets the generic publish title.
	 */
	public static String getNeighbourTitle(int type,int sign) {
		switch (type) {
		case 8:
			if(sign==2){
				return AppUtils.getAppContext().getString(R.string.neighbour_active_call_up);
			}else{
				return AppUtils.getAppContext().getString(R.string.neighbour_active_review);
			}	
		case 9:
			return AppUtils.getAppContext().getString(R.string.neighbour_publish);
		case 10:
			return AppUtils.getAppContext().getString(R.string.neighbour_publish);
		default:
			return AppUtils.getAppContext().getString(R.string.publish);
		} 
	}
	/**
	 * Every type except 8 returns the same title hint. Type 8 reads its text through AppUtils
	 * instead of MainApp.
	 */
	public static String getTitleHint(int type) {
		switch (type) {
		case 1:
			return MainApp.getInstance().getResources().getString(R.string.funny_title);
		case 4:
			return MainApp.getInstance().getResources().getString(R.string.funny_title);
		case 5:
			return MainApp.getInstance().getResources().getString(R.string.funny_title);
		case 7:
			return MainApp.getInstance().getResources().getString(R.string.funny_title);
		case 8:
			return AppUtils.getAppContext().getString(R.string.input_attraction_title);
		case 9:
			return MainApp.getInstance().getResources().getString(R.string.funny_title);
		case 10:
			return MainApp.getInstance().getResources().getString(R.string.funny_title);
		default:
			return MainApp.getInstance().getResources().getString(R.string.funny_title);
		}
	}


	/**
	 * Integer strings with a String2Int value of 0 show the dash placeholder, and other integers
	 * get one decimal, so "4" becomes "4.0". Non-integer strings are appended as parsed doubles
	 * without rounding, so "4.25" stays "4.25". Null or empty gives the placeholder, and
	 * non-numeric text throws NumberFormatException.
	 */
	public static String getStar(String value) {
		StringBuilder sb = new StringBuilder();
		DecimalFormat df = new DecimalFormat("0.0");
		if (isInt(value)) {
			if (StringUtils.String2Int(value) == 0) {
				sb.append("――");
			} else {
				sb.append(df.format(Double.parseDouble(value)));
			}
		} else {
			if (TextUtils.isEmpty(value)){
				sb.append("――");
			}else {
				sb.append(Double.parseDouble(value));
			}
		}
		return sb.toString();
	}



	/**
	 * Linear scan that stops at the first match. An empty array returns false.
	 */
	public static boolean contains(int[] intArr, int num) {
		for (int i : intArr) {
			if (i == num) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sharing the current time as the preference default makes the first call, with nothing stored
	 * yet, produce a difference of 0. That call returns true and stores the time.
	 */
	public static  <T>  boolean isRefresh(Context context, Class<T> clazz) {
		String sign = getRefreshSign(clazz);
		long curTime = System.currentTimeMillis();
		long refreshTime = PreferenceUtils.getPrefLong(context, sign, curTime);
		long s = curTime - refreshTime;
		// Refreshes and re-stamps after more than 900000 ms (15 minutes). A stamp 10 minutes old
		// returns false and is left as it is, so the window counts from the last true result.
		if (s > 15 * 60 * 1000 || s == 0) {
			PreferenceUtils.setSettingLong(context, sign, curTime);
			return true;
		}
		return false;

	}

	/**
	 * Stamps the current time under the class key, so isRefresh returns false for the next 15
	 * minutes.
	 */
	public static  <T>  void setRefresh(Context context, Class<T> clazz) {
		long curTime = System.currentTimeMillis();
		PreferenceUtils.setSettingLong(context, getRefreshSign(clazz), curTime);
	}

	public static  <T>  String getRefreshSign(Class<T> clazz) {
		// Keys rely only on the simple name, so two classes with the same simple name in different
		// packages share one timestamp.
		return clazz.getSimpleName() + REFRESH_SIGN;
	}

    /**
     * 安装APK
     * @param ctx   Context
     * @param file  需安装的文件
     */
    public static void installApk(Context ctx, File file){
        // Passes a plain file URI to the installer with the package-archive MIME type.
        Uri data = Uri.fromFile(file);
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentInstall.setDataAndType(data, "application/vnd.android.package-archive");
        ctx.startActivity(intentInstall);
    }

    /**
     * 从assets目录中读取指定文件的文本内容
     */
    public static String getFromAssets(Context context, String fileName) {
        // Starts empty so a failure to open or read returns "" or the lines read so far.
        String str = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context
                    .getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine strips line terminators and they are not added back, so the lines are
            // joined into one string with no separators.
            while ((line = bufReader.readLine()) != null)
                str += line;
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally on both the success and the failure path, and a
            // close failure is only logged.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }


    /**
     * Null or empty becomes "0". Any other text, numeric or not, is returned unchanged.
     */
    public static String parseNullToZero(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return str;
    }

	/**
	 * Null or empty becomes "0.00"; other values pass through untouched.
	 */
	public static String parseOrderToZero(String str) {
		if (TextUtils.isEmpty(str)) {
			str = "0.00";
		}
		return str;
	}

    /**
     * Exact string comparison against a fixed set of courier names. Unknown names return 0, which
     * Android never assigns as a resource id, so callers can treat 0 as "no icon". deliveryName
     * must not be null.
     */
    public static  int getdrawable(String deliveryName){
        if(deliveryName.equals("顺丰速运")){
            return R.drawable.icon_delivery_shunfeng;
        }else if(deliveryName.equals("韵达快递"))
        {
            return R.drawable.icon_delivery_yunda;
        }else if(deliveryName.equals("申通快递")){
            return R.drawable.icon_delivery_shentong;
        }else if(deliveryName.equals("圆通速递")){
            return R.drawable.icon_delivery_yuantong;
        }else  if(deliveryName.equals("中通速递")){
            return R.drawable.icon_delivery_zhongtong;
        }else if(deliveryName.equals("百世汇通")){
            return R.drawable.icon_delivery_baishitong;
        }else if(deliveryName.equals("EMS")){
            return R.drawable.icon_delivery_ems;
        }else if(deliveryName .equals("宅急送")){
            return R.drawable.icon_delivery_zhaijisong;
        }else if(deliveryName.equals("天天快递")){
            return R.drawable.icon_delivery_tiantian;
        }else if(deliveryName.equals("京东快递")){
            return R.drawable.icon_delivery_jingdong;
        }else if(deliveryName.equals("邮政国内小包")){
            return R.drawable.icon_delivery_youzheng;
        }
        return 0;
    }


	/**
	 * Button text variants of getAfterSale. Statuses 2 and 3 share text, and values outside 1 to 7
	 * return "".
	 */
	public static String getAfterSaleBtnText(int status) {
		switch (status) {
			case 1:
				return AppUtils.getAppContext().getString(R.string.wait_for_deal_newline);
			case 2:
				return AppUtils.getAppContext().getString(R.string.apply_customer_return_product_newline);
			case 3:
				return AppUtils.getAppContext().getString(R.string.apply_customer_return_product_newline);
			case 4:
				return AppUtils.getAppContext().getString(R.string.wait_for_refund_newline);
			case 5:
				return AppUtils.getAppContext().getString(R.string.apply_customer_complete_newline);
			case 6:
				return AppUtils.getAppContext().getString(R.string.has_canceled_newline);
			case 7:
				return AppUtils.getAppContext().getString(R.string.after_status_has_closed_newline);
		}
		return "";
	}

	/**
	 * Same status set and fallthrough as getAfterSaleBtnText, using the single-line strings.
	 */
	public static String getAfterSale(int status) {
		switch (status) {
			case 1:
				return AppUtils.getAppContext().getString(R.string.wait_for_deal);
			case 2:
				return AppUtils.getAppContext().getString(R.string.apply_customer_return_product);
			case 3:
				return AppUtils.getAppContext().getString(R.string.apply_customer_return_product);
			case 4:
				return AppUtils.getAppContext().getString(R.string.wait_for_refund);
			case 5:
				return AppUtils.getAppContext().getString(R.string.apply_customer_complete);
			case 6:
				return AppUtils.getAppContext().getString(R.string.has_canceled);
			case 7:
				return AppUtils.getAppContext().getString(R.string.after_status_has_closed);
		}
		return "";
	}

	// 把常见的html标签和转义字符替换为纯文本
	public static String replace_PBr(String oldString) {
		// Runs in this order so that "<p>" is stripped before "</p>" becomes a line break.
		// Entities are decoded last, so a literal "&lt;p&gt;" turns into visible "<p>" text
		// instead of being removed as a tag. Each pattern is a regular expression, so "<br\\/>"
		// matches the same text as "<br/>".
		return   oldString.replaceAll("<p>", "") // 去掉所有p标签
				.replaceAll("</p>", "\r\n") // 换行的处理
				.replaceAll("&nbsp;", "  ") // 空格的处理
				.replaceAll("<br/>", "\r\n")
				.replaceAll("<br />", "\r\n")
				.replaceAll("<br\\/>", "\r\n") //回车
				.replaceAll("<br \\/>", "\r\n")
				.replaceAll("&quot;", "\"") //符号处理
				.replaceAll("&reg;", "®")
				.replaceAll("&lt;", "<")
				.replaceAll("&gt;", ">");
	}

	/**
	 * Re-applies EditTextLimitedUtils.lengthFilter after every edit, passing the outer count. The
	 * onTextChanged parameter also named count shadows it only inside that empty method.
	 */
	public static void controlEdtCount(final EditText edt, final int count, final Context mContext) {
		edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				EditTextLimitedUtils.lengthFilter(mContext, edt, count, false);
			}
		});
	}

	/** 根据手机的分辨率从 dp 的单位 转成为 px */
	public static int dpToPx(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example
		// 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

    public static String getAlpha(String name) {
        // Null or empty names go into the same "often" group as names that start with a
        // non-letter.
        if(name == null || name.length() == 0)return AppUtils.getAppContext().getString(R.string.often_str);
        String pattern = "^[A-Za-z]+$";
        String subString = name.substring(0, 1);
        char c = subString.charAt(0);
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(String.valueOf(c));
        // Only an ASCII letter A to Z or a to z in the first position qualifies, and it is
        // returned upper-cased. Digits, CJK characters and symbols all get the "often" text.
        if (m.matches()) {
            return String.valueOf(c).toUpperCase(Locale.getDefault());
        } else {
            return AppUtils.getAppContext().getString(R.string.often_str);
        }
    }

    public static ArrayList<OrderListInfo> getOrderListInfos(boolean isGroup, ProductDetailInfo productDetailInfo, String outsideSerialNumber) {
        // No-SKU variant: prices and the invoice flag come from the product itself.
        return getOrderListInfos(isGroup, productDetailInfo, outsideSerialNumber, false, null);
    }

    /**
     * Wraps one product in one order and returns a list of exactly one order. The passed
     * productDetailInfo is modified in place: its group-buy flag, invoice flag and pay price are
     * set here.
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(boolean isGroup, ProductDetailInfo productDetailInfo, String outsideSerialNumber, boolean isHasSku, SkuItem skuItem) {
        productDetailInfo.setGroupBuy(isGroup);
        ArrayList<OrderListInfo> orderListInfoList = new ArrayList<>();
        OrderListInfo orderListInfo = new OrderListInfo();
        orderListInfo.setDeliveryType(productDetailInfo.getDeliveryType());
        orderListInfo.setDeliverySetting(productDetailInfo.getDeliverySetting());
        orderListInfo.setFreightMoney(productDetailInfo.getFreightMoney());
        orderListInfo.setMinMoney(productDetailInfo.getMinMoney());
        // The onsite price strings are converted with the common StringUtils, not the one in this
        // package.
        orderListInfo.setOnsiteMinprice(com.belvabex.common.utils.StringUtils.stringToDouble(productDetailInfo.getOnsiteMinprice()));
        orderListInfo.setOnsiteServiceExpense(com.belvabex.common.utils.StringUtils.stringToDouble(productDetailInfo.getOnsiteServiceExpense()));
        orderListInfo.setStoreId(productDetailInfo.getStoreId());
        orderListInfo.setStoreName(productDetailInfo.getStoreName());
        // Both shop id and bus id are filled from getBusId().
        orderListInfo.setShopId(productDetailInfo.getBusId());
        orderListInfo.setBusId(productDetailInfo.getBusId());
        orderListInfo.setOnsiteIsOpenTime(productDetailInfo.getOnsiteIsOpenTime());
        orderListInfo.setOnsiteFreeService(productDetailInfo.getOnsiteFreeService());
        if (isGroup) {
            // SKU values are used only when isHasSku is true and skuItem is non-null. Otherwise
            // the product's own group or normal price is used.
            if (isHasSku && skuItem != null) {
                productDetailInfo.setIsInvoice(skuItem.getIsInvoice());
                productDetailInfo.setProductPayPrice(skuItem.getGroupBuyPrice());
            } else {
                productDetailInfo.setIsInvoice(productDetailInfo.getIsInvoice());
                productDetailInfo.setProductPayPrice(productDetailInfo.getGroupBuyPrice());
            }
        } else {
            if (isHasSku && skuItem != null) {
                productDetailInfo.setIsInvoice(skuItem.getIsInvoice());
                productDetailInfo.setProductPayPrice(skuItem.getProductPrice());
            } else {
                productDetailInfo.setIsInvoice(productDetailInfo.getIsInvoice());
                productDetailInfo.setProductPayPrice(productDetailInfo.getProductPrice());
            }
        }
        ArrayList<ProductDetailInfo> productDetailInfoList = new ArrayList<>();
        productDetailInfoList.add(productDetailInfo);
        orderListInfo.setProductList(productDetailInfoList);
        orderListInfoList.add(orderListInfo);
        // Set after the order was added to the list. This still takes effect because the list
        // holds the same object.
        orderListInfo.setSerialNumberOutside(outsideSerialNumber);
        return orderListInfoList;
    }

	public static String parseNoticeCount(String s){
		// Counts below 99 are returned as the original text, so "07" stays "07". 99 and above
		// become "...". Non-numeric text throws NumberFormatException.
		if(Integer.parseInt(s) < 99){
			return s;
		}else{
			return "...";
		}
	}

	public static String parseNoticeCount(int count){
		// Same 99 threshold as the string overload, so 98 gives "98" and 99 gives "...".
		if(count < 99){
			return String.valueOf(count);
		}else{
			return "...";
		}
	}

	public static int getIntByString(String str){
		// Null, empty and unparsable values all give 0. "3.5" also gives 0 because parseInt
		// rejects decimals.
		if(TextUtils.isEmpty(str)){
			return 0;
		}else{
			try {
				return Integer.parseInt(str);
			}catch (Exception e){
				return 0;
			}
		}
	}

	public static double getDoubleByString(String str){
		// Null, empty and unparsable strings give 0.0 instead of throwing.
		if(TextUtils.isEmpty(str)){
			return 0.00;
		}else{
			try {
				return Double.parseDouble(str);
			}catch (Exception e){
				return 0.00;
			}
		}
	}

	/**
	 * Probes the camera by opening the default camera and writing its own parameters back. Any
	 * failure in that sequence reports false.
	 */
	public static boolean cameraIsCanUse() {
		boolean canUse = true;
		Camera mCamera = null;
		try {
			// Camera.open() returns null when there is no back-facing camera. The resulting
			// NullPointerException on getParameters is caught and reported as false.
			mCamera = Camera.open();
			Camera.Parameters mParameters;
			mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			canUse = false;
		}

		// Releases the camera whether or not the probe succeeded. A failure during release is only
		// logged and the probe result is still returned.
		if (mCamera != null) {
			try {
				mCamera.release();
			} catch (Exception e) {
				e.printStackTrace();
				return canUse;
			}
		}
		return canUse;
	}



	/**
	 * 提供精确的加法运算。
	 * @param value1 被加数
	 * @param value2 加数
	 * @return 两个参数的和
	 */

	public static final double AddTwoValue( double value1,double value2) {
		// Building each BigDecimal from String.valueOf uses the shortest decimal form of the
		// double, so 0.1 + 0.2 gives 0.3 instead of 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(String.valueOf(value1));
		BigDecimal b2 = new BigDecimal(String.valueOf(value2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 提供精确的减法运算。
	 * @param value1 被减数
	 * @param value2 减数
	 * @return 两个参数的差
	 */

	public static final double SubtractTwoValue( double value1,double value2) {
		// Same decimal conversion as AddTwoValue, so 0.3 - 0.1 gives 0.2 rather than
		// 0.19999999999999998.
		BigDecimal b1 = new BigDecimal(String.valueOf(value1));
		BigDecimal b2 = new BigDecimal(String.valueOf(value2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * Translates the sort choice into a request code. Any enum value not listed returns "1", and a
	 * null type throws in the switch.
	 */
	public static String getSortType(TypeSortView.Type type) {
		switch (type) {
			case sale:
				return "3";
			case price_up:
				return "5";
			case price_down:
				return "4";
			case time_down:
				return "6";
			case time_up:
				return "7";
			case comment:
				return "8";
		}
		return "1";
	}

	public static String getInvoiceStatus(String invoiceStatus) {
		// "0", "2" and "4" all show the waiting text. Unknown codes return "", and a null code
		// throws in the string switch.
		switch (invoiceStatus) {
			case "0":
				return AppUtils.getAppContext().getString(R.string.common_wait_invoice);
			case "1":
				return AppUtils.getAppContext().getString(R.string.common_has_invoice);
			case "2":
				return AppUtils.getAppContext().getString(R.string.common_wait_invoice);
			case "3":
				return AppUtils.getAppContext().getString(R.string.common_to_void);
			case "4":
				return AppUtils.getAppContext().getString(R.string.common_wait_invoice);
		}
		return "";
	}

	public static String getInvoiceType(Context context, String invoiceType) {
		// Unlike getInvoiceStatus, this reads strings from the passed context.
		switch (invoiceType) {
			case "1":
				return context.getString(R.string.business_normal_personal_invoice);
			case "2":
				return context.getString(R.string.business_normal_company_invoice);
			case "3":
				return context.getString(R.string.business_company_invoice);
		}
		return "";
	}

	public static String getInvoiceInfo(Context context, String invoiceStatus, String invoiceType) {
		// Joins the two labels with "|". When either code is unknown its half is empty, so the
		// result can be just "|" plus one label.
		return getInvoiceStatus(invoiceStatus) + "|" + getInvoiceType(context, invoiceType);
	}

	public static void setFilter(EditText edt) {

		edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Strips disallowed characters on every change. setText is called only when
				// filtering changed the text, which stops the loop: setText re-enters this
				// callback, and the second pass finds nothing to remove.
				String editable = edt.getText().toString();
				String str = Utils.stringFilter(editable.toString());
				if (!editable.equals(str)) {
					edt.setText(str);
					//设置新的光标所在位置
					edt.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 过滤器
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// Keeps ASCII letters, digits and CJK ideographs in the range 4E00 to 9FA5 and removes
		// everything else, spaces included. For example "a b-1中" becomes "ab1中".
		String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	public static void doFunctionIsOpen(Context context, String funcKey, int resId) {
		// Resolves the string resource and delegates to the text overload.
		doFunctionIsOpen(context, funcKey, context.getString(resId));
	}

	/**
	 * 功能首次打开时弹出一次说明
	 */
	public static void doFunctionIsOpen(Context context, String funcKey, String des) {
		// The flag is stored before the dialog appears, so the explanation shows once per user per
		// key, even if the dialog is then closed by other means. With no logged-in user
		// getFunctionIsOpen reports true, so nothing is shown or stored.
		if (!getFunctionIsOpen(funcKey)) {
			putFunctionOpen(funcKey);
			// Not cancelable, so the user must press the acknowledge button to close it.
			new MaterialDialog.Builder(context)
					.content(des)
					.positiveText(context.getString(R.string.has_know))
					.cancelable(false)
					.show();
		}
	}

	public static void putFunctionOpen(String funcKey) {
		// Skips the write when no user id is stored. The key is funcKey followed by the user id,
		// for example "scan" and "42" give "scan42".
		if (TextUtils.isEmpty(PreferenceUtils.getUserId())) {
			return;
		}
		PreferenceUtils.setFunctionOpened(funcKey + PreferenceUtils.getUserId(), true);
	}

	public static boolean getFunctionIsOpen(String funcKey) {
		// Reporting true with no user id is what suppresses the first-open dialog for logged-out
		// sessions.
		if (TextUtils.isEmpty(PreferenceUtils.getUserId())) {
			return true;
		}
		return PreferenceUtils.getFunctionIsOpen(funcKey + PreferenceUtils.getUserId());
	}

	public static String getStrByLong(long time) {
		// Formats epoch milliseconds as a date in the default time zone. Any formatting exception
		// yields "".
		try{
			Date dt = new Date(time);
			return sdf.format(dt);
		}catch(Exception e){
			return "";
		}
	}

	public static void editInputToLarge(EditText edtv) {

		edtv.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// First applies the same character filter as setFilter, with the same
				// compare-before-setText rule to avoid endless re-entry.
				String editable = edtv.getText().toString();
				String str = Utils.stringFilter(editable.toString());
				if (!editable.equals(str)) {
					edtv.setText(str);
					//设置新的光标所在位置
					edtv.setSelection(str.length());
				}
				// Read after any filter setText, so the saved cursor matches the filtered text.
				int cursor = edtv.getSelectionEnd();
				// Text made only of upper-case letters, CJK ideographs and digits is left alone.
				// Anything containing lower-case letters falls through and is upper-cased.
				if (str.matches("[A-Z\u4E00-\u9FA50-9]*")) {
					return;
				}
				// ASCII upper-casing keeps the length, so restoring the saved cursor stays in
				// range. The setText re-enters this callback, which then returns at the regex
				// check. For example "ab1" becomes "AB1".
				edtv.setText(str.toUpperCase());
				//设置新的光标所在位置
				edtv.setSelection(cursor);
			}
		});
	}

	/**
	 * 开始时间加上指定月数为结束时间
	 * @param setMonth 预约多少个月
	 * @param start    开始时间
	 */

	public static String setEndTime(int setMonth, String start) {
		// An unparsable start leads stringToCalendar to fall back to the current date, so the
		// result is then based on today. The catch returns a fixed fallback string only for other
		// failures.
		try {
			Calendar sCalendar = stringToCalendar(start);
			// Calendar.MONTH is zero-based, so this is 0 for the first month.
			int sMonth = sCalendar.get(Calendar.MONTH);
			int sDay = sCalendar.get(Calendar.DATE);

			// When the zero-based month plus the offset exceeds 12, the addition is split into one
			// year plus the remaining months.
			if (sMonth + setMonth > 12) {
				sCalendar.add(Calendar.YEAR, 1);
				setMonth = setMonth - 12;
				sCalendar.add(Calendar.MONTH, setMonth);
			} else {
				sCalendar.add(Calendar.MONTH, setMonth);
			}

			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

			// Number of days in the month that was reached, found through getCurrentMonthDay.
			int month = getCurrentMonthDay(f.format(sCalendar.getTime()));
			// When the start day fits inside the reached month, the end moves back one day. For
			// example a start on the 15th plus 3 months ends on the 14th. A start on the 31st into
			// a 30-day month is clamped by Calendar.add to the 30th, and because 31 - 30 > 0 it
			// stays there.
			if (sDay - month <= 0) {
				sCalendar.set(Calendar.DATE, sCalendar.get(Calendar.DATE) - 1);
			}
			return new SimpleDateFormat("yyyy-MM-dd").format(sCalendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "2017-00-00";
	}

	public static int getCurrentMonthDay(String time) {
		// Setting the day to 1 and rolling it back by one wraps within the same month to its last
		// day, without changing the month. That gives the day count, for example 30 for a 30-day
		// month.
		Calendar a = stringToCalendar(time);
		a.set(Calendar.DATE, 1);
		a.roll(Calendar.DATE, -1);
		int maxDate = a.get(Calendar.DATE);
		return maxDate;
	}


	public static Calendar stringToCalendar(String str) {
		// When parsing fails the exception is logged and the calendar still holds the current
		// time.
		Calendar calendar = Calendar.getInstance();
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(str);
			calendar.setTime(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return calendar;
	}

	/**
	 * 根据符号把字符串分割成list
	 */
	public static List<String> getListByString(String content, String delimiter) {
        // Null or empty content or delimiter returns an empty list. Content without the delimiter
        // becomes a one-element list.
        List<String> imglist = new ArrayList<>();
        if(TextUtils.isEmpty(content)|| TextUtils.isEmpty(delimiter))return imglist;
        if (content.contains(delimiter)) {
            // split treats the delimiter as a regular expression, so characters such as "|" or "."
            // act as regex syntax. Empty pieces are dropped, so "a,,b," split on "," gives [a, b].
            String contents[] = content.split(delimiter);
            if (contents != null) {
                for (int i = 0; i < contents.length; i++) {
                    if (!TextUtils.isEmpty(contents[i])) {
                        imglist.add(contents[i]);
                    }
                }
            }
        } else {
            imglist.add(content);
        }
        return imglist;
    }

	public static int getIntByStr(String str){
		int distance = 0;
		try {
			 // Parses as a double and truncates toward zero, so "3.9" gives 3 and "-2.7" gives -2.
			 // Null or invalid text leaves the result at 0.
			 distance =  Double.valueOf(str).intValue();
		}catch (Exception e){

		}
		return distance;

	}

	public static final String getMonthStr(String dateStr) {
		try {
			// Reformats a dash date as month and day characters. Parse failure returns a fixed
			// zero month/day string.
			Date date = sdf.parse(dateStr);
			Calendar a = Calendar.getInstance();
			a.setTime(date);
			SimpleDateFormat nowDate = new SimpleDateFormat("MM月dd日");
			return nowDate.format(a.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0月0日";
	}

	/**
	 * 方法描述：根据开始时间 产生 移动后的时间
	 */
	public static String reDoDate(String startDate, boolean isAdd) {
		try {
			// Moves the date one day forward or back. Calendar handles month and year rollover, so
			// the last day of a month plus one gives the first of the next. Unparsable input
			// returns "".
			Date date = df.parse(startDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DAY_OF_MONTH, isAdd ? 1 : (-1));
			date = calendar.getTime();
			df.format(date);
			return df.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}



	/**
	 * 方法描述：根据时间获取星期几
	 */
	public static final String getWeekByStr(String dateStr) {

		// Ordered from Sunday because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
		// Saturday. Subtracting 1 gives indices 0 to 6.
		String[] weekDays = {AppUtils.getAppContext().getString(R.string.sunday),
				AppUtils.getAppContext().getString(R.string.monday),
				AppUtils.getAppContext().getString(R.string.tuesday),
				AppUtils.getAppContext().getString(R.string.wednesday),
				AppUtils.getAppContext().getString(R.string.thursday),
				AppUtils.getAppContext().getString(R.string.firday),
				AppUtils.getAppContext().getString(R.string.saturday)};
		try {
			Date date = sdf.parse(dateStr);
			Calendar a = Calendar.getInstance();
			a.setTime(date);
			int week = a.get(Calendar.DAY_OF_WEEK) - 1;
			return weekDays[week];
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unparsable dates fall back to the Monday text.
		return AppUtils.getAppContext().getString(R.string.monday);
	}



	private static List<MeetDateBean> getMeetDateBeenList(MeetCalendarResp meetCalendarResp) {

		// Starts from one bean per day of the response's year-month, so day d lives at index d -
		// 1.
		List<MeetDateBean> meetDateBeanList = getMeetMonthList(meetCalendarResp.getYMonth());
		List<MeetCalendarDay>  meetCalendarDays = meetCalendarResp.getDateList();
		if(meetCalendarDays!=null) {
			for (MeetCalendarDay day : meetCalendarDays) {
				// Assumes each open date falls inside the response's month. An unparsable date
				// gives 0 and index -1, which throws; getMeetAllLists catches that.
				int date = getDayOfMonth(day.getPlaceOpenDate());
				meetDateBeanList.get(date -1).setCanReserve(true);
				// havePlace is set true when the server's hasPlace value is 0.
				meetDateBeanList.get(date -1).setHavePlace(day.getHasPlace()==0);
			}
		}
		return meetDateBeanList;

	}

	/**
	 * 根据年月得到日期
	 *
	 * @param dataStr
	 * @return
	 */
	public static List<MeetDateBean> getMeetMonthList(String dataStr) {
		// This local formatter hides the static sdf field inside this method.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		List<MeetDateBean> dateList = new ArrayList<>();
		try {
			Date date = sdf.parse(dataStr);
			Calendar a = Calendar.getInstance();
			a.setTime(date);
			// The parsed date is the first day of the month. One bean is created per day, with
			// dateStr "1" up to the month's length and a Date at that day. Unparsable input yields
			// an empty list.
			int maxDay = a.getActualMaximum(Calendar.DAY_OF_MONTH);
			for(int i=1;i<=maxDay;i++){
				MeetDateBean bean = new MeetDateBean();
				bean.setDateStr(i+"");
				a.set(Calendar.DATE,i);
				bean.setDate(a.getTime());
				dateList.add(bean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return dateList;
	}

	/**
	 * 把每个月的预约日历转换为按月分组的日期列表
	 */
	public static List<MeetMonthDate> getMeetAllLists(List<MeetCalendarResp> meetCalendarRespList) {
		// Null or empty input returns null, not an empty list, so callers must check for null.
		if(meetCalendarRespList==null||meetCalendarRespList.size()==0){
			return null;
		}
		List<MeetMonthDate> meetMonthDates =new ArrayList<>();
		try {
			// Each response adds one month entry with a formatted title and its day list. Any
			// exception stops the loop, and the months built so far are returned.
			for (int i = 0; i < meetCalendarRespList.size(); i++) {
				MeetMonthDate meetMonthDate = new MeetMonthDate();
				meetMonthDate.setMonthOfYear(getYearMonthStr(meetCalendarRespList.get(i).getYMonth()));
				meetMonthDate.setMeetDateBeenList(getMeetDateBeenList(meetCalendarRespList.get(i)));
				meetMonthDates.add(meetMonthDate);
			}
		}catch (Exception e){
		}

		return meetMonthDates;
	}





	/**
	 * Converts a "yyyy-MM" string to year and month characters. On failure it returns the same
	 * zero month/day placeholder as getMonthStr.
	 */
	public static final String getYearMonthStr(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			Date  date = sdf.parse(dateStr);
			Calendar a = Calendar.getInstance();
			a.setTime(date);
			SimpleDateFormat nowDate = new SimpleDateFormat("yyyy年MM月");
			return nowDate.format(a.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0月0日";
	}

	/**
	 * 方法描述：根据时间获取日
	 */
	public static final int getDayOfMonth(String dateStr) {

		try {
			// Returns the day of month from 1 to 31. Unparsable input returns 0.
			Date date = sdf.parse(dateStr);
			Calendar a = Calendar.getInstance();
			a.setTime(date);
			return a.get(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}



	/**
	 * 获取当前日期
	 */
	public static String getNowDate() {

		// Today's date in the default time zone, formatted by the shared df formatter.
		Date date = new Date();
		return df.format(date);
	}

	/**
	 * 用正则表达式判断邮箱地址是否合法
	 */
	public static boolean isEmail(String email) {

		String regex = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
		Pattern pat = Pattern.compile(regex);
		Matcher mat = pat.matcher(email);
		return mat.matches();
	}

    public static boolean getIsPrivate(int isPrivate){
        // Any non-zero value counts as private.
        return isPrivate != 0 ? true:false;
    }

	public static int getOrderStatusBackGround(int orderStatus, int orderValue) {

		// An orderValue of 5 overrides the status and always gives the gray background.
		if (orderValue == 5) {
			return R.drawable.gray_shape_bg;
		}

		// Only status 2 gets the theme oval and status 4 the light gray shape. Every other status,
		// known or not, uses the gray shape.
		switch (orderStatus) {
			case 0:
				return R.drawable.gray_shape_bg;
			case 1:
				return R.drawable.gray_shape_bg;
			case 2:
				return R.drawable.common_bg_oval_theme;
			case 3:
				return R.drawable.gray_shape_bg;
			case 4:
				return R.drawable.light_gray_shape_bg;
			case 5:
				return R.drawable.gray_shape_bg;
			case 6:
				return R.drawable.gray_shape_bg;
		}

		return R.drawable.gray_shape_bg;
	}

	public static int getOrderStatusTextColor(int type) {
		// The type argument is ignored and the same color id is always returned.
		return R.color.common_color_back_white;
	}



	public static int getResIdByType(int orderType, int subOrderType) {

		// Sub types 24 and 34 take priority over the order type.
		if (subOrderType == 24 || subOrderType == 34) {
			return R.drawable.icon_propertyfee_icon_bill;
		}

		// Types 2 and 4 share the purchase icon, which is also the fallback for unknown types.
		switch (orderType) {
			case 1:
				return R.drawable.icon_my_bill_recharge;
			case 2:
				return R.drawable.icon_my_bill_buy;
			case 3:
				return R.drawable.icon_my_bill_rebeta;
			case 4:
				return R.drawable.icon_my_bill_buy;
			case 5:
				return R.drawable.icon_deposit_icon_bill;
			case 6:
				return R.drawable.icon_earning_icon_bill;

		}
		return R.drawable.icon_my_bill_buy;
	}

}
