package com.alnoren.meta.module.user.chat.bean;

import java.io.Serializable;

/**
 * The custom payload of a chat message: a kind and its data.
 */
public class ChatCustomMessage implements Serializable {

    private String msg;
    private CustomMessageData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CustomMessageData getData() {
        return data;
    }

    public void setData(CustomMessageData data) {
        this.data = data;
    }

    /**
     * Data of a custom chat message: a picture.
     */
    public static class CustomMessageData implements Serializable {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
