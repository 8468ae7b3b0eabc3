package com.zenverex.tchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable. Also the rule field of GameDetailBean and OrganizeOrderBean.
 */
public class RuleBean implements Parcelable {
    private String id;
    private String ruleName;

    public String getId() {
        return id;
    }

    public String getRuleName() {
        return ruleName;
    }

    /**
     * Order must match writeToParcel: id, then ruleName.
     */
    protected RuleBean(Parcel in) {
        id = in.readString();
        ruleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ruleName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name when unparcelling, so it must stay public static final and named CREATOR.
     */
    public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
        @Override
        public RuleBean createFromParcel(Parcel in) {
            return new RuleBean(in);
        }

        @Override
        public RuleBean[] newArray(int size) {
            return new RuleBean[size];
        }
    };
}
