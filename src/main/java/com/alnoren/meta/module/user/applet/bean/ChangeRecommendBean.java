/*
 * Models a recommended avatar as two lists of parts plus content fields. The outer class is a
 * plain bean and is not Parcelable. Only the nested ChangeModuleListBean implements Parcelable, so
 * single parts, or lists of them, can go into a Bundle or Intent while the whole recommendation
 * cannot. A part travels through a Parcel by writing its eight fields in a fixed sequence and
 * reading them back in that same sequence through CREATOR.
 */
package com.alnoren.meta.module.user.applet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A recommended avatar (change_recommend): its parts, default parts, content and fees.
 */
public class ChangeRecommendBean {

    private String id;
    /**
     * Either list may be null when it is absent from the data. The getters return the stored list
     * itself, not a copy, so changes made through them reach this bean.
     */
    private List<ChangeModuleListBean> defaultChangeModuleList;
    private List<ChangeModuleListBean> changeModuleList;
    private String content;
    private String contentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ChangeModuleListBean> getDefaultChangeModuleList() {
        return defaultChangeModuleList;
    }

    public void setDefaultChangeModuleList(List<ChangeModuleListBean> defaultChangeModuleList) {
        this.defaultChangeModuleList = defaultChangeModuleList;
    }

    public List<ChangeModuleListBean> getChangeModuleList() {
        return changeModuleList;
    }

    public void setChangeModuleList(List<ChangeModuleListBean> changeModuleList) {
        this.changeModuleList = changeModuleList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * One part of an avatar: its type, layer, pictures, prices and order.
     */
    public static class ChangeModuleListBean implements Parcelable {

        private String id;
        /**
         * The only int field. It defaults to 0 when unset and is written with writeInt between id
         * and typeId.
         */
        private int layer;
        private String typeId;
        private String adsPic;
        private String pic;
        private String price;
        private String discountPrice;
        /**
         * Stored as a string, so sorting parts by it compares text, and "10" sorts before "9"
         * unless the caller parses it first.
         */
        private String orderBy;

        /**
         * Declaring the Parcel constructor removes the implicit default one. This explicit no-arg
         * constructor keeps new ChangeModuleListBean() compiling and lets mappers that need one
         * create instances.
         */
        public ChangeModuleListBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLayer() {
            return layer;
        }

        public void setLayer(int layer) {
            this.layer = layer;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getAdsPic() {
            return adsPic;
        }

        public void setAdsPic(String adsPic) {
            this.adsPic = adsPic;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

            /**
             * Reads the fields in the order writeToParcel writes them.
             */
            protected ChangeModuleListBean(Parcel in) {
                // The order is id, layer, typeId, adsPic, pic, price, discountPrice, orderBy.
                // Swapping two string reads would move values between fields, and moving the
                // readInt would misalign every read after it.
                id = in.readString();
                layer = in.readInt();
                typeId = in.readString();
                adsPic = in.readString();
                pic = in.readString();
                price = in.readString();
                discountPrice = in.readString();
                orderBy = in.readString();
            }
    
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A new field needs a write here and a read at the same position in the Parcel
                // constructor. The flags argument is not used, because every field is a String or
                // an int.
                dest.writeString(id);
                dest.writeInt(layer);
                dest.writeString(typeId);
                dest.writeString(adsPic);
                dest.writeString(pic);
                dest.writeString(price);
                dest.writeString(discountPrice);
                dest.writeString(orderBy);
            }
    
            @Override
            public int describeContents() {
                // Zero tells Android the part carries no file descriptors.
                return 0;
            }
    
            /**
             * Android looks up a public static final field with exactly this name when it
             * unparcels the type. Renaming the field or dropping static would stop parts from
             * being read back.
             */
            public static final Creator<ChangeModuleListBean> CREATOR = new Creator<ChangeModuleListBean>() {
                @Override
                public ChangeModuleListBean createFromParcel(Parcel in) {
                    // Delegates to the protected Parcel constructor, which is the only place where
                    // the fields are read.
                    return new ChangeModuleListBean(in);
                }
    
                @Override
                public ChangeModuleListBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, which the platform fills
                    // when it reads typed arrays.
                    return new ChangeModuleListBean[size];
                }
            };
    }
}
