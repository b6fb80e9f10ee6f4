/*
 * Holds the signed-in user's session data and an optional nested cooperation record, and can be
 * passed between Android components as a Parcelable or written with Java serialization.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back strictly in the order it was written; CREATOR calls that constructor to rebuild
 * instances. The nested CooperationInfoEntity follows the same pattern and is written inside the
 * outer parcel with writeParcelable, so it must stay Parcelable, and it must also stay
 * Serializable for the outer object to serialize.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoginEntity implements Parcelable, Serializable {

    private String token;
    private String user_head;
    private String user_phone;
    private String user_name;
    private String user_sex;
    private String subscribe;//关注公众号标识  0代表未关注  1代表关注
    private String user_app_secretkey;
    private String user_pw;
    private String hxid;//环信Id
    private String hxPwd;//环信密码
    private CooperationInfoEntity cooperationInfo;

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_app_secretkey() {
        return user_app_secretkey;
    }

    public void setUser_app_secretkey(String user_app_secretkey) {
        this.user_app_secretkey = user_app_secretkey;
    }

    public String getUser_pw() {
        return user_pw;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }

    public String getHxid() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public String getHxPwd() {
        return hxPwd;
    }

    public void setHxPwd(String hxPwd) {
        this.hxPwd = hxPwd;
    }

    public CooperationInfoEntity getCooperationInfo() {
        return cooperationInfo;
    }

    public void setCooperationInfo(CooperationInfoEntity cooperationInfo) {
        this.cooperationInfo = cooperationInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.user_head);
        dest.writeString(this.user_phone);
        dest.writeString(this.user_name);
        dest.writeString(this.user_sex);
        dest.writeString(this.subscribe);
        dest.writeString(this.user_app_secretkey);
        dest.writeString(this.user_pw);
        dest.writeString(this.hxid);
        dest.writeString(this.hxPwd);
        // A null cooperationInfo can be written here and comes back as null from readParcelable.
        dest.writeParcelable(this.cooperationInfo, flags);
    }

    /**
     * Creates an empty entity whose fields stay null until the setters fill them.
     */
    public LoginEntity() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. The nested record is loaded with its own
     * class loader so that its CREATOR can be found.
     */
    protected LoginEntity(Parcel in) {
        this.token = in.readString();
        this.user_head = in.readString();
        this.user_phone = in.readString();
        this.user_name = in.readString();
        this.user_sex = in.readString();
        this.subscribe = in.readString();
        this.user_app_secretkey = in.readString();
        this.user_pw = in.readString();
        this.hxid = in.readString();
        this.hxPwd = in.readString();
        this.cooperationInfo = in.readParcelable(CooperationInfoEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<LoginEntity> CREATOR = new Parcelable.Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel source) {
            return new LoginEntity(source);
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
        }
    };

    @Override
    public String toString() {
        return "LoginEntity{" +
                "token='" + token + '\'' +
                ", user_head='" + user_head + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_sex='" + user_sex + '\'' +
                ", subscribe='" + subscribe + '\'' +
                ", user_app_secretkey='" + user_app_secretkey + '\'' +
                ", user_pw='" + user_pw + '\'' +
                ", hxid='" + hxid + '\'' +
                ", hxPwd='" + hxPwd + '\'' +
                ", cooperationInfo=" + cooperationInfo +
                '}';
    }

    /**
     * 合作方信息
     */
    public static class CooperationInfoEntity implements Parcelable, Serializable {

        private String cooperationId;
        /**
         * Defaults to "4" only when built with the no-argument constructor; the Parcel constructor
         * overwrites it with whatever was written, even null.
         */
        private String cooperationStatus =
                "4"; //1:请求接口未响应,2:不是老板，但登录成功，3：不是老板，登录没有成功，4:是老板，并获取到合作方id

        public String getCooperationId() {
            return cooperationId;
        }

        public void setCooperationId(String cooperationId) {
            this.cooperationId = cooperationId;
        }

        public String getCooperationStatus() {
            return cooperationStatus;
        }

        public void setCooperationStatus(String cooperationStatus) {
            this.cooperationStatus = cooperationStatus;
        }

        @Override
        public String toString() {
            return "CooperationInfoEntity{" +
                    "cooperationId='" + cooperationId + '\'' +
                    ", cooperationStatus='" + cooperationStatus + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cooperationId);
            dest.writeString(this.cooperationStatus);
        }

        public CooperationInfoEntity() {
        }

        protected CooperationInfoEntity(Parcel in) {
            this.cooperationId = in.readString();
            this.cooperationStatus = in.readString();
        }

        public static final Parcelable.Creator<CooperationInfoEntity> CREATOR = new Parcelable
                .Creator<CooperationInfoEntity>() {
            @Override
            public CooperationInfoEntity createFromParcel(Parcel source) {
                return new CooperationInfoEntity(source);
            }

            @Override
            public CooperationInfoEntity[] newArray(int size) {
                return new CooperationInfoEntity[size];
            }
        };
    }
}
