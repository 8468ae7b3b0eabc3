package com.zenverex.tchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable. Element type of the projects lists in GameDetailBean and SaleDetailBean.
 */
public class SetItemBean implements Parcelable {
    private String projectId;
    private String projectName;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Order must match writeToParcel: projectId, then projectName. Swapping either side mixes the
     * two up.
     */
    protected SetItemBean(Parcel in) {
        projectId = in.readString();
        projectName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(projectName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name when unparcelling, so it must stay public static final and named CREATOR.
     */
    public static final Creator<SetItemBean> CREATOR = new Creator<SetItemBean>() {
        @Override
        public SetItemBean createFromParcel(Parcel in) {
            return new SetItemBean(in);
        }

        @Override
        public SetItemBean[] newArray(int size) {
            return new SetItemBean[size];
        }
    };
}
