/*
 * Parcelable form of the ETC application answers, so it can travel between the application pages
 * in an Intent or Bundle. writeToParcel writes the eight string fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The setters let
 * each page fill in its own part.
 */
package com.belvabex.butler.etc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 办理ETC时逐页填写的信息：业务类型、卡面、姓名、电话、性别、职业、车主、车牌。
 */
public class ETCInfo implements Parcelable {
    private String mode;
    private String card;
    private String name;
    private String tel;
    private String sex;
    private String job;
    private String owner;
    private String plate;

    public ETCInfo() {
    }

    /**
     * The reads must follow writeToParcel's order exactly: mode, card, name, tel, sex, job, owner,
     * plate. A new field has to be added at the same spot in both methods, or every later value
     * will shift into the wrong field.
     */
    protected ETCInfo(Parcel in) {
        mode = in.readString();
        card = in.readString();
        name = in.readString();
        tel = in.readString();
        sex = in.readString();
        job = in.readString();
        owner = in.readString();
        plate = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR so Android can rebuild an ETCInfo, or an array of them,
     * from a Parcel.
     */
    public static final Creator<ETCInfo> CREATOR = new Creator<ETCInfo>() {
        @Override
        public ETCInfo createFromParcel(Parcel in) {
            return new ETCInfo(in);
        }

        @Override
        public ETCInfo[] newArray(int size) {
            return new ETCInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives null back, so fields that are not yet
        // filled survive the round trip.
        dest.writeString(mode);
        dest.writeString(card);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(sex);
        dest.writeString(job);
        dest.writeString(owner);
        dest.writeString(plate);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
