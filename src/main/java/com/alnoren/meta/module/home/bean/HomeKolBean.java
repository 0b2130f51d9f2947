package com.alnoren.meta.module.home.bean;

/**
 * A recommended author (KOL).
 */
public class HomeKolBean {

    private String userId;
    private String photo;
    private String nickname;
    private boolean check;
    // How far the card has shrunk, in px (0 = full size); set by the list as it scrolls.
    private int height;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
