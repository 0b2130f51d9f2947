/*
 * Holds one person or organisation record in seven private fields, each read and written through
 * its own getter and setter with no checks, conversion or copying, so a field never set reads back
 * as null. Every value, the counts and the follow flag included, is a String, so callers must
 * parse them before any arithmetic or comparison.
 */
package com.alnoren.meta.module.home_n.bean;

/**
 * An author or organisation (author/public/detail): name, picture, counts and whether the viewer follows it.
 */
public class HomeObjectPersonBean {

    private String name;
    private String pic;
    private String type;
    /**
     * Count kept as text; nothing here parses it, so a null or non-numeric value reaches whichever
     * caller converts it.
     */
    private String attentionQuantity;
    private String collectionQuantity;
    private String introduce;
    /**
     * Follow state as a String rather than a boolean; what counts as followed rests on the values
     * callers compare it with.
     */
    private String myAttentionFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttentionQuantity() {
        return attentionQuantity;
    }

    public void setAttentionQuantity(String attentionQuantity) {
        this.attentionQuantity = attentionQuantity;
    }

    public String getCollectionQuantity() {
        return collectionQuantity;
    }

    public void setCollectionQuantity(String collectionQuantity) {
        this.collectionQuantity = collectionQuantity;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getMyAttentionFlag() {
        return myAttentionFlag;
    }

    public void setMyAttentionFlag(String myAttentionFlag) {
        this.myAttentionFlag = myAttentionFlag;
    }
}
