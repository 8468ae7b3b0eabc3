/*
 * Order details that can be passed between Android components in a Parcel. The constructor reads
 * the fields in exactly the order that writeToParcel writes them, and Parcel rebuilds instances
 * through CREATOR.
 */
package com.zenverex.tchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgainInfoBean implements Parcelable {
    private String area;
    private long startTime;
    private long endTime;
    private double price;
    private double totalPrice;
    private List<SetItemBean> projects;

    public String getArea() {
        return area;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<SetItemBean> getProjects() {
        return projects;
    }

    /**
     * The reading order must match writeToParcel field for field, so a new field has to be added
     * at the same position in both methods.
     */
    protected AgainInfoBean(Parcel in) {
        area = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        price = in.readDouble();
        totalPrice = in.readDouble();
        // This needs SetItemBean to be Parcelable with a CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        projects = in.createTypedArrayList(SetItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeDouble(price);
        dest.writeDouble(totalPrice);
        dest.writeTypedList(projects);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<AgainInfoBean> CREATOR = new Creator<AgainInfoBean>() {
        @Override
        public AgainInfoBean createFromParcel(Parcel in) {
            return new AgainInfoBean(in);
        }

        @Override
        public AgainInfoBean[] newArray(int size) {
            return new AgainInfoBean[size];
        }
    };
}
