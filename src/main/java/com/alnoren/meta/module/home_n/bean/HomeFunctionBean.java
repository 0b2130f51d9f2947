/*
 * Describes one series on the function page: its name, picture, author and author picture, plus a
 * type string. The type string is compared by consumers to decide which screen opens.
 */
package com.alnoren.meta.module.home_n.bean;

/**
 * A series shown on the function page: picture, author and the type that picks the screen it opens.
 */
public class HomeFunctionBean {

    /**
     * A text code, so it is compared by string and a null type matches no case.
     */
    private String type;
    private String name;
    private String id;
    private String pic;
    /**
     * The author's picture address, separate from the series picture in pic.
     */
    private String authorPic;
    private String author;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public void setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
