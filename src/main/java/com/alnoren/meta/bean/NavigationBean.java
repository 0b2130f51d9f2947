package com.alnoren.meta.bean;

/**
 * One tab of the main screen's bottom bar: its module key, its name, the icon shown when it is
 * selected (pic) and when it is not (darkPic).
 */
public class NavigationBean {

    private String module;
    private String name;
    private int pic;
    private int darkPic;
    private boolean mainSelect;

    public NavigationBean(String module, String name, int pic, int darkPic) {
        this.module = module;
        this.name = name;
        this.pic = pic;
        this.darkPic = darkPic;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }

    public int getDarkPic() {
        return darkPic;
    }

    public boolean isMainSelect() {
        return mainSelect;
    }

    public void setMainSelect(boolean mainSelect) {
        this.mainSelect = mainSelect;
    }
}
