package com.zenverex.tchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An id and name pair that travels in a Parcel. The constructor reads both strings in the order
 * that writeToParcel writes them.
 */
public class DistrictBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Both fields are strings, so swapping the order on only one side would silently swap id and
     * name rather than fail.
     */
    protected DistrictBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
        @Override
        public DistrictBean createFromParcel(Parcel in) {
            return new DistrictBean(in);
        }

        @Override
        public DistrictBean[] newArray(int size) {
            return new DistrictBean[size];
        }
    };
}
