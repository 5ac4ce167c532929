/*
 * Mutable holder for one conversation row. The service constructor copies four fields from a
 * ServiceBean. When the row is committed, VoiceAssistantBusiness.addWorkOrder reads subCode,
 * subCommunityId, orderNumber and content from it as form fields.
 */
package com.belvabex.xflc.voice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 语音助手对话里的一行：type 1 用户的话、2 助手的话、3 工单、4 服务列表；
 * 工单行带着所选服务的名称、编码、类别号和社区。
 */
public class WorkOrderBean implements Serializable {

    /**
     * Sent as the work order's content field; the service constructor leaves it null.
     */
    private String content;
    /**
     * Defaults to 0 until set, which is none of the four row kinds.
     */
    private int type;
    private List<ServiceBean> serviceList;
    private String name;
    private String orderNumber;
    private String subCode;
    private String subCommunityId;

    public WorkOrderBean() {
    }

    /**
     * Takes a snapshot of the service's values, so the row is unaffected if the service list is
     * later replaced; type and content keep their defaults. A null service throws at the first
     * getter.
     */
    public WorkOrderBean(ServiceBean service) {
        this.name = service.getName();
        this.orderNumber = service.getOrderNumber();
        this.subCode = service.getSubCode();
        this.subCommunityId = service.getSubCommunityId();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }
}
