package com.alnoren.meta.module.user.bean;

/**
 * One entry of the user's like log (forum_log/page_like). Its adapter is not in the tree, so no member is read yet.
 */
public class LikeBean {
}
