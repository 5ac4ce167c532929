/*
 * Builds the common request parameters and a SHA-1 signature over them for API calls and web
 * pages. getBaseMap gathers stored session values, device details, location and the timestamp, and
 * getSignMap drops empty entries from it. newBuilder merges that map with the request's query,
 * form and non-image multipart fields, joins them by sorted key, appends the secret key and adds
 * the hex digest as a sign header. The h5GetAppendHeader variants join the base map into a
 * query-style string.
 */
package com.belvabex.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

import okio.Buffer;

public class SignBuilder {

    /**
     * Common values win over request fields of the same name, because fields are added only when
     * the key is absent. The builder is built twice: once to read the URL and body, then again
     * after the sign header is added.
     */
    public static Request newBuilder(Context context,Request.Builder builder, String timestamp) throws IOException {

        Request request = builder.build();
        Map<String, String> signMap = getSignMap(context, timestamp);
        HttpUrl url = request.url();
        // For a repeated query key only the first value is signed.
        for (String key : url.queryParameterNames()) {
            if (!signMap.containsKey(key)) {
                signMap.put(key, url.queryParameter(key));
            }
        }
        if(request.body() instanceof FormBody){
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                if (!signMap.containsKey(formBody.name(i))) {
                    signMap.put(formBody.name(i), formBody.value(i));
                }
            }
        }else if(request.body() instanceof MultipartBody){
            try {
                MultipartBody multipartBody = (MultipartBody) request.body();
                List<MultipartBody.Part> parts = multipartBody.parts();
                for (MultipartBody.Part part : parts) {
                    // Image parts are skipped so their bytes are not read into the signature;
                    // other part bodies are read in full as UTF-8 text.
                    if (!isImgMediaType(part.body().contentType())) {
                        Buffer buffer = new Buffer();
                        part.body().writeTo(buffer);
                        String value = buffer.readString(Charset.forName("UTF-8"));
                        String part0 = part.headers().toString();
                        // The field name is cut from the part headers, e.g. form-data;
                        // name="title" yields title; if the pattern is absent the name stays
                        // empty.
                        String[] strings = part0.split("form-data; name=\"");
                        String name = "";
                        if (strings.length >= 2) {
                            String[] strings1 = strings[1].split("\"");
                            if (strings1.length >= 2) {
                                name = strings1[0];
                            }
                        }
                        if (!signMap.containsKey(name)) {
                            signMap.put(name, value);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // With the map {time=100, version=2}, the signed text is time=100&version=2&key= followed
        // by Constants.KEY.
        String sign = encryptToSHA(getSign(signMap));
        builder.addHeader("sign", sign);
        return builder.build();
    }

    private static boolean isImgMediaType(MediaType contentType) {
        return MediaType.parse("image/jpg").equals(contentType) ||
                MediaType.parse("image/jpeg").equals(contentType) ||
                MediaType.parse("image/png").equals(contentType);
    }

    /**
     * Hashes the bytes of info in the platform default charset; if SHA-1 is unavailable the digest
     * stays null and byte2hex returns an empty string.
     */
    public static String encryptToSHA(String info) {
        byte[] digesta = null;
        try {
            // 初始化SHA算法，使用SHA-1
            MessageDigest alga = MessageDigest.getInstance("SHA-1");
            // 添加要进行计算摘要的信息
            alga.update(info.getBytes());
            // 得到算法计算出的结果
            digesta = alga.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String rs = byte2hex(digesta);
        return rs;
    }

    /**
     * Lowercase hex, two characters per byte: masking with 0xFF turns -1 into ff, and 0x0A gets a
     * leading zero to become 0a. Null or empty input gives an empty string.
     */
    public static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        String stmp = "";
        if ((b != null) && (b.length > 0)) {
            for (int n = 0; n < b.length; n++) {
                stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
                if (stmp.length() < 2)
                    sb.append("0");
                sb.append(stmp);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Keys are sorted in natural string order and each pair ends with &, so getSign can append
     * key= directly.
     */
    private static String sort(Map<String, String> map) {
        List<String> list = new ArrayList<>();
        for (Object aKeySet : map.keySet()) {
            list.add(aKeySet.toString());
        }
        Collections.sort(list);
        StringBuilder sb = new StringBuilder("");
        for (String key : list) {
            sb.append(key + "=" + map.get(key) + "&");
        }
        return sb.toString();
    }

    private static String getSign(Map<String, String> map) {
        return sort(map) + "key=" + Constants.KEY;
    }

    /**
     * 获取要提交有有效参数的请求集合
     */
    public static Map<String, String> getBaseMap(Context context, String timestamp) {
        Map<String, String> providerMap = new HashMap<>();
        if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
            providerMap.put("token", PreferenceUtils.getToken());
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getCommunityId())) {
            providerMap.put("defCommunityId", PreferenceUtils.getCommunityId());
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getRoomId())) {
            providerMap.put("defRoomId", PreferenceUtils.getRoomId());
        }
        if (!TextUtils.isEmpty(DataConstants.getOrgId())) {
            providerMap.put("defOrgId", DataConstants.getOrgId());
        }
        providerMap.put("companyCode", Constants.companyCode);
        providerMap.put("mobileType", Constants.REQUEST_COMM);
        providerMap.put("mobileVersion", DeviceUtils.getSystemCode());
        providerMap.put("appVersion", DeviceUtils.getVersionName(context));
        providerMap.put("mobileNo", DeviceUtils.getUUID());
        providerMap.put("mobileName", DeviceUtils.getDeviceName());
        providerMap.put("time", timestamp);
        providerMap.put("version", "2");
        providerMap.put("defLatitude", StringUtils.newString(DataConstants.getLocationInfo().latitude));
        providerMap.put("defLongitude", StringUtils.newString(DataConstants.getLocationInfo().longitude));
        providerMap.put("defAreaCode", StringUtils.newString(DataConstants.getLocationInfo().areaCode));
        return providerMap;
    }

    /**
     * A copy of the base map with empty values removed, so missing session or location data is
     * left out of the signature.
     */
    public static Map<String, String> getSignMap(Context context, String timestamp) {
        Map<String, String> baseMap = getBaseMap(context, timestamp);
        Map<String, String> providerMap = new HashMap<>();
        for(String key: baseMap.keySet()){
            if(!TextUtils.isEmpty(baseMap.get(key))){
                providerMap.put(key, baseMap.get(key));
            }
        }
        return providerMap;
    }

    /**
     * Joins every base map entry, empty values included, and trims the trailing &; order follows
     * HashMap iteration, not sorted order.
     */
    public static String h5GetAppendHeader(Context context) {
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        Map<String, String> headerMap = SignBuilder.getBaseMap(context, timestamp);
        Set<String> keySet = headerMap.keySet();
        if (keySet.size() == 0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String key;
        for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
            key = iterator.next();
            sb.append(key);sb.append("=");sb.append(headerMap.get(key));sb.append("&");
        }
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * Same as above, but the stored defCommunityId is replaced by the argument and always placed
     * last, so no trailing & remains to trim.
     */
    public static String h5GetAppendHeader(Context context,String defCommunityId) {
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        Map<String, String> headerMap = SignBuilder.getBaseMap(context, timestamp);
        Set<String> keySet = headerMap.keySet();
        if (keySet.size() == 0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String key;
        for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
            key = iterator.next();
            if (!"defCommunityId".equals(key)) {
                sb.append(key);sb.append("=");sb.append(headerMap.get(key));sb.append("&");
            }
        }
        sb.append("defCommunityId");sb.append("=");sb.append(defCommunityId);
        return sb.toString().substring(0, sb.length());
    }
}
