package com.alnoren.meta.module.user.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The picture addresses of a chat, for the picture viewer.
 */
public class ChatImageBean implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
