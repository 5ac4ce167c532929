/*
 * Parcelable record of one activity sign-in: seven strings about the activity, its session and the
 * joining user, with getters only. The Parcel constructor and writeToParcel must handle the fields
 * in the same order, because Parcel strings are read back by position; any mismatch silently
 * shifts every later value.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动签到的扫码结果：活动、场次与报名人。
 */
public class QRCodeActive implements Parcelable {
    private String signInTime;
    private String activityName;
    private String activityAddress;
    private String itemTime;
    private String itemName;
    private String joinUserName;
    private String joinUserPhone;

    public String getSignInTime() {
        return signInTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getItemTime() {
        return itemTime;
    }

    public String getItemName() {
        return itemName;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getJoinUserPhone() {
        return joinUserPhone;
    }

    /**
     * The order here mirrors writeToParcel exactly. A new field has to go in the same place in
     * both methods.
     */
    protected QRCodeActive(Parcel in) {
        signInTime = in.readString();
        activityName = in.readString();
        activityAddress = in.readString();
        itemTime = in.readString();
        itemName = in.readString();
        joinUserName = in.readString();
        joinUserPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signInTime);
        dest.writeString(activityName);
        dest.writeString(activityAddress);
        dest.writeString(itemTime);
        dest.writeString(itemName);
        dest.writeString(joinUserName);
        dest.writeString(joinUserPhone);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Android looks up CREATOR to rebuild instances, including when QRCodeResult reads its nested
     * activity with readParcelable.
     */
    public static final Creator<QRCodeActive> CREATOR = new Creator<QRCodeActive>() {
        @Override
        public QRCodeActive createFromParcel(Parcel in) {
            return new QRCodeActive(in);
        }

        @Override
        public QRCodeActive[] newArray(int size) {
            return new QRCodeActive[size];
        }
    };
}
