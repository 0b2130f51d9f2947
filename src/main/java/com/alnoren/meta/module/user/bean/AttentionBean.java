package com.alnoren.meta.module.user.bean;

public class AttentionBean {
}
