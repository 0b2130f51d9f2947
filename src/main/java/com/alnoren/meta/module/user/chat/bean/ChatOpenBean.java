package com.alnoren.meta.module.user.chat.bean;

import java.io.Serializable;

/**
 * Which conversation to open: id, name and conversation type.
 */
public class ChatOpenBean implements Serializable {

    private String name;
    private int conversationType;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
