package com.alnoren.meta.module.user_n.bean;

public class UserCollectionBean {
}
