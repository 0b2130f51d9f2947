package com.alnoren.meta.module.user_n.bean;

/**
 * One collection item passed in UserCollectionSelectBean. No code reads a member of it yet.
 */
public class UserCollectionBean {
}
