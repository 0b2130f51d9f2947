/*
 * Plain holder for one blind box: a picture, two price strings, and the id of what it contains.
 * There are no checks or conversions, so any field may be null.
 */
package com.alnoren.meta.module.user.applet.bean;

/**
 * A blind box: picture, prices and the moment it holds.
 */
public class UserBoxBean {

    private String price;
    private String pic;
    private String collectionId;
    private String blindPrice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getBlindPrice() {
        return blindPrice;
    }

    public void setBlindPrice(String blindPrice) {
        this.blindPrice = blindPrice;
    }
}
