/*
 * Carries a price, name, content text, local and cover file URLs and a list of
 * ChangeModuleListBean items through a Parcel, so the group can be passed between Android
 * components. The Parcel constructor reads the fields back in the same order writeToParcel writes
 * them, and CREATOR links the two for the framework.
 */
package com.alnoren.meta.module.user.applet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChangeIntentBean implements Parcelable {

    private String price;
    private String name;
    private String content;
    private String localFileUrl;
    private String coverFileUrl;
    private List<ChangeRecommendBean.ChangeModuleListBean> changeModuleList;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocalFileUrl() {
        return localFileUrl;
    }

    public void setLocalFileUrl(String localFileUrl) {
        this.localFileUrl = localFileUrl;
    }

    /**
     * Returns the same static CREATOR instance that the framework looks up on Parcelable classes.
     */
    public static Creator<ChangeIntentBean> getCREATOR() {
        return CREATOR;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public List<ChangeRecommendBean.ChangeModuleListBean> getChangeModuleList() {
        return changeModuleList;
    }

    public void setChangeModuleList(List<ChangeRecommendBean.ChangeModuleListBean> changeModuleList) {
        this.changeModuleList = changeModuleList;
    }

    public ChangeIntentBean() {
    }

    /**
     * Reads must follow writeToParcel's order: swapping any two readString calls would silently
     * swap those fields. A null list written with writeTypedList comes back as null here.
     */
    protected ChangeIntentBean(Parcel in) {
        price = in.readString();
        name = in.readString();
        content = in.readString();
        localFileUrl = in.readString();
        coverFileUrl = in.readString();
        changeModuleList = in.createTypedArrayList(ChangeRecommendBean.ChangeModuleListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(localFileUrl);
        dest.writeString(coverFileUrl);
        dest.writeTypedList(changeModuleList);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public static final and named CREATOR, since Parcelable unmarshalling finds it by
     * that name; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ChangeIntentBean> CREATOR = new Creator<ChangeIntentBean>() {
        @Override
        public ChangeIntentBean createFromParcel(Parcel in) {
            return new ChangeIntentBean(in);
        }

        @Override
        public ChangeIntentBean[] newArray(int size) {
            return new ChangeIntentBean[size];
        }
    };
}
