/*
 * Holds one time-slot tab of a promotion: its id, start and end time strings, a countdown value, a
 * status, and the elapsed-realtime moment the object was created. getStartDay and getStartClock
 * turn the start time into a day label and an HH:mm clock, reading it as a +0800 timestamp. The
 * object is passed as a Parcelable, and writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.braberel.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.braberel.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SeckillTabBean implements Parcelable {
    public static final String GRAB_TYPE_WAIT = "1";
    public static final String GRAB_TYPE_ING = "2";

    private String promotionId;
    private String startTime;
    private long countTime;
    private String status;
    private String endTime;
    private long dataGetTime;

    /**
     * Exposes promotionId under the name id.
     */
    public String getId() {
        return promotionId;
    }

    public void setId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDay(Context context) {
        return getFormattedDay(context, startTime);
    }

    public String getStartClock() {
        return getFormattedTime(startTime);
    }

    /**
     * Formats the day with the resource pattern, then swaps in the today or tomorrow label when
     * the formatted text equals that of now or of now plus 24 hours.
     */
    private String getFormattedDay(Context context, String str) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.CHINA);
        Date h = null;
        String result;
        try {
            // Appending +0800 makes the zone-less string parse at that offset whatever the device
            // zone is.
            h = df.parse(str + " +0800");
            SimpleDateFormat sf = new SimpleDateFormat(context.getString(R.string.date_format_month_day), Locale.CHINA);
            result = sf.format(h);

            String today = sf.format(new Date());
            String tomorrow = sf.format(new Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)));
            if (result.equals(today)) {
                result = context.getString(R.string.today);
            } else if (result.equals(tomorrow)) {
                result = context.getString(R.string.tomorrow);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure, falls back to the text before the first space, the date part of
            // a yyyy-MM-dd HH:mm:ss string.
            result = str.split(" ")[0];
        }
        return result;
    }

    private String getFormattedTime(String str) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.CHINA);
        Date h = null;
        String result = null;
        try {
            h = df.parse(str + " +0800");
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            result = sf.format(h);
        } catch (ParseException e) {
            e.printStackTrace();
            // The fallback takes the second space-separated token, which for the expected format
            // is the time with seconds.
            result = str.split(" ")[1];
        }
        return result;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public long getDataGetTime() {
        return dataGetTime;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promotionId);
        dest.writeString(this.startTime);
        dest.writeLong(this.countTime);
        dest.writeString(this.status);
        dest.writeString(this.endTime);
        dest.writeLong(this.dataGetTime);
    }

    /**
     * Stamps creation with SystemClock.elapsedRealtime, which counts from boot and does not follow
     * wall-clock changes.
     */
    public SeckillTabBean() {
        dataGetTime = SystemClock.elapsedRealtime();
    }

    /**
     * Restores dataGetTime from the parcel instead of stamping again, so the original creation
     * moment is kept.
     */
    protected SeckillTabBean(Parcel in) {
        this.promotionId = in.readString();
        this.startTime = in.readString();
        this.countTime = in.readLong();
        this.status = in.readString();
        this.endTime = in.readString();
        this.dataGetTime = in.readLong();
    }

    public static final Parcelable.Creator<SeckillTabBean> CREATOR = new Parcelable.Creator<SeckillTabBean>() {
        @Override
        public SeckillTabBean createFromParcel(Parcel source) {
            return new SeckillTabBean(source);
        }

        @Override
        public SeckillTabBean[] newArray(int size) {
            return new SeckillTabBean[size];
        }
    };
}
