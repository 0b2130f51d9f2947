/*
 * Holds one topic's title, post count and type as plain strings with getters and setters.
 */
package com.alnoren.meta.module.social.bean;

/**
 * A topic of the social page (post/public/post_subject).
 */
public class SocialTopicBean {

    private String subjectTitle;
    /**
     * A string rather than a number, so sorting or summing counts means parsing them first.
     */
    private String postCount;
    private String type;

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
