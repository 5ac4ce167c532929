/*
 * Stand-in for the EZVIZ open SDK (com.videogo.openapi.bean): the device state the app hands to
 * its player screen in an Intent.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only an encryption flag and a status, written to a Parcel as two ints in the same order
 * the Parcel constructor reads them back.
 */
public class EZDeviceInfo implements Parcelable {

    private int isEncrypt;
    private int status;

    public EZDeviceInfo() {
    }

    protected EZDeviceInfo(Parcel in) {
        isEncrypt = in.readInt();
        status = in.readInt();
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEncrypt);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
