/*
 * Process-wide singleton wrapping the two voice-assistant requests. getServiceList fills the
 * shared services list, and getService searches that list by name, so getService finds nothing
 * until a list request has succeeded. commitOrder either posts the order at once or first uploads
 * the local images and then posts with the returned addresses. Both paths end in addWorkOrder,
 * which turns the order into form fields and reports the server's data or the error through the
 * caller's CallBack.
 */
package com.belvabex.xflc.voice.business;

import android.text.TextUtils;

import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * 语音助手的业务：取社区可办理的服务（记住最近一次的结果，按名称查找），提交工单（先传图片）。
 */
public class VoiceAssistantBusiness {

    /**
     * Created eagerly; every caller shares this one services cache and serviceState.
     */
    private static final VoiceAssistantBusiness INSTANCE = new VoiceAssistantBusiness();

    /**
     * Starts empty rather than null, so the cache check and getService's loop work before any
     * request. Each successful non-empty response replaces the reference.
     */
    private List<ServiceBean> services = new ArrayList<>();
    /** 是否已进入某项服务的工单流程 */
    private boolean serviceState;

    public static VoiceAssistantBusiness getInstance() {
        return INSTANCE;
    }

    /**
     * 取服务列表。refresh 为 false 且已取到过时直接用记住的列表；没有可办理的服务时走 onFailure。
     */
    public void getServiceList(final CallBack<List<ServiceBean>> callBack, boolean refresh) {
        // Example: with refresh false after one successful load, this answers synchronously with
        // the cached list and sends no request. With refresh true, or an empty cache, it goes to
        // the server.
        if (!refresh && !services.isEmpty()) {
            callBack.onSuccess(services);
            return;
        }
        // Asynchronous: the callback runs later, so the cache is not yet updated when this method
        // returns.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(VoiceAssistantService.class).getServiceList(),
                new SimpleRetrofitCallback<SimpleListResp<ServiceBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<ServiceBean>> call, SimpleListResp<ServiceBean> resp) {
                        // A missing or empty list is reported as a failure with empty code and
                        // message, and the previous cache is left unchanged.
                        if (resp.getData() == null || resp.getData().isEmpty()) {
                            callBack.onFailure("", "");
                            return;
                        }
                        // The caller gets the same list object that is cached, so changing it
                        // changes what getService searches.
                        services = resp.getData();
                        callBack.onSuccess(services);
                    }

                    @Override
                    public void onError(Call<SimpleListResp<ServiceBean>> call, String code, String message) {
                        callBack.onFailure(code, message);
                    }
                });
    }

    /** 按名称找已取到的服务，没有时为 null */
    public ServiceBean getService(String name) {
        // Linear search in server order; if two services share a name, the first one wins.
        // TextUtils.equals also matches a null name to a service whose name is null.
        for (ServiceBean service : services) {
            if (TextUtils.equals(service.getName(), name)) {
                return service;
            }
        }
        return null;
    }

    public void setServiceState(boolean serviceState) {
        this.serviceState = serviceState;
    }

    /** 提交工单；files 为选中的本地图片，先上传，再带上图片地址提交 */
    public void commitOrder(final WorkOrderBean order, List<String> files, final CallBack callBack) {
        // With no images, the upload step is skipped and an empty list is posted, so imgUrls
        // becomes [].
        if (files == null || files.isEmpty()) {
            addWorkOrder(order, new ArrayList<String>(), callBack);
            return;
        }
        // Uploads to the "workOrder" bucket. The order is posted only after the upload succeeds;
        // an upload error ends the commit without posting.
        LMImageUploader.upload(files, "workOrder", new UploadListener() {
            @Override
            public void onSuccess(String result) {
                List<String> urls = new ArrayList<>();
                // Reads the uploader's result as a JSON array of strings; for example,
                // ["a.jpg","b.jpg"] gives two URLs. A result that parses to null leaves the list
                // empty, and the order is still posted.
                String[] uploaded = new Gson().fromJson(result, String[].class);
                if (uploaded != null) {
                    for (String url : uploaded) {
                        urls.add(url);
                    }
                }
                addWorkOrder(order, urls, callBack);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callBack.onFailure(errorCode, errorMessage);
            }
        });
    }

    private void addWorkOrder(WorkOrderBean order, List<String> imageUrls, final CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null field into the text "null" instead of leaving the field out,
        // so an order built without a service sends that text.
        params.put("subCode", String.valueOf(order.getSubCode()));
        params.put("subCommunityId", String.valueOf(order.getSubCommunityId()));
        params.put("orderNumber", String.valueOf(order.getOrderNumber()));
        params.put("content", order.getContent());
        // All addresses go as one JSON array string; for example, two uploads give ["u1","u2"].
        params.put("imgUrls", new Gson().toJson(imageUrls));
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(VoiceAssistantService.class).addWorkOrder(params),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    // The raw CallBack type makes callBack.onSuccess an unchecked call, and this
                    // annotation silences that warning.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        callBack.onSuccess(resp.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String code, String message) {
                        callBack.onFailure(code, message);
                    }
                });
    }
}
