/*
 * Holds related news details as seven strings and implements Android Parcelable so an instance can
 * travel through a Parcel. writeToParcel writes the fields in one fixed order, newsTitle through
 * createTime, and the protected Parcel constructor reads them back in that same order. CREATOR is
 * the static factory Android looks up to call that constructor.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsRelatedInfo implements Parcelable {
    private String newsTitle;
    private String newsDescription;
    private String newsThumb;
    private String shareUrl;
    private String newsSource;
    private String newsCategoryName;
    private String createTime;

    /**
     * Leaves all seven strings null.
     */
    public NewsRelatedInfo() {
    }

    /**
     * Each readString call takes the next string in the Parcel, so this order must match
     * writeToParcel field for field; adding a field means putting it at the same position in both
     * places.
     */
    protected NewsRelatedInfo(Parcel in) {
        this.newsTitle = in.readString();
        this.newsDescription = in.readString();
        this.newsThumb = in.readString();
        this.shareUrl = in.readString();
        this.newsSource = in.readString();
        this.newsCategoryName = in.readString();
        this.createTime = in.readString();
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public String getNewsThumb() {
        return newsThumb;
    }

    public void setNewsThumb(String newsThumb) {
        this.newsThumb = newsThumb;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public String getNewsCategoryName() {
        return newsCategoryName;
    }

    public void setNewsCategoryName(String newsCategoryName) {
        this.newsCategoryName = newsCategoryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives it back as null, so unset fields
        // survive the round trip.
        dest.writeString(this.newsTitle);
        dest.writeString(this.newsDescription);
        dest.writeString(this.newsThumb);
        dest.writeString(this.shareUrl);
        dest.writeString(this.newsSource);
        dest.writeString(this.newsCategoryName);
        dest.writeString(this.createTime);
    }

    /**
     * Android finds this public static final field by name when unparceling, so renaming it or
     * dropping static would break that lookup.
     */
    public static final Creator<NewsRelatedInfo> CREATOR = new Creator<NewsRelatedInfo>() {
        @Override
        public NewsRelatedInfo createFromParcel(Parcel source) {
            return new NewsRelatedInfo(source);
        }

        @Override
        public NewsRelatedInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new NewsRelatedInfo[size];
        }
    };
}
