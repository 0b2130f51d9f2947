/*
 * Data for one tag chip: a type string that HomeWaresTagAdapter switches on, the tag text, and an
 * optional title shown beside the text.
 */
package com.alnoren.meta.module.home_n.bean;

public class HomeWaresTagBean {

    private String type;
    private String tag;
    private String tagTitle;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public HomeWaresTagBean() {
    }

    /**
     * Leaves tagTitle null; used for "font" and "back" tags, which show only the tag text.
     */
    public HomeWaresTagBean(String type, String tag) {
        this.tag = tag;
        this.type = type;
    }

    /**
     * Used for the "quantity" tag, whose title is shown next to its value.
     */
    public HomeWaresTagBean(String type, String tag, String tagTitle) {
        this.tag = tag;
        this.type = type;
        this.tagTitle = tagTitle;
    }
}
