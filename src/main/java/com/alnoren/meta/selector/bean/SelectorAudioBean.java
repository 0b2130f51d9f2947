package com.alnoren.meta.selector.bean;

/**
 * An audio file in the audio chooser: name, path, length, date and whether it is checked.
 */
public class SelectorAudioBean {

    private boolean check;
    private String url;
    private String name;
    private long time;
    private String duration;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
