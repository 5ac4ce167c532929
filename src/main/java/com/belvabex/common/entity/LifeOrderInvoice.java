/*
 * Serializable invoice record with twenty-seven string fields, a checked flag and a list of
 * InvoiceItemBean lines. Three static helpers turn an invoiceStatus code into display text, a text
 * color resource id and a background drawable resource id. The text helper needs a Context to read
 * string resources, while the color and drawable helpers return ids that the caller must resolve.
 * Title, tax, bank, contact and status fields have setters; ids, amounts, times and URLs are
 * read-only.
 */
package com.belvabex.common.entity;

import android.content.Context;
import com.belvabex.common.R;
import java.io.Serializable;
import java.util.List;

public class LifeOrderInvoice implements Serializable {
    private String bank;
    private String bankAccount;
    private String businessType;
    /**
     * Settable flag tied to no other field; it reads false on a new instance.
     */
    private boolean checked;
    private String companyName;
    private String deliveryType;
    private String id;
    private String intime;
    private List<InvoiceItemBean> invoiceItem;
    /**
     * Money amounts are strings, so sums or comparisons need the caller to parse them.
     */
    private String invoiceMoney;
    private String invoicePdfUrl;
    /**
     * Code string read by the static helpers below. It is separate from the settable status field.
     */
    private String invoiceStatus;
    private String invoiceTitle;
    private String invoiceType;
    private String orderDetailH5Url;
    private String orderId;
    private String orderInvoiceId;
    private String redpacketMoney;
    private String referTime;
    private String registeredAddress;
    private String registeredPhone;
    private String serialNumber;
    private String serviceFee;
    /**
     * Independent of invoiceStatus; none of the helpers read this field.
     */
    private String status;
    private String taxpayerNumber;
    private String userAddress;
    private String userEmail;
    private String userName;
    private String userPhone;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBusinessType() {
        return businessType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getId() {
        return id;
    }

    public String getIntime() {
        return intime;
    }

    public List<InvoiceItemBean> getInvoiceItem() {
        return invoiceItem;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getOrderDetailH5Url() {
        return orderDetailH5Url;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public String getRedpacketMoney() {
        return redpacketMoney;
    }

    public String getReferTime() {
        return referTime;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * 发票状态文字："0"、"2"、"4" 待开票，"1" 已开票，"3" 已作废，其它为空串。
     */
    public static String getOrderInvoiceStatus(Context context, String invoiceStatus) {
        // Checks for null first because a switch on a null String throws NullPointerException.
        // Null yields an empty label.
        if (invoiceStatus == null) {
            return "";
        }
        // The String switch compares with equals. "2" falls through with "0" and "4" to the
        // waiting text, "1" returns the issued text and "3" the void text. "5" or "" reaches
        // default and returns an empty string.
        switch (invoiceStatus) {
            case "0":
            case "2":
            case "4":
                // Resources are read through the given context, so context must be non-null
                // whenever a matched code is passed. Null and unmatched codes never touch it.
                return context.getString(R.string.common_wait_invoice);
            case "1":
                return context.getString(R.string.common_has_invoice);
            case "3":
                return context.getString(R.string.common_to_void);
            default:
                return "";
        }
    }

    /**
     * 发票状态文字的颜色。
     */
    public static int getOrderInvoiceStatusColor(String invoiceStatus) {
        // Constant-first equals means a null code does not throw. Null, "0", "2", "4" and any
        // other code all reach the waiting color.
        if ("1".equals(invoiceStatus)) {
            return R.color.invoice_status_done;
        } else if ("3".equals(invoiceStatus)) {
            return R.color.invoice_status_void;
        }
        // Unlike the text helper, an unmatched code such as "9" gets an empty label but still the
        // waiting color.
        return R.color.invoice_status_wait;
    }

    /**
     * 发票状态标签的背景。
     */
    public static int getOrderInvoiceStatusBg(String invoiceStatus) {
        // Uses the same branch order as the color helper, so the text color and the background
        // stay paired for every code.
        if ("1".equals(invoiceStatus)) {
            return R.drawable.invoice_status_bg_done;
        } else if ("3".equals(invoiceStatus)) {
            return R.drawable.invoice_status_bg_void;
        }
        // Null and all codes other than "1" and "3" share this waiting background.
        return R.drawable.invoice_status_bg_wait;
    }

    /**
     * Static nested line-item type with a getter and a setter for each field. isInvoice is a
     * string, while isRedPackage is a boolean read through getIsRedPackage.
     */
    public static class InvoiceItemBean implements Serializable {
        private String invoiceMoney;
        private String isInvoice;
        /**
         * Reads false until setIsRedPackage is called.
         */
        private boolean isRedPackage;
        private String productName;

        public String getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(String invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public boolean getIsRedPackage() {
            return isRedPackage;
        }

        public void setIsRedPackage(boolean isRedPackage) {
            this.isRedPackage = isRedPackage;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
