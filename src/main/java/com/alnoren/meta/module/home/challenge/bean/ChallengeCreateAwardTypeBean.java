package com.alnoren.meta.module.home.challenge.bean;

/**
 * 创建挑战赛，奖励内容bean
 */
public class ChallengeCreateAwardTypeBean {
}
