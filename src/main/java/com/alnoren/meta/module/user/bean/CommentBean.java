package com.alnoren.meta.module.user.bean;

/**
 * One entry of the user's comment log (forum_log/page_comment). Its adapter is not in the tree, so no member is read yet.
 */
public class CommentBean {
}
