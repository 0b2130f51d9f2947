package com.alnoren.meta.module.user.bean;

/**
 * One entry of the user's follow log (forum_log/page_attention). Its adapter is not in the tree, so no member is read yet.
 */
public class AttentionBean {
}
