package com.lw.baselibrary.model;

/**
 * 只返回操作是否成功的接口数据 {"isSuccess":true}
 */
public class IsSuccessModes {
}
