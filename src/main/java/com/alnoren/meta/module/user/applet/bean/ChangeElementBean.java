/*
 * Plain holder for one part offered in the avatar maker, with a select flag set by callers. typeId
 * names the part type it belongs to. Both prices stay strings, so any comparison or sum needs
 * parsing by the caller.
 */
package com.alnoren.meta.module.user.applet.bean;

/**
 * A part offered for a type in the avatar maker: picture, prices and whether it is chosen.
 */
public class ChangeElementBean {

    private String id;
    private boolean select;
    private String typeId;
    private String pic;
    private String price;
    /**
     * Kept as text beside price; nothing here decides which of the two applies.
     */
    private String discountPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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
}
