/*
 * Wraps a list of picture paths in a Serializable bean so it can pass as one extra; the setter
 * stores the given list without copying it.
 */
package com.alnoren.meta.module.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures handed to the post editor.
 */
public class SocialImagePubBean implements Serializable {

    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
