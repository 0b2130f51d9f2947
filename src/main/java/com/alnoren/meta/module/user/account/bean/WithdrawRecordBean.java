package com.alnoren.meta.module.user.account.bean;

/**
 * One withdraw record (withdraw/pageFront). Its adapter is not in the tree, so no member is read yet.
 */
public class WithdrawRecordBean {
}
