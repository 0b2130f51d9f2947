/*
 * Serializable holder that wraps a list of UserCollectionBean items. The list is set through the
 * constructor or setter, and the getter returns that same list reference.
 */
package com.alnoren.meta.module.user_n.bean;

import java.io.Serializable;
import java.util.List;

public class UserCollectionSelectBean implements Serializable {

    private List<UserCollectionBean> list;

    public List<UserCollectionBean> getList() {
        return list;
    }

    public void setList(List<UserCollectionBean> list) {
        this.list = list;
    }

    public UserCollectionSelectBean(List<UserCollectionBean> list) {
        this.list = list;
    }
}
