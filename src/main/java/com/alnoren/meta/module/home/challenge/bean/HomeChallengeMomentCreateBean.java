/*
 * Wraps a list of library moments in one Serializable object, so the whole selection can travel as
 * a single serialized value.
 */
package com.alnoren.meta.module.home.challenge.bean;

import com.alnoren.meta.module.library.bean.LibraryMomentBean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建挑战赛，奖励内容：时刻的bean
 */
public class HomeChallengeMomentCreateBean implements Serializable {

    private List<LibraryMomentBean> list;

    public List<LibraryMomentBean> getList() {
        return list;
    }

    public void setList(List<LibraryMomentBean> list) {
        this.list = list;
    }

    public HomeChallengeMomentCreateBean(List<LibraryMomentBean> list) {
        this.list = list;
    }
}
