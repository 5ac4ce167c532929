/*
 * Serializable model of one payment category holding a list of PayStyle entries, each of which may
 * carry an Invoice with transfer account details. clone copies the category and each style, so the
 * enable and checked flags of the copy and its styles can be changed without touching the
 * original; only the Invoice objects stay shared.
 */
package com.braberel.activity.business.paytype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 付费方式（个人、企业）及其下的支付方式
 */
public class PayType implements Serializable, Cloneable {

    private int payCategory;
    private String describe;
    private boolean enable;
    private boolean checked;
    /**
     * May be null; clone keeps a null list as null instead of creating an empty one.
     */
    private List<PayStyle> subPayCategorys;

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<PayStyle> getSubPayCategorys() {
        return subPayCategorys;
    }

    public void setSubPayCategorys(List<PayStyle> subPayCategorys) {
        this.subPayCategorys = subPayCategorys;
    }

    @Override
    public PayType clone() {
        // Built field by field instead of through Object.clone, so no CloneNotSupportedException
        // can arise and the method needs no throws clause.
        PayType copy = new PayType();
        copy.payCategory = payCategory;
        copy.describe = describe;
        copy.enable = enable;
        copy.checked = checked;
        // A non-null style list becomes a new ArrayList of cloned styles in the same order, e.g.
        // two styles give two fresh PayStyle objects.
        if (subPayCategorys != null) {
            copy.subPayCategorys = new ArrayList<>();
            for (PayStyle style : subPayCategorys) {
                copy.subPayCategorys.add(style.clone());
            }
        }
        return copy;
    }

    /**
     * 支付方式：1 线上支付，2 线下支付，3 对公转账
     */
    public static class PayStyle implements Serializable, Cloneable {
        private int subPayCategory;
        private String describe;
        private boolean enable;
        private boolean checked;
        /**
         * Invoice implements Serializable, so a PayType holding one can still be serialized as a
         * whole.
         */
        private Invoice publicTransfer;

        public int getSubPayCategory() {
            return subPayCategory;
        }

        public void setSubPayCategory(int subPayCategory) {
            this.subPayCategory = subPayCategory;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public Invoice getPublicTransfer() {
            return publicTransfer;
        }

        public void setPublicTransfer(Invoice publicTransfer) {
            this.publicTransfer = publicTransfer;
        }

        @Override
        public PayStyle clone() {
            // Copies the four plain fields. publicTransfer is the same Invoice instance, so
            // changing its account or bank through the copy also changes the original.
            PayStyle copy = new PayStyle();
            copy.subPayCategory = subPayCategory;
            copy.describe = describe;
            copy.enable = enable;
            copy.checked = checked;
            copy.publicTransfer = publicTransfer;
            return copy;
        }

        /**
         * 对公转账的收款账户
         */
        public static class Invoice implements Serializable {
            private String account;
            private String accountName;
            private String bank;
            private String remarks;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
