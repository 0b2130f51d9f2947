package com.alnoren.meta.module.user.account.bean;

public class WithdrawRecordBean {
}
