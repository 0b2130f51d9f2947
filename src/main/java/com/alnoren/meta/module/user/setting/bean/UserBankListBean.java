/*
 * Serializable holder for a list of UserBankBean entries; getList returns null until setList is
 * called.
 */
package com.alnoren.meta.module.user.setting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 开户行
 */
public class UserBankListBean implements Serializable{

    private List<UserBankBean> list;

    public List<UserBankBean> getList() {
        return list;
    }

    public void setList(List<UserBankBean> list) {
        this.list = list;
    }
}
