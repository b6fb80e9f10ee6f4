/*
 * Describes one advert in a news list, with an id, a title, a jump URL, content URLs, a video URL
 * and three string codes for the target page, the display form and the content form. It implements
 * Parcelable so it can be carried in Android Intents and Bundles. A Parcel stores no field names,
 * so writeToParcel and the Parcel constructor must write and read the eight fields in exactly the
 * same order. A new field has to be added at the same position in both.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsListAdEntity implements Parcelable {
    private String adId;
    private String adTitle;
    private String adJumpUrl;
    private List<String> adContentUrl;
    private String appTurnPage;//0 1/0图集 2//视频 3/活动
    private String showForm; //显示形式 0 调系统浏览器 1 应用内轮播图 2 应用内视频
    private String contentForm; // 1文本 2 图文 3 视频
    private String adVideoUrl = "http://";

    public NewsListAdEntity() {
    }

    protected NewsListAdEntity(Parcel in) {
        adId = in.readString();
        adTitle = in.readString();
        adJumpUrl = in.readString();
        // createStringArrayList pairs with writeStringList below. A list written as null comes
        // back as null, not as an empty list.
        adContentUrl = in.createStringArrayList();
        appTurnPage = in.readString();
        showForm = in.readString();
        contentForm = in.readString();
        adVideoUrl = in.readString();
    }

    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    public void setAdVideoUrl(String adVideoUrl) {
        this.adVideoUrl = adVideoUrl;
    }

    public String getShowForm() {
        return showForm;
    }

    public void setShowForm(String showForm) {
        this.showForm = showForm;
    }

    public String getContentForm() {
        return contentForm;
    }

    public void setContentForm(String contentForm) {
        this.contentForm = contentForm;
    }

    public String getAppTurnPage() {
        return appTurnPage;
    }

    public void setAppTurnPage(String appTurnPage) {
        this.appTurnPage = appTurnPage;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdJumpUrl() {
        return adJumpUrl;
    }

    public void setAdJumpUrl(String adJumpUrl) {
        this.adJumpUrl = adJumpUrl;
    }

    public List<String> getAdContentUrl() {
        return adContentUrl;
    }

    public void setAdContentUrl(List<String> adContentUrl) {
        this.adContentUrl = adContentUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(adTitle);
        dest.writeString(adJumpUrl);
        dest.writeStringList(adContentUrl);
        dest.writeString(appTurnPage);
        dest.writeString(showForm);
        dest.writeString(contentForm);
        dest.writeString(adVideoUrl);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<NewsListAdEntity> CREATOR = new Creator<NewsListAdEntity>() {
        @Override
        public NewsListAdEntity createFromParcel(Parcel in) {
            return new NewsListAdEntity(in);
        }

        @Override
        public NewsListAdEntity[] newArray(int size) {
            return new NewsListAdEntity[size];
        }
    };
}
