/*
 * Holds the version text and release note of an update notice, both as plain strings.
 */
package com.alnoren.meta.bean;

/**
 * The update notice from config/public/get_update_configs.
 */
public class UpdateConfigBean {

    /**
     * Kept as text, and no version comparison is done here.
     */
    private String version;
    private String note;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
