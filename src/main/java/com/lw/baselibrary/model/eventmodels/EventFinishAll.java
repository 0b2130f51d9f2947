package com.lw.baselibrary.model.eventmodels;

/**
 * 结束所有界面的事件（BaseActivity 收到后关闭自己）
 */
public class EventFinishAll {
}
