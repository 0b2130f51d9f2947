/*
 * Describes one member level. It holds pictures, a level string, a nested LevelNextBean with what
 * the following level needs, and a list of privileges, each with a name and a picture. The nested
 * types are plain static holders with no logic, so any part may be null when absent.
 */
package com.alnoren.meta.module.user.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * A member level (member_config/Level): pictures, the next level's needs and the privileges.
 */
public class ConfigLevelBean {

    private String headPic;
    private String titlePic;
    /**
     * May be null when the data carries no next level, so readers should check it before reading
     * its counts.
     */
    private LevelNextBean levelNext;
    private String level;
    /**
     * The getter returns the stored list itself and may return null when it is absent.
     */
    private List<PrivilegeDetailListBean> privilegeDetailList;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public LevelNextBean getLevelNext() {
        return levelNext;
    }

    public void setLevelNext(LevelNextBean levelNext) {
        this.levelNext = levelNext;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<PrivilegeDetailListBean> getPrivilegeDetailList() {
        return privilegeDetailList;
    }

    public void setPrivilegeDetailList(List<PrivilegeDetailListBean> privilegeDetailList) {
        this.privilegeDetailList = privilegeDetailList;
    }

    /**
     * What the next level needs: fans and diamonds.
     */
    public static class LevelNextBean {

        private String name;
        /**
         * BigDecimal keeps the counts exact. Compare them with compareTo rather than equals,
         * because equals treats 10 and 10.0 as different values.
         */
        private BigDecimal fansNumber;
        /**
         * Same type and comparison rule as fansNumber.
         */
        private BigDecimal diamondNumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getFansNumber() {
            return fansNumber;
        }

        public void setFansNumber(BigDecimal fansNumber) {
            this.fansNumber = fansNumber;
        }

        public BigDecimal getDiamondNumber() {
            return diamondNumber;
        }

        public void setDiamondNumber(BigDecimal diamondNumber) {
            this.diamondNumber = diamondNumber;
        }
    }

    /**
     * One privilege of a level: name and picture.
     */
    public static class PrivilegeDetailListBean {

        private String pic;
        private String name;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
