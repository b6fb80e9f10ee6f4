/*
 * Describes an image group (count, type, name and a selection flag) with its list of picture
 * entries, and makes both levels Parcelable. The outer writeToParcel stores its scalars and then
 * the nested list with writeTypedList. The Parcel constructor reads them back in that order,
 * rebuilding each entry through ImglistEntity.CREATOR. Each level has its own select flag, so
 * selecting a group and selecting a picture are stored separately.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImgDetailEntity implements Parcelable{

    /**
     * count is set on its own; nothing here keeps it equal to imglist's size.
     */
    private int count;
    private String type;
    private boolean select;
    private String name;
    private List<ImglistEntity> imglist;

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImglist(List<ImglistEntity> imglist) {
        this.imglist = imglist;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public String getName() {
        return name;
    }

    public List<ImglistEntity> getImglist() {
        return imglist;
    }

    /**
     * A single picture entry of strings plus a select flag; its writeToParcel and Parcel
     * constructor must list the nine fields in one shared order.
     */
    public static class ImglistEntity implements Parcelable {

        private String id;
        private String point;
        private String xx_sumprice;
        private String sumprice;
        private String sell;
        private String pic_desc;
        private boolean select;
        private String pingmi;
        private String pic_url;

        public void setId(String id) {
            this.id = id;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setXx_sumprice(String xx_sumprice) {
            this.xx_sumprice = xx_sumprice;
        }

        public void setSumprice(String sumprice) {
            this.sumprice = sumprice;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public void setPic_desc(String pic_desc) {
            this.pic_desc = pic_desc;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setPingmi(String pingmi) {
            this.pingmi = pingmi;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getId() {
            return id;
        }

        public String getPoint() {
            return point;
        }

        public String getXx_sumprice() {
            return xx_sumprice;
        }

        public String getSumprice() {
            return sumprice;
        }

        public String getSell() {
            return sell;
        }

        public String getPic_desc() {
            return pic_desc;
        }

        public boolean isSelect() {
            return select;
        }

        public String getPingmi() {
            return pingmi;
        }

        public String getPic_url() {
            return pic_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.point);
            dest.writeString(this.xx_sumprice);
            dest.writeString(this.sumprice);
            dest.writeString(this.sell);
            dest.writeString(this.pic_desc);
            // The flag sits between pic_desc and pingmi in the stream, so the reader must take its
            // byte at that same position; true goes out as 1 and comes back as true because 1 !=
            // 0.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
            dest.writeString(this.pingmi);
            dest.writeString(this.pic_url);
        }

        /**
         * Kept because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor.
         */
        public ImglistEntity() {
        }

        protected ImglistEntity(Parcel in) {
            this.id = in.readString();
            this.point = in.readString();
            this.xx_sumprice = in.readString();
            this.sumprice = in.readString();
            this.sell = in.readString();
            this.pic_desc = in.readString();
            this.select = in.readByte() != 0;
            this.pingmi = in.readString();
            this.pic_url = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild entries, and the
         * outer createTypedArrayList call uses it to build each list element.
         */
        public static final Parcelable.Creator<ImglistEntity> CREATOR = new Parcelable.Creator<ImglistEntity>() {
            @Override
            public ImglistEntity createFromParcel(Parcel source) {
                return new ImglistEntity(source);
            }

            @Override
            public ImglistEntity[] newArray(int size) {
                return new ImglistEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.type);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        // writeTypedList writes the list length and then each element's fields; a null list is
        // written as length -1, which createTypedArrayList turns back into null rather than an
        // empty list.
        dest.writeTypedList(this.imglist);
    }

    public ImgDetailEntity() {
    }

    /**
     * Mirror of writeToParcel: int, string, flag byte, string, then the typed list. The read order
     * must match exactly, or later fields are read from the wrong bytes.
     */
    protected ImgDetailEntity(Parcel in) {
        this.count = in.readInt();
        this.type = in.readString();
        this.select = in.readByte() != 0;
        this.name = in.readString();
        // Builds a fresh ArrayList of new entries, or null for a null list, so the rebuilt object
        // never shares its list with the one that was written.
        this.imglist = in.createTypedArrayList(ImglistEntity.CREATOR);
    }

    public static final Parcelable.Creator<ImgDetailEntity> CREATOR = new Parcelable.Creator<ImgDetailEntity>() {
        @Override
        public ImgDetailEntity createFromParcel(Parcel source) {
            return new ImgDetailEntity(source);
        }

        @Override
        public ImgDetailEntity[] newArray(int size) {
            return new ImgDetailEntity[size];
        }
    };
}
