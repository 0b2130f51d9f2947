package com.alnoren.meta.module.social.bean;

/**
 * One picture cell of the post editor; pub marks the "add" cell.
 */
public class SocialPubBean {

    private boolean pub;
    private String pic;

    public boolean isPub() {
        return pub;
    }

    public void setPub(boolean pub) {
        this.pub = pub;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
