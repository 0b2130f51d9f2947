/*
 * Represents a package of moments as an image, name, price, status and the list of
 * MarketMomentBean entries it holds. It implements Serializable, and so does MarketMomentBean, so
 * the whole package, list included, can go through Java serialization as long as the List
 * implementation is serializable too.
 */
package com.alnoren.meta.module.library.bean;

import com.alnoren.meta.module.market.bean.MarketMomentBean;

import java.io.Serializable;
import java.util.List;

/**
 * A package of moments owned or sold by a user.
 */
public class LibraryPackageBean implements Serializable {

    private String imageUrl;
    private String name;
    private String price;
    private String status;
    /**
     * Null until set; this class does not treat an empty list differently from null.
     */
    private List<MarketMomentBean> collectionList;
    private String id;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MarketMomentBean> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<MarketMomentBean> collectionList) {
        this.collectionList = collectionList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
