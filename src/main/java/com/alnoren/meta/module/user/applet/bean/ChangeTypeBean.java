/*
 * Plain holder for one part type in the avatar maker. It carries a name, two icons, a layer
 * number, and a select flag set by callers.
 */
package com.alnoren.meta.module.user.applet.bean;

/**
 * A part type of the avatar maker: name, icons, layer and whether it is chosen.
 */
public class ChangeTypeBean {

    private String id;
    private boolean select;
    /**
     * An int that defaults to 0 when it is not present in the data.
     */
    private int layer;
    private String name;
    private String onPic;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Uses get rather than is for a boolean, the same as OrderPayTypeBean, so callers must read it
     * as getSelect.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnPic() {
        return onPic;
    }

    public void setOnPic(String onPic) {
        this.onPic = onPic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
