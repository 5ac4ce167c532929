/*
 * Parcelable scan result that pairs an int type with an optional nested QRCodeActive.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 长连接推来的扫码结果：type 1 活动签到，2 快递，3 寄存；活动签到时带 activity。
 */
public class QRCodeResult implements Parcelable {
    private int type;
    private QRCodeActive activity;

    public int getType() {
        return type;
    }

    public QRCodeActive getActivity() {
        return activity;
    }

    protected QRCodeResult(Parcel in) {
        type = in.readInt();
        // QRCodeActive's class loader lets the nested parcelable be found. A null activity written
        // by writeParcelable reads back as null.
        activity = in.readParcelable(QRCodeActive.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written before the activity, and the constructor reads them in that order.
        dest.writeInt(type);
        dest.writeParcelable(activity, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QRCodeResult> CREATOR = new Creator<QRCodeResult>() {
        @Override
        public QRCodeResult createFromParcel(Parcel in) {
            return new QRCodeResult(in);
        }

        @Override
        public QRCodeResult[] newArray(int size) {
            return new QRCodeResult[size];
        }
    };
}
