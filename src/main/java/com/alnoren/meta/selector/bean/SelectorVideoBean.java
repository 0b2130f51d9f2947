package com.alnoren.meta.selector.bean;

/**
 * A video file in the video chooser: path, length and whether it is checked.
 */
public class SelectorVideoBean {

    private boolean check;
    private String url;
    private String time;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
