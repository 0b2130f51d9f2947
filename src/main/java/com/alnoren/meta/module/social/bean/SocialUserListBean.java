/*
 * Empty class with no fields or methods.
 */
package com.alnoren.meta.module.social.bean;

public class SocialUserListBean {
}
