/*
 * Groups the release calendar into named entries, each holding a start date, an end date and a
 * list of release items; every member only stores or returns a field. Both the outer class and the
 * nested item class implement Serializable, which Java serialization needs for the list elements
 * too, so a whole group can be serialized with its items. Neither declares a serialVersionUID, so
 * the runtime computes one from the class shape and any change to the fields changes it.
 */
package com.alnoren.meta.module.home_n.calendar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One day group of the release calendar (treasure_plan/public/list_front) with its releases.
 */
public class HomeCalendarBean implements Serializable {

    private String name;
    /**
     * Start and end dates are plain Strings; nothing parses them or checks that the start comes
     * before the end.
     */
    private String startDate;
    private String endDate;
    /**
     * Stored and returned by reference, and null until set, so an empty group and an unset one
     * differ only in null versus an empty list.
     */
    private List<ResListBean> resList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<ResListBean> getResList() {
        return resList;
    }

    public void setResList(List<ResListBean> resList) {
        this.resList = resList;
    }

    /**
     * One release in the calendar: title, subtitle, picture and start date.
     */
    public static class ResListBean implements Serializable {

        private String category;
        private String id;
        /**
         * Date kept as text only; nothing in this class parses or formats it.
         */
        private String startDateStr;
        private String title;
        private String subtitle;
        /**
         * Picture reference as a String; the class does not check its form.
         */
        private String pic;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
